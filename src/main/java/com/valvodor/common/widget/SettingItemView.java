/*
 * Inflates a settings row layout into itself and fills it from XML attributes: title and value
 * texts, an icon that is hidden when none is given, an arrow shown unless showArrow is false, and
 * a divider shown only when showDivider is true. The alert image and the right-side text start
 * hidden, and setRightTextView is what reveals the text. Clicks are taken by the inner root
 * layout, so both the row listener and the enabled state are routed to it.
 */
package com.valvodor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.valvodor.milebex.R;

import com.valvodor.common.databinding.ViewSettingItemBinding;

/**
 * Settings row: icon, title, value and an arrow; the whole row is the click target.
 */
public class SettingItemView extends FrameLayout {

    private final ViewSettingItemBinding binding;

    public SettingItemView(@NonNull Context context) {
        this(context, null);
    }

    public SettingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToParent true adds the inflated layout as this FrameLayout's child; the binding
        // has to exist before any attribute below is applied.
        binding = ViewSettingItemBinding.inflate(LayoutInflater.from(context), this, true);
        // Reads this view's styleable attributes, falling back to defStyleAttr; the array is
        // recycled once every value has been read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView, defStyleAttr, 0);
        binding.keyNameTv.setText(ta.getString(R.styleable.SettingItemView_title));
        binding.valueTv.setText(ta.getString(R.styleable.SettingItemView_value));
        Drawable icon = ta.getDrawable(R.styleable.SettingItemView_icon);
        binding.iconIv.setImageDrawable(icon);
        // No icon attribute removes the image from the layout rather than leaving an empty gap.
        binding.iconIv.setVisibility(icon == null ? GONE : VISIBLE);
        setArrowVisiable(ta.getBoolean(R.styleable.SettingItemView_showArrow, true));
        binding.divider.setVisibility(ta.getBoolean(R.styleable.SettingItemView_showDivider, false) ? VISIBLE : GONE);
        ta.recycle();
        binding.valueAlertIv.setVisibility(GONE);
        binding.rightTextview.setVisibility(GONE);
    }

    public ConstraintLayout getRootCardView() {
        return binding.rootCardView;
    }

    public AppCompatImageView getIconIv() {
        return binding.iconIv;
    }

    public AppCompatTextView getLeftTextView() {
        return binding.keyNameTv;
    }

    public AppCompatTextView getValueTextView() {
        return binding.valueTv;
    }

    public void setTitle(@Nullable String title) {
        binding.keyNameTv.setText(title);
    }

    public void setTitle(@StringRes int title) {
        binding.keyNameTv.setText(title);
    }

    /**
     * Returns the shown text, not the hint.
     */
    public String getValue() {
        return binding.valueTv.getText().toString();
    }

    public void setValue(@Nullable String value) {
        binding.valueTv.setText(value);
    }

    public void setHint(@Nullable String hint) {
        binding.valueTv.setHint(hint);
    }

    /**
     * Setting text also makes the view visible; setmRightTextViewVisiblity can hide it again.
     */
    public void setRightTextView(@Nullable String text) {
        binding.rightTextview.setText(text);
        binding.rightTextview.setVisibility(VISIBLE);
    }

    public void setArrowVisiable(boolean visible) {
        binding.arrowIv.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setmRightTextViewVisiblity(int visibility) {
        binding.rightTextview.setVisibility(visibility);
    }

    public void setIconIvDrawableVisiable(boolean visible) {
        binding.iconIv.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Changes only the image; whether the arrow shows is set by setArrowVisiable.
     */
    public void setArrowIcon(@DrawableRes int icon) {
        binding.arrowIv.setImageResource(icon);
    }

    /**
     * The arrow gets its own listener, separate from the row's click listener.
     */
    public void setOnArrowIconClickListener(@Nullable View.OnClickListener listener) {
        binding.arrowIv.setOnClickListener(listener);
    }

    /**
     * Passes the state on to the root layout, which is where the row's click listener is attached.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.rootCardView.setEnabled(enabled);
    }

    /**
     * Null clears the click listener. Otherwise the wrapper checks isEnabled at click time, so the
     * listener is not called while the row is disabled.
     */
    public void setOnSettingItemListener(@Nullable SettingItemClickListener listener) {
        binding.rootCardView.setOnClickListener(listener == null ? null : v -> {
            if (isEnabled()) {
                listener.onClick(v);
            }
        });
    }

    public interface SettingItemClickListener {
        void onClick(View v);
    }
}
