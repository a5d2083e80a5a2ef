/*
 * Style value holding one color int, with no setters and a private constructor, so instances come
 * only from Builder; build copies the builder's color, which is 0 if never set.
 */
package com.q360.common.module.api.bean;

/**
 * 样式Bean
 */
public class StyleFormat {
    private int color;

    private StyleFormat() {

    }

    public int getColor() {
        return color;
    }


    public static class Builder {
        private int color;


        @Deprecated
        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * Stores the int exactly as given, the same as the deprecated setColor.
         */
        public Builder setColorHex(int color) {
            this.color = color;
            return this;
        }


        public StyleFormat build() {
            StyleFormat styleFormat = new StyleFormat();
            styleFormat.color = this.color;
            return styleFormat;
        }
    }
}
