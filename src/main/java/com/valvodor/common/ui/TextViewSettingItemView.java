/*
 * A settings row view that inflates its own layout into itself and fills the title, value, icon
 * and arrow from XML attributes once, at construction. Callers can change the texts afterwards.
 * Enabling or disabling also reaches the inner card, which dims to 40% opacity. The click listener
 * is wrapped so it fires only while this view is enabled.
 */
package com.valvodor.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valvodor.milebex.R;

import com.valvodor.common.databinding.ViewTextSettingItemBinding;

/**
 * Settings card: icon, title, value, right text and an arrow. A disabled card is dimmed and
 * ignores clicks.
 */
public class TextViewSettingItemView extends FrameLayout {

    /**
     * Alpha of the card while disabled; an enabled card is set back to 1.
     */
    private static final float DISABLED_ALPHA = 0.4f;

    private final ViewTextSettingItemBinding binding;

    public TextViewSettingItemView(@NonNull Context context) {
        this(context, null);
    }

    public TextViewSettingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewSettingItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with attachToRoot true, so the layout's root becomes a child of this
        // FrameLayout, and the binding is ready before any attribute is applied below.
        binding = ViewTextSettingItemBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView, defStyleAttr, 0);
        binding.keyNameTv.setText(ta.getString(R.styleable.SettingItemView_title));
        binding.valueTv.setText(ta.getString(R.styleable.SettingItemView_value));
        Drawable icon = ta.getDrawable(R.styleable.SettingItemView_icon);
        binding.iconIv.setImageDrawable(icon);
        // With no icon attribute the drawable set just above is null, and the icon is hidden so it
        // takes no space.
        binding.iconIv.setVisibility(icon == null ? GONE : VISIBLE);
        // The arrow shows unless showArrow is set to false.
        binding.arrowIv.setVisibility(ta.getBoolean(R.styleable.SettingItemView_showArrow, true) ? VISIBLE : GONE);
        // Recycled only after every attribute read above, since a recycled TypedArray must not be
        // read again.
        ta.recycle();
        binding.valueAlertIv.setVisibility(GONE);
    }

    public void setTitle(@Nullable String title) {
        binding.keyNameTv.setText(title);
    }

    public String getValue() {
        return binding.valueTv.getText().toString();
    }

    public void setValue(@Nullable String value) {
        binding.valueTv.setText(value);
    }

    public String getmRightTextView() {
        return binding.rightTextview.getText().toString();
    }

    public void setmRightTextView(@Nullable String text) {
        binding.rightTextview.setText(text);
    }

    public void setmRightTextViewVisiblity(int visibility) {
        binding.rightTextview.setVisibility(visibility);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The card gets the same state so its press handling matches, and the alpha makes the
        // state visible.
        binding.rootCardView.setEnabled(enabled);
        binding.rootCardView.setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }

    public void setOnSettingItemListener(@Nullable SettingItemClickListener listener) {
        // A null listener removes the card's click listener; otherwise isEnabled() is checked on
        // each click, so a card disabled later still drops clicks.
        binding.rootCardView.setOnClickListener(listener == null ? null : v -> {
            if (isEnabled()) {
                listener.onClick(v);
            }
        });
    }

    public interface SettingItemClickListener {
        void onClick(View view);
    }
}
