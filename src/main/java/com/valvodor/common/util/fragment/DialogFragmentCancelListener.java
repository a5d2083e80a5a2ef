package com.valvodor.common.util.fragment;

import android.content.DialogInterface;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

/**
 * Forwards a cancel of the dialog to {@link DialogFragment#onCancel(DialogInterface)} of a weakly
 * held fragment, so the listener does not keep the fragment alive.
 */
public class DialogFragmentCancelListener implements DialogInterface.OnCancelListener {
    private final WeakReference<DialogFragment> reference;

    public DialogFragmentCancelListener(DialogFragment dialogFragment) {
        reference = new WeakReference<>(dialogFragment);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DialogFragment fragment = reference.get();
        // The dialog argument is not used; the fragment's current dialog is passed instead, and
        // nothing is forwarded once the fragment is collected or has no dialog.
        if (fragment != null && fragment.getDialog() != null) {
            fragment.onCancel(fragment.getDialog());
            Log.d("DialogFragment", "DialogFragmentCancelListener");
        }
    }
}
