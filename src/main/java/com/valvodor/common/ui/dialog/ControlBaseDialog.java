/*
 * Base for dialog fragments whose subclass names a layout and binds its views through a ViewHolder
 * when the view is created. Size, margin and bottom placement are kept in fields by chained
 * setters and are applied to the dialog's window only in onStart, so they must be set before show.
 * Width defaults to 0 (screen width less margins) and height to -1 (wrap).
 */
package com.valvodor.common.ui.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.valvodor.milebex.R;

/**
 * DialogFragment built from a layout id; convertView binds its views. Width and height: 0 fills
 * the screen (less the margin on each side), -1 wraps the content, any other value is in dp.
 */
public abstract class ControlBaseDialog extends DialogFragment {
    /**
     * Margin in dp, subtracted on both sides of the screen width, and used only when width is 0.
     */
    private int margin;
    private int width;
    private int height = -1;
    private boolean showBottom;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style must be in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CenterDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setUpLayoutId(), container, false);
        // Subclasses bind their views here, before the view is returned to be attached.
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = showBottom ? Gravity.BOTTOM : Gravity.CENTER;
        // For width 0, the full value is the screen width minus the margin on both sides: 1080 px
        // at density 3 with margin 16 gives 1080 - 2 * 48 = 984 px.
        params.width = size(width, dm.widthPixels - 2 * dp(margin));
        // Height 0 fills the window.
        params.height = size(height, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setAttributes(params);
    }

    private int size(int value, int full) {
        if (value == 0) {
            return full;
        } else if (value == -1) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return dp(value);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 11 dp at density 1.5 is 16.5, and adding 0.5 gives 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ControlBaseDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public ControlBaseDialog setWidthSize(int width) {
        this.width = width;
        return this;
    }

    public ControlBaseDialog setHeightSize(int height) {
        this.height = height;
        return this;
    }

    public ControlBaseDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public ControlBaseDialog setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ControlBaseDialog show(FragmentManager manager) {
        // Each call uses the current time as its tag, so the tags differ between shows.
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }

    @LayoutRes
    public abstract int setUpLayoutId();

    public abstract void convertView(ViewHolder holder, ControlBaseDialog dialog);
}
