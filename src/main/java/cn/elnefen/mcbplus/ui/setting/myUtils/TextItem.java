/*
 * Plain holder for one line of text shown by TextAdapter.
 */
package cn.elnefen.mcbplus.ui.setting.myUtils;

public class TextItem {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
