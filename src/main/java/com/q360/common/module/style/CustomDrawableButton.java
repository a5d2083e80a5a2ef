/*
 * A button that takes a rounded, filled background in the theme color from BackgroundStyler while
 * it is being constructed. It is also held to a single line, with overflowing text cut off by an
 * ellipsis at the end.
 */
package com.q360.common.module.style;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

public class CustomDrawableButton extends AppCompatButton implements BackgroundStyleable {

    public CustomDrawableButton(Context context) {
        this(context, null);
    }

    public CustomDrawableButton(Context context, AttributeSet attrs) {
        // The platform buttonStyle attribute is the default style for the two shorter
        // constructors.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CustomDrawableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

        // The styler is created over this button alone, and applyStyle runs only once here.
        BackgroundStyler backgroundStyler = new BackgroundStyler(this);
        backgroundStyler.applyStyle();

        setEllipsize(TextUtils.TruncateAt.END);
        setSingleLine();
    }

    @Override
    public View getView() {
        return this;
    }
}
