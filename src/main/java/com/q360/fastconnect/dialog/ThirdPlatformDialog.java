/*
 * Makes a confirm/cancel dialog whose Builder presets both button labels in its constructor,
 * leaving the caller to set only the message through setContentText.
 */
package com.q360.fastconnect.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.q360.fastconnect.R;
import com.qihoo.local.libdialog.fragment.SimpleDialogFragment;

/**
 * Asks before leaving for a product's own app.
 */
public class ThirdPlatformDialog extends SimpleDialogFragment {
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    public static class Builder extends SimpleDialogBuilder {
        Builder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager, ThirdPlatformDialog.class);
            // Set in the constructor, so every builder from createBuilder starts with these two
            // buttons.
            setPositiveButtonText(R.string.fc_confirm);
            setNegativeButtonText(R.string.fc_cancel);
        }

        public Builder setContentText(CharSequence text) {
            // Returns this Builder type so that chained calls keep the Builder's own methods.
            setMessage(text);
            return this;
        }
    }
}
