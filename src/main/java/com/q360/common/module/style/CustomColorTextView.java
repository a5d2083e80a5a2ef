/*
 * A text view that colors its own text once, while it is being constructed, by running a
 * TextColorStyler over itself. The color therefore follows the StyleFormat present at inflation
 * time, or the default help color.
 */
package com.q360.common.module.style;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.q360.common.module.widget.H5ServiceTextView;

public class CustomColorTextView extends H5ServiceTextView implements TextStyleable {

    public CustomColorTextView(Context context) {
        this(context, null);
    }

    public CustomColorTextView(Context context, AttributeSet attrs) {
        // The platform textViewStyle attribute is the default style, so inflation from XML keeps
        // the normal text view look.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomColorTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        TextColorStyler textColorStyler = new TextColorStyler(this);
        textColorStyler.applyStyle();
    }

    @Override
    public View getView() {
        return this;
    }
}
