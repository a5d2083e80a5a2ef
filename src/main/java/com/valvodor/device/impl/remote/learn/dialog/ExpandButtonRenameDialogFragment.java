/*
 * Lets the user enter a name for an expanded button in a dialog whose text field is prefilled from
 * the keyName argument. A text watcher swaps the save button's background between enabled and
 * disabled styles depending on whether the trimmed text is empty. A save click hands the text as
 * typed, untrimmed, to confirmAddButton on the registered callback.
 */
package com.valvodor.device.impl.remote.learn.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.dialog.ControlBaseDialog;
import com.valvodor.common.ui.dialog.ViewHolder;

/**
 * 扩展按键命名
 */

public class ExpandButtonRenameDialogFragment extends ControlBaseDialog {
    private AppCompatEditText etExpandButtonName;
    private AppCompatTextView tvExpandSaveButton;
    private ExpandButtonRenameDialogCallBack mDialogCallBack;


    /**
     * The name is stored under "keyName"; a null or empty name gives an empty field and a save
     * button with the disabled background.
     */
    public static ExpandButtonRenameDialogFragment newInstance(String editText) {
        ExpandButtonRenameDialogFragment dialog = new ExpandButtonRenameDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyName", editText);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.fragment_expand_button_rename;
    }

    @Override
    public void convertView(ViewHolder holder, final ControlBaseDialog dialog) {
        etExpandButtonName = (AppCompatEditText) holder.getView(R.id.etExpandButtonName);
        tvExpandSaveButton = (AppCompatTextView) holder.getView(R.id.tvExpandSaveButton);
        String keyName = getArguments().getString("keyName");
        etExpandButtonName.setText(keyName);
        // Placing the caret after the last character means typing extends the existing name
        // instead of inserting at the start.
        if (!TextUtils.isEmpty(keyName)) {
            etExpandButtonName.setSelection(keyName.length());
        } else {
            tvExpandSaveButton.setBackgroundResource(R.drawable.primary_radius_button_bg_disable);
        }
        // The background is only a visual cue; this handler forwards the current text whenever a
        // callback is registered.
        tvExpandSaveButton.setOnClickListener(v -> {
            if (mDialogCallBack != null && etExpandButtonName!=null) {
                mDialogCallBack.confirmAddButton(etExpandButtonName.getText().toString());
            }
        });
        setHeightSize(0);
        etExpandButtonName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes input of only spaces, such as "   ", count as empty and show the
                // disabled background.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tvExpandSaveButton.setBackgroundResource(R.drawable.primary_radius_button_bg_disable);
                } else {
                    tvExpandSaveButton.setBackgroundResource(R.drawable.primary_radius_button_bg);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Without a registered callback, save clicks are ignored.
     */
    public void setExpandRenameDialogCallBack(ExpandButtonRenameDialogCallBack callBack) {
        this.mDialogCallBack = callBack;
    }

    public interface ExpandButtonRenameDialogCallBack {
        void confirmAddButton(String str);    //确定

        void cancel();      //取消
    }

    public interface DialogCallBack {
        void confirm(String str);    //确定

        void cancel();      //取消
    }
}
