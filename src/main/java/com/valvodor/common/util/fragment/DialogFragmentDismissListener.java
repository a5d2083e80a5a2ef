package com.valvodor.common.util.fragment;

import android.content.DialogInterface;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

/**
 * Forwards a dismiss of the dialog to {@link DialogFragment#onDismiss(DialogInterface)} of a weakly
 * held fragment, so the listener does not keep the fragment alive.
 */
public class DialogFragmentDismissListener implements DialogInterface.OnDismissListener {
    private final WeakReference<DialogFragment> reference;

    public DialogFragmentDismissListener(DialogFragment dialogFragment) {
        reference = new WeakReference<>(dialogFragment);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogFragment fragment = reference.get();
        // As with cancel, the passed dialog is ignored in favour of the fragment's own, and a
        // collected fragment or one without a dialog gets no onDismiss call.
        if (fragment != null && fragment.getDialog() != null) {
            fragment.onDismiss(fragment.getDialog());
            Log.d("DialogFragment", "DialogFragmentDismissListener");
        }
    }
}
