package com.q360.fastconnect.dialog;

import androidx.fragment.app.Fragment;

import com.q360.fastconnect.R;
import com.qihoo.local.libdialog.fragment.SimpleDialogFragment;

/**
 * Explains why the location permission is needed before it is asked for; allowing reaches the
 * fragment's positive listener with the request code.
 */
public class FcPerDialogFragment extends SimpleDialogFragment {

    public static void showFromFragment(Fragment fragment, int requestCode, String message, String tag) {
        if (fragment.getFragmentManager() == null) {
            return;
        }
        new SimpleDialogBuilder(fragment.requireContext(), fragment.getFragmentManager(), FcPerDialogFragment.class)
                .setTitle(R.string.fc_location_permission_text)
                .setMessage(message)
                .setPositiveButtonText(R.string.fc_dialog_permission_allow)
                .setNegativeButtonText(R.string.fc_cancel)
                .setTargetFragment(fragment, requestCode)
                .showAllowingStateLoss(tag);
    }
}
