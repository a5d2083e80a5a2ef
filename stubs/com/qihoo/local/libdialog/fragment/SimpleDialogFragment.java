// Stand-in for the vendor dialog library com.qihoo.local.libdialog (not served): a message dialog
// with positive, negative and neutral buttons that report to the libdialog listeners.
package com.qihoo.local.libdialog.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.qihoo.local.libdialog.core.BaseDialogBuilder;
import com.qihoo.local.libdialog.core.BaseDialogFragment;

public class SimpleDialogFragment extends BaseDialogFragment {
    protected static final String ARG_MESSAGE = "message";
    protected static final String ARG_TITLE = "title";
    protected static final String ARG_POSITIVE_BUTTON = "positive_button";
    protected static final String ARG_NEGATIVE_BUTTON = "negative_button";
    protected static final String ARG_NEUTRAL_BUTTON = "neutral_button";

    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleDialogBuilder(context, fragmentManager, SimpleDialogFragment.class);
    }

    @Override
    protected Builder build(Builder builder) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        builder.setTitle(args.getCharSequence(ARG_TITLE));
        builder.setMessage(args.getCharSequence(ARG_MESSAGE));
        builder.setPositiveButton(args.getCharSequence(ARG_POSITIVE_BUTTON), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                notifyPositive(null);
            }
        });
        builder.setNegativeButton(args.getCharSequence(ARG_NEGATIVE_BUTTON), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                notifyNegative(null);
            }
        });
        builder.setNeutralButton(args.getCharSequence(ARG_NEUTRAL_BUTTON), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                notifyNeutral();
            }
        });
        return builder;
    }

    public static class SimpleDialogBuilder extends BaseDialogBuilder<SimpleDialogBuilder> {
        private CharSequence mTitle, mMessage, mPositive, mNegative, mNeutral;

        public SimpleDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends SimpleDialogFragment> clazz) {
            super(context, fragmentManager, clazz);
        }

        @Override
        protected SimpleDialogBuilder self() {
            return this;
        }

        public SimpleDialogBuilder setTitle(int titleResId) {
            return setTitle(mContext.getText(titleResId));
        }

        public SimpleDialogBuilder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public SimpleDialogBuilder setMessage(int messageResId) {
            return setMessage(mContext.getText(messageResId));
        }

        public SimpleDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonText(int textResId) {
            return setPositiveButtonText(mContext.getText(textResId));
        }

        public SimpleDialogBuilder setPositiveButtonText(CharSequence text) {
            mPositive = text;
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonText(int textResId) {
            return setNegativeButtonText(mContext.getText(textResId));
        }

        public SimpleDialogBuilder setNegativeButtonText(CharSequence text) {
            mNegative = text;
            return this;
        }

        public SimpleDialogBuilder setNeutralButtonText(CharSequence text) {
            mNeutral = text;
            return this;
        }

        @Override
        protected Bundle prepareArguments() {
            Bundle args = new Bundle();
            args.putCharSequence(ARG_TITLE, mTitle);
            args.putCharSequence(ARG_MESSAGE, mMessage);
            args.putCharSequence(ARG_POSITIVE_BUTTON, mPositive);
            args.putCharSequence(ARG_NEGATIVE_BUTTON, mNegative);
            args.putCharSequence(ARG_NEUTRAL_BUTTON, mNeutral);
            return args;
        }
    }
}
