package com.q360.common.module.style;

/**
 * A styler of text colours.
 */
public interface TextStyler extends Styler {
}
