/*
 * The outer class has no members of its own apart from the private inner class hdline, which holds
 * the headline style strings shown in the sample. Because hdline is private and non-static, only
 * code inside BlogClass can create it, and each instance needs an enclosing BlogClass.
 */
package cn.elnefen.mcbplus.bean;

public class BlogClass {
    /**
     * "hdline":{
     * "font_size":"25px",
     * "font_weight":"bolder",
     * "text_align":"center",
     * "padding_bottom":"15px",
     * "color":"#2f2f2f"
     */

    private class hdline {//不使用
        /**
         * Values stay as sent, for example "25px" or "bolder", and the underscored names match the
         * sample keys.
         */
        private String font_size;
        private String font_weight;
        private String text_align;
        private String padding_bottom;
        private String color;

        public void setFont_size(String font_size) {
            this.font_size = font_size;
        }

        public void setFont_weight(String font_weight) {
            this.font_weight = font_weight;
        }

        public void setText_align(String text_align) {
            this.text_align = text_align;
        }

        public void setPadding_bottom(String padding_bottom) {
            this.padding_bottom = padding_bottom;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getFont_size() {
            return font_size;
        }

        public String getFont_weight() {
            return font_weight;
        }

        public String getText_align() {
            return text_align;
        }

        public String getPadding_bottom() {
            return padding_bottom;
        }

        public String getColor() {
            return color;
        }
    }

}
