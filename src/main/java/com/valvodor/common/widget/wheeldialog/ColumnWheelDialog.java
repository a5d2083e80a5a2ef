/*
 * Bottom picker dialog with a title bar (title, cancel, OK) above an optional content line and a
 * row of wheels sharing the width equally. setItems builds the wheels and must come before
 * setSelected, which only reaches wheels that exist. Text size and vertical space are stored so
 * wheels built later get them too. Both buttons read each wheel's current item through selected.
 */
package com.valvodor.common.widget.wheeldialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.valvodor.milebex.R;

import com.valvodor.common.databinding.WheelDialogBaseBinding;
import com.valvodor.common.databinding.WheelDialogTitleBarBinding;

/**
 * Bottom dialog with up to five wheels side by side, one per non-null item array. OK passes the
 * selected item of each wheel (null for a missing wheel) to its callback, and the dialog closes
 * unless the callback returns true.
 */
public class ColumnWheelDialog<T0 extends IWheel, T1 extends IWheel, T2 extends IWheel, T3 extends IWheel, T4 extends IWheel> extends Dialog {

    /**
     * Returning true keeps the dialog open. An argument is null when its column has no wheel or no
     * item is selected.
     */
    public interface OnClickCallBack<D0 extends IWheel, D1 extends IWheel, D2 extends IWheel, D3 extends IWheel, D4 extends IWheel> {
        boolean callBack(View v, D0 one, D1 two, D2 three, D3 four, D4 five);
    }

    private final WheelDialogTitleBarBinding titleBar;
    private final WheelDialogBaseBinding base;
    /**
     * Slot i holds the wheel for items array i, or null, so columns line up with the callback
     * arguments even when arrays are missing.
     */
    private final WheelView[] wheels = new WheelView[5];
    /**
     * Zero means no size was set, so new wheels keep their own default size.
     */
    private float textSize = 0;
    private int itemVerticalSpace = 0;

    public ColumnWheelDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Both bindings attach to the vertical layout in this order, putting the title bar above
        // the content and wheels.
        titleBar = WheelDialogTitleBarBinding.inflate(inflater, content, true);
        base = WheelDialogBaseBinding.inflate(inflater, content, true);
        setContentView(content);
        base.wheelIdContent.setVisibility(View.GONE);
        // Default handlers make both buttons dismiss even if the caller never sets them.
        setCancelButton(null, null);
        setOKButton(null, null);
    }

    @Override
    public void show() {
        // After showing, the window is set to full width and wrapped height and pinned to the
        // bottom edge.
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    public void setTitle(CharSequence title) {
        titleBar.wheelIdTitleBarTitle.setText(title);
    }

    public void setContent(CharSequence content) {
        base.wheelIdContent.setText(content);
        base.wheelIdContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    public void setTextSize(int size) {
        setTextSize((float) size);
    }

    public void setTextSize(float size) {
        textSize = size;
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                // The float is truncated to whole px, so 14.7 becomes 14.
                wheel.setItemTextSize((int) size);
            }
        }
    }

    /**
     * Space in px added above and below each wheel.
     */
    public void setItemVerticalSpace(int space) {
        itemVerticalSpace = Math.max(space, 0);
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setPadding(0, itemVerticalSpace, 0, itemVerticalSpace);
            }
        }
    }

    public void setItems(IWheel[] items0, IWheel[] items1, IWheel[] items2, IWheel[] items3, IWheel[] items4) {
        // Old wheels are dropped with their selections, so call setSelected after this.
        base.wheelIdPickerContainer.removeAllViews();
        IWheel[][] all = {items0, items1, items2, items3, items4};
        for (int i = 0; i < all.length; i++) {
            if (all[i] == null) {
                wheels[i] = null;
                continue;
            }
            WheelView wheel = new WheelView(getContext());
            wheel.setItems(all[i]);
            if (textSize > 0) {
                wheel.setItemTextSize((int) textSize);
            }
            wheel.setPadding(0, itemVerticalSpace, 0, itemVerticalSpace);
            // Width 0 with weight 1 splits the row equally; three arrays give each wheel a third.
            base.wheelIdPickerContainer.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheels[i] = wheel;
        }
    }

    public void setSelected(int index0, int index1, int index2, int index3, int index4) {
        int[] indexes = {index0, index1, index2, index3, index4};
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] != null) {
                // Indexes for missing columns are ignored; the rest are clamped to the wheel's
                // items.
                wheels[i].setSelectedIndex(indexes[i]);
            }
        }
    }

    public void setOKButton(CharSequence text, OnClickCallBack<T0, T1, T2, T3, T4> callBack) {
        // A null text keeps the layout's label. Each call replaces the listener, so only the last
        // callback counts; with none, keep is false and the dialog closes.
        if (text != null) {
            titleBar.wheelIdTitleBarOk.setText(text);
        }
        titleBar.wheelIdTitleBarOk.setOnClickListener(v -> {
            boolean keep = callBack != null && callBack.callBack(v, selected(0), selected(1), selected(2), selected(3), selected(4));
            if (!keep) {
                dismiss();
            }
        });
    }

    public void setCancelButton(CharSequence text, OnClickCallBack<T0, T1, T2, T3, T4> callBack) {
        if (text != null) {
            titleBar.wheelIdTitleBarCancel.setText(text);
        }
        titleBar.wheelIdTitleBarCancel.setOnClickListener(v -> {
            boolean keep = callBack != null && callBack.callBack(v, selected(0), selected(1), selected(2), selected(3), selected(4));
            if (!keep) {
                dismiss();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends IWheel> T selected(int column) {
        WheelView wheel = wheels[column];
        // Unchecked cast, so the arrays given to setItems must hold the types the callback
        // expects.
        return wheel == null ? null : (T) wheel.getSelectedItem();
    }
}
