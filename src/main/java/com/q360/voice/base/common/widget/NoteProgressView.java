/*
 * Full-size frame whose translucent dark background dims what lies under it, with a default
 * spinner centred at its own size.
 */
package com.q360.voice.base.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A busy overlay: a spinner over a dimmed page.
 */
public class NoteProgressView extends FrameLayout {
    public NoteProgressView(Context context) {
        this(context, null);
    }

    public NoteProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x66000000);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
