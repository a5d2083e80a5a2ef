/*
 * Image button that dims itself when disabled and, if given a message, explains on release why it
 * cannot be used. It draws a circular press mask as its foreground on API 23 and later, where
 * setForeground exists on every view.
 */
package com.valvodor.device.impl.remote.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import cn.valvodor.milebex.R;

import com.valvodor.common.ext.ViewExtKt;

public class RemoteButton extends AppCompatImageView {
    private boolean enabled = true;
    /**
     * -1 means no explanation; any other value is a string resource shown as a toast.
     */
    private int tipMsg = -1;

    public RemoteButton(Context context) {
        this(context, null);
    }

    public RemoteButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setForeground(context.getResources().getDrawable(R.drawable.select_press_mask_circle));
        }
    }

    /**
     * Only this overload updates the enabled field that onTouchEvent checks, so use it when a
     * disabled button should show tipMsg.
     */
    public void setEnabled(boolean enabled, int tipMsg) {
        super.setEnabled(enabled);
        this.enabled = enabled;
        this.tipMsg = tipMsg;
        if (enabled) {
            setAlpha(1f);
        } else {
            setAlpha(0.4f);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            // Enabling clears any stored message, so a button later disabled through this overload
            // shows no toast.
            tipMsg = -1;
            setAlpha(1f);
        } else {
            setAlpha(0.4f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Explain why the button is disabled when the user releases it
                if (!enabled && tipMsg != -1) {
                    ViewExtKt.showToast(tipMsg, 1000L);
                }
                break;
        }
        // The toast does not consume the event, and normal touch handling still runs.
        return super.onTouchEvent(event);
    }
}
