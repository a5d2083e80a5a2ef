/*
 * Shows a bottom sheet with one text field for editing a name, plus cancel and save buttons that
 * report to a DialogCallBack and then close the sheet. The constructor builds the whole view, so
 * setEditName can be called before or after show. Calling show focuses the field and opens the
 * soft keyboard after a short delay. Save refuses empty text with a toast and leaves the sheet
 * open.
 */
package com.valvodor.device.impl.striplight.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.valvodor.common.widget.BottomDialog;
import com.tuya.ota.R;

import java.util.Timer;
import java.util.TimerTask;

public class EditNameDialogFragment extends BottomDialog {
    private static final String TAG = "EditNameDialogFragment";
    private final AppCompatEditText nameEdit;
    private final TextView cancelBto;
    private final TextView saveBto;
    private EditNameDialogFragment.DialogCallBack mDialogCallBack;

    public EditNameDialogFragment(Context context, EditNameDialogFragment.DialogCallBack mDialogCallBack) {
        super(context);
        this.mDialogCallBack = mDialogCallBack;
        getWindow().setWindowAnimations(R.style.AnimBottom);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View editView = mInflater.inflate(cn.valvodor.milebex.R.layout.ls_scene_name_edit, null);
        addView(editView);
        cancelBto = findViewById(cn.valvodor.milebex.R.id.cancelBto);
        saveBto = findViewById(cn.valvodor.milebex.R.id.saveBto);
        nameEdit = findViewById(cn.valvodor.milebex.R.id.nameEdit);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the text field work with the input method, so the
        // keyboard requested in show can appear over the dialog.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        cancelBto.setOnClickListener(v -> {
            if (this.mDialogCallBack != null) this.mDialogCallBack.cancel();
            dismiss();
        });
        saveBto.setOnClickListener(v -> {
            // An empty field, for example after the user deletes all text, only shows a toast; no
            // callback fires and the sheet stays open.
            if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                Toast.makeText(context, cn.valvodor.milebex.R.string.text_alert_empty_name, Toast.LENGTH_SHORT).show();
            } else {
                // Confirm and dismiss both sit inside this check, so with no callback set a
                // non-empty save does nothing.
                if (this.mDialogCallBack != null) {
                    this.mDialogCallBack.confirm(nameEdit.getText().toString());
                    dismiss();
                }
            }
        });
    }

    public void setEditName(String name) {
        nameEdit.setText(name);
        // Puts the cursor after the last character, e.g. index 5 for "Lamp1", so typing appends.
        nameEdit.setSelection(nameEdit.getText().length());
    }

    public void setDialogCallBack(DialogCallBack mDialogCallBack) {
        this.mDialogCallBack = mDialogCallBack;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void show() {
        super.show();
        if (nameEdit != null) {
            nameEdit.setFocusable(true);
            nameEdit.setFocusableInTouchMode(true);
            nameEdit.requestFocus();
            // Delay showing the keyboard until the dialog is laid out
            Timer timer = new Timer();
            // The task runs on the Timer's own background thread, not the UI thread; cancelling
            // the timer inside it ends that thread after the single run.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) nameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(nameEdit, 0);
                    timer.cancel();
                }
            };
            timer.schedule(task, 300);
        }
    }


    public interface DialogCallBack {
        void cancel();

        void confirm(String name);
    }
}
