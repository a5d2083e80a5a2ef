package com.valvodor.common.widget.wheeldialog;

import android.content.Context;
import android.util.AttributeSet;

import com.valvodor.common.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of IWheel items; the listener hears the index of each new selection.
 */
public class WheelView extends WheelPicker {

    public interface OnSelectedListener {
        void onSelected(Context context, int selectedIndex);
    }

    private IWheel[] items = new IWheel[0];
    private OnSelectedListener onSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibleItemCount(3);
    }

    public IWheel[] getItems() {
        return items;
    }

    public void setItems(IWheel[] items) {
        this.items = items == null ? new IWheel[0] : items;
        List<String> texts = new ArrayList<>();
        for (IWheel item : this.items) {
            texts.add(item == null ? "" : item.getShowText());
        }
        setData(texts);
    }

    public int getSelectedIndex() {
        return getCurrentItemPosition();
    }

    public void setSelectedIndex(int index) {
        setSelectedIndex(index, false);
    }

    public void setSelectedIndex(int index, boolean withAnimation) {
        setSelectedItemPosition(index, withAnimation);
        // a scroll tells the listener where it settles; a set without one (or off screen) tells it here
        if ((!withAnimation || !isAttachedToWindow()) && onSelectedListener != null) {
            onSelectedListener.onSelected(getContext(), getSelectedIndex());
        }
    }

    /**
     * The item shown in the middle, or null when there are none.
     */
    public IWheel getSelectedItem() {
        int index = getSelectedIndex();
        return index >= 0 && index < items.length ? items[index] : null;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
        setOnItemSelectedListener(listener == null ? null
                : (picker, data, position) -> listener.onSelected(getContext(), position));
    }
}
