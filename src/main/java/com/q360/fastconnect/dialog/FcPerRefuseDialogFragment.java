/*
 * Builds a two-button permission-refused dialog: showFromActivity puts the title, message, button
 * labels and request code into the dialog's arguments, and build reads them back to wire the
 * buttons. The positive button opens this app's settings details page. Both buttons dismiss the
 * dialog and pass their own label and the request code to every FcPerRefuseListener, so a listener
 * tells the buttons apart by their text.
 */
package com.q360.fastconnect.dialog;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.q360.fastconnect.R;
import com.qihoo.local.libdialog.fragment.SimpleDialogFragment;

/**
 * Tells that a permission was refused: open the app's settings, or refuse; the activity hears the
 * button's text.
 */
public class FcPerRefuseDialogFragment extends SimpleDialogFragment {

    /**
     * buttonText is the exact label shown, so a listener compares it against the same string
     * resource used to build the dialog.
     */
    public interface FcPerRefuseListener {
        void onRefused(String buttonText, int requestCode);
    }

    public static void showFromActivity(FragmentActivity activity, int requestCode, String title, String message, String tag) {
        new SimpleDialogBuilder(activity, activity.getSupportFragmentManager(), FcPerRefuseDialogFragment.class)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButtonText(activity.getString(R.string.fc_switch))
                .setNegativeButtonText(activity.getString(R.string.fc_reject))
                .setRequestCode(requestCode)
                .showAllowingStateLoss(tag);
    }

    @Override
    protected Builder build(Builder builder) {
        // Captured once so the label sent to listeners matches the one on the button.
        final CharSequence settings = getArguments().getCharSequence(ARG_POSITIVE_BUTTON);
        final CharSequence reject = getArguments().getCharSequence(ARG_NEGATIVE_BUTTON);
        builder.setTitle(getArguments().getCharSequence(ARG_TITLE));
        builder.setMessage(getArguments().getCharSequence(ARG_MESSAGE));
        builder.setPositiveButton(settings, (View v) -> {
            dismissAllowingStateLoss();
            // The package URI of this app makes settings open straight on its details page.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().getPackageName(), null));
            startActivity(intent);
            // Listeners hear after settings is launched; String.valueOf turns a null label into
            // the text "null".
            notifyRefused(String.valueOf(settings));
        });
        builder.setNegativeButton(reject, (View v) -> {
            dismissAllowingStateLoss();
            notifyRefused(String.valueOf(reject));
        });
        return builder;
    }

    private void notifyRefused(String buttonText) {
        // Every listener the dialog library returns for this type gets the same call.
        for (FcPerRefuseListener listener : getDialogListeners(FcPerRefuseListener.class)) {
            listener.onRefused(buttonText, mRequestCode);
        }
    }
}
