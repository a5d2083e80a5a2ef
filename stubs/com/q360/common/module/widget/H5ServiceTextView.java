// Stand-in for the vendor text view com.q360.common.module.widget (not served): a text link to the
// SDK's H5 help pages, underlined.
package com.q360.common.module.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class H5ServiceTextView extends AppCompatTextView {
    public H5ServiceTextView(Context context) {
        this(context, null);
    }

    public H5ServiceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public H5ServiceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
