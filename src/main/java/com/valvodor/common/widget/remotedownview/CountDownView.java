package com.valvodor.common.widget.remotedownview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text of the remote pairing countdown.
 */
public class CountDownView extends AppCompatTextView {

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
