/*
 * Adds two boolean flags, isparticipatein and row, on top of BaseControl; both are false until
 * set.
 */
package cn.elnefen.mcbplus.bean;

public class WritingBaseBean extends BaseControl {

    public boolean isparticipatein() {
        return isparticipatein;
    }

    public void setIsparticipatein(boolean isparticipatein) {
        this.isparticipatein = isparticipatein;
    }

    private boolean isparticipatein;

    public boolean isRow() {
        return row;
    }

    public void setRow(boolean row) {
        this.row = row;
    }

    /**
     * Public, so code can change row directly without going through setRow.
     */
    public boolean row;
}
