package com.valvodor.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valvodor.milebex.R;

import com.valvodor.common.databinding.ViewCheckSettingItemBinding;

/**
 * Settings card with a switch. The listener hears card clicks and switch changes; the NoEvent
 * setter changes the switch silently.
 */
public class CheckSettingItemView extends FrameLayout {

    private static final float DISABLED_ALPHA = 0.4f;

    private final ViewCheckSettingItemBinding binding;

    @Nullable
    private SettingItemClickListener listener;

    private boolean silent = false;

    public CheckSettingItemView(@NonNull Context context) {
        this(context, null);
    }

    public CheckSettingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckSettingItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewCheckSettingItemBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView, defStyleAttr, 0);
        binding.keyNameTv.setText(ta.getString(R.styleable.SettingItemView_title));
        binding.rightTextview.setText(ta.getString(R.styleable.SettingItemView_value));
        Drawable icon = ta.getDrawable(R.styleable.SettingItemView_icon);
        binding.iconIv.setImageDrawable(icon);
        binding.iconIv.setVisibility(icon == null ? GONE : VISIBLE);
        ta.recycle();
        binding.keyNameHelp.setVisibility(GONE);
        binding.itemCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!silent && listener != null) {
                listener.onButtonStateCheck(buttonView, isChecked);
            }
        });
        binding.rootCardView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public boolean isChecked() {
        return binding.itemCb.isChecked();
    }

    public void setBtCheck(boolean checked) {
        binding.itemCb.setChecked(checked);
    }

    public void setBtCheckNoEvent(boolean checked) {
        silent = true;
        binding.itemCb.setChecked(checked);
        silent = false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.itemCb.setEnabled(enabled);
        binding.rootCardView.setEnabled(enabled);
        binding.rootCardView.setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }

    public void setOnSettingItemListener(@Nullable SettingItemClickListener listener) {
        this.listener = listener;
    }

    public interface SettingItemClickListener {
        default void onClick(View v) {
        }

        void onButtonStateCheck(CompoundButton button, boolean status);
    }
}
