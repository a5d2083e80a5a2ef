package com.valvodor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.alpha.QMUIAlphaConstraintLayout;
import com.valvodor.common.databinding.ViewItemViewEvoBinding;

/**
 * Settings row: left icon, main text, then right text, right icon, switch and end icon (an arrow
 * by default). The switch replaces the end icon when shown.
 */
public class ItemViewEvo extends QMUIAlphaConstraintLayout {

    private static final float INACTIVE_ALPHA = 0.4f;

    private final ViewItemViewEvoBinding binding;

    @Nullable
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public ItemViewEvo(@NonNull Context context) {
        this(context, null);
    }

    public ItemViewEvo(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemViewEvo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewItemViewEvoBinding.inflate(LayoutInflater.from(context), this);
        setChangeAlphaWhenDisable(false);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemViewEvo, defStyleAttr, 0);
        setMainText(ta.getString(R.styleable.ItemViewEvo_mainText));
        setRightText(ta.getString(R.styleable.ItemViewEvo_rightText));
        Drawable leftIcon = ta.getDrawable(R.styleable.ItemViewEvo_leftIcon);
        binding.leftIcon.setImageDrawable(leftIcon);
        binding.leftIcon.setVisibility(leftIcon == null ? GONE : VISIBLE);
        boolean showSwitch = ta.getBoolean(R.styleable.ItemViewEvo_showSwitch, false);
        binding.rightSwitch.setVisibility(showSwitch ? VISIBLE : GONE);
        Drawable endIcon = ta.getDrawable(R.styleable.ItemViewEvo_endIcon);
        binding.endIcon.setImageDrawable(endIcon != null ? endIcon : getContext().getDrawable(R.mipmap.bot_arrow_right_icon));
        binding.endIcon.setVisibility(!showSwitch && ta.getBoolean(R.styleable.ItemViewEvo_showEndIcon, true) ? VISIBLE : GONE);
        binding.rightIcon.setVisibility(GONE);
        setDividerVisibility(ta.getBoolean(R.styleable.ItemViewEvo_showDivider, false) ? VISIBLE : GONE);
        ta.recycle();

        binding.rightSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(buttonView, isChecked);
            }
        });
    }

    public AppCompatImageView getLeftIcon() {
        return binding.leftIcon;
    }

    public AppCompatTextView getMainTextView() {
        return binding.mainTv;
    }

    public AppCompatTextView getRightTextView() {
        return binding.rightTv;
    }

    public AppCompatImageView getRightIcon() {
        return binding.rightIcon;
    }

    public AppCompatImageView getEndIcon() {
        return binding.endIcon;
    }

    public SwitchCompat getRightSwitchButton() {
        return binding.rightSwitch;
    }

    public LinearLayout getOptionsContainer() {
        return binding.optionsContainer;
    }

    public String getMainText() {
        return binding.mainTv.getText().toString();
    }

    public void setMainText(@Nullable String text) {
        binding.mainTv.setText(text);
    }

    public void setMainText(@StringRes int text) {
        binding.mainTv.setText(text);
    }

    public String getRightText() {
        return binding.rightTv.getText().toString();
    }

    /**
     * The right text takes no room while empty; callers also set rightTextView's text directly.
     */
    public void setRightText(@Nullable String text) {
        binding.rightTv.setText(text);
    }

    public void setRightText(@StringRes int text) {
        setRightText(getContext().getString(text));
    }

    /**
     * The value is the right text.
     */
    public String getValue() {
        return getRightText();
    }

    public void setValue(@Nullable String value) {
        setRightText(value);
    }

    public void setValue(@StringRes int value) {
        setRightText(value);
    }

    public boolean getSwitchChecked() {
        return binding.rightSwitch.isChecked();
    }

    /**
     * Sets the switch without calling the checked-change listener.
     */
    public void setRightSwitchCheckedNoEvent(boolean isChecked) {
        CompoundButton.OnCheckedChangeListener listener = checkedChangeListener;
        checkedChangeListener = null;
        binding.rightSwitch.setChecked(isChecked);
        checkedChangeListener = listener;
    }

    /**
     * Listens to the switch; setting a listener shows the switch in place of the end icon.
     */
    public void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
        if (listener != null) {
            binding.rightSwitch.setVisibility(VISIBLE);
            binding.endIcon.setVisibility(GONE);
        }
    }

    public void setDividerVisibility(int visibility) {
        binding.divider.setVisibility(visibility);
    }

    /**
     * An inactive row is dimmed and takes no tap, and its switch no change.
     */
    public void setActiveState(boolean active) {
        setEnabled(active);
        binding.rightSwitch.setEnabled(active);
        float alpha = active ? 1f : INACTIVE_ALPHA;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != binding.divider) {
                child.setAlpha(alpha);
            }
        }
    }
}
