package cn.elnefen.mcbplus.ui.setting.myWheel.widget;

/**
 * Holder of a scrolling range
 * 滑轮Item位置信息类
 *
 * 起始位置和长度信息(总共可显示的Item的个数)
 */
public class WheelRange {

    /**
     * Range start
     * 起始位置
     */
    private int start;

    /**
     * Range length
     * 长度
     */
    private int length;

    /**
     * Creates new instance of {@link WheelRange}
     *
     */
    public WheelRange() {
        this(0, 0);
    }

    /**
     * Creates new instance of {@link WheelRange}
     *
     */
    public WheelRange(int start, int length) {
        this.start = start;
        this.length = length;
    }

    /**
     * Gets range start
     *
     * @return the start
     */
    public int getStart() {
        return start;
    }

    /**
     * Gets range end
     *
     * @return the end
     */
    public int getEnd() {
        // The end is inclusive: start 3 and length 4 give end 6. A length of 0 gives an end below
        // start, so nothing is contained.
        return getStart() + getLength() - 1;
    }

    /**
     * Gets range length
     *
     * @return the length
     */
    public int getLength() {
        return length;
    }

    /**
     * Checks if value is included into range
     *
     * @param value value to check
     * @return true if value is included else false
     */
    public boolean contains(int value) {
        // Both bounds are inclusive, so start 3 and length 4 contain 3, 4, 5 and 6.
        return value >= getStart() && value <= getEnd();
    }
}
