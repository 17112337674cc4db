/*
 * Carries a comment's text content, stored and returned as given, on top of what BaseControl
 * provides.
 */
package cn.elnefen.mcbplus.ui.info;

import cn.elnefen.mcbplus.bean.BaseControl;

public class CommentControl extends BaseControl {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
