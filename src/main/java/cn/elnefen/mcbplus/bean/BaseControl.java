package cn.elnefen.mcbplus.bean;

import java.io.Serializable;

/**
 * A row of a multi-type list: itemType picks the row layout.
 */
public class BaseControl implements Serializable {

    /**
     * itemType is 0 until set. Subclasses inherit both it and Serializable.
     */
    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
