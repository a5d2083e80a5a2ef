/*
 * A single-method contract for objects that apply a visual style to their targets when applyStyle
 * is called.
 */
package com.q360.common.module.style;

public interface Styler {

    public void applyStyle();
}
