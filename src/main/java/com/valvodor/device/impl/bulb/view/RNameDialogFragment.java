/*
 * A dialog fragment that asks for a name, prefilled and titled from its arguments. OK rejects
 * empty or whitespace-only input with a toast and otherwise passes the trimmed text to confirm.
 * Cancel dismisses the dialog and then calls cancel. The dialog cannot be cancelled from outside,
 * and the OK handler does not call dismiss itself, unlike the cancel handler.
 */
package com.valvodor.device.impl.bulb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import cn.valvodor.milebex.R;

import com.milebex.ui.dialog.SBAlertDialog;
import com.milebex.ui.utils.SBUIUtilsKt;
import com.valvodor.common.util.TipUtil;

public class RNameDialogFragment extends DialogFragment {

    private static final String TAG = "NfcDialogFragment";
    /**
     * Assigned in onCreateDialog and read again by the OK handler.
     */
    AppCompatEditText nameEdite;
    private static final String NAME_TAG = "NAME_TAG";
    private static final String TITLE_TAG = "TITLE_TAG";

    public interface DialogCallBack {
        void confirm(String name);

        void cancel();
    }

    private DialogCallBack mDialogCallBack;

    /**
     * The values travel in the argument bundle because onCreateDialog reads them from
     * getArguments(); a fragment built with the plain constructor has no arguments.
     */
    public static RNameDialogFragment newInstance(String name, String title) {
        RNameDialogFragment dialogFragment = new RNameDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(NAME_TAG, name);
        bundle.putString(TITLE_TAG, title);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs the fragment to be attached, since it uses getActivity().
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewTemp = inflater.inflate(R.layout.nfc_rename_layout, null);
        nameEdite = viewTemp.findViewById(R.id.name_et);

        String name = getArguments().getString(NAME_TAG);
        String title = getArguments().getString(TITLE_TAG);
        // A null or empty name leaves the field blank; otherwise the cursor is placed after the
        // last character.
        if (!TextUtils.isEmpty(name)) {
            nameEdite.setText(name);
            nameEdite.setSelection(name.length());
        }

        return new SBAlertDialog.Builder(getActivity())
                .setContentView((dialog,parent)->{
                    // The keyboard is requested when the builder asks for the content view.
                    SBUIUtilsKt.showKeyboard(nameEdite,100);
                    return viewTemp;
                })
                .setTitle(title)
                .setAutoDismiss(false)
                .setCancelable(false)
                .setPositiveButton(R.string.str_ok, (dialogTemp, whichButton) -> {
                    // Whitespace-only input counts as empty, so a toast is shown and nothing is
                    // confirmed.
                    if(TextUtils.isEmpty(nameEdite.getText().toString().trim())){
                        TipUtil.INSTANCE.showToast(getContext(),R.string.nfc_tag_name_empty,2000L);
                        return;
                    }
                    // The text is passed trimmed, so "  Lamp " arrives as "Lamp".
                    if(mDialogCallBack!=null)mDialogCallBack.confirm(nameEdite.getText().toString().trim());
                })
                .setNegativeButton(R.string.str_cancel, (dialog, whichButton) ->{
                    dialog.dismiss();
                    if(mDialogCallBack!=null)mDialogCallBack.cancel();
                })
                .build();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * The callback is held only in a field, so it must be set again if the fragment is recreated.
     */
    public void setDialogCallBack(DialogCallBack dialogCallBack) {
        mDialogCallBack = dialogCallBack;
    }
}
