// Stand-in for the vendor dialog library com.qihoo.local.libdialog (not served): a DialogFragment
// whose content a subclass composes through build(Builder); buttons report to the target fragment
// or the activity through the libdialog listener interfaces.
package com.qihoo.local.libdialog.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.qihoo.local.libdialog.iface.INegativeDialogListener;
import com.qihoo.local.libdialog.iface.INeutralButtonDialogListener;
import com.qihoo.local.libdialog.iface.IPositiveButtonDialogListener;
import com.qihoo.local.libdialog.iface.IPositiveDialogListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialogFragment extends DialogFragment {

    protected int mRequestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment target = getTargetFragment();
        if (target != null) {
            mRequestCode = getTargetRequestCode();
        } else if (getArguments() != null) {
            mRequestCode = getArguments().getInt(BaseDialogBuilder.ARG_REQUEST_CODE, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Builder builder = new Builder(requireContext(), inflater, container);
        return build(builder).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getArguments() != null) {
            getDialog().setCanceledOnTouchOutside(getArguments().getBoolean(BaseDialogBuilder.ARG_CANCELABLE_ON_TOUCH_OUTSIDE, true));
        }
    }

    protected abstract Builder build(Builder builder);

    /** Listeners of a type: the target fragment first, else the activity. */
    protected <T> List<T> getDialogListeners(Class<T> type) {
        List<T> listeners = new ArrayList<>();
        Fragment target = getTargetFragment();
        if (type.isInstance(target)) {
            listeners.add(type.cast(target));
        } else if (type.isInstance(getActivity())) {
            listeners.add(type.cast(getActivity()));
        }
        return listeners;
    }

    protected void notifyPositive(Object data) {
        List<IPositiveButtonDialogListener> buttonListeners = getDialogListeners(IPositiveButtonDialogListener.class);
        if (!buttonListeners.isEmpty()) {
            for (IPositiveButtonDialogListener listener : buttonListeners) {
                listener.onPositiveButtonClicked(mRequestCode);
            }
            return;
        }
        for (IPositiveDialogListener listener : getDialogListeners(IPositiveDialogListener.class)) {
            listener.onPositiveButtonClicked(mRequestCode, data);
        }
    }

    protected void notifyNegative(Object data) {
        for (INegativeDialogListener listener : getDialogListeners(INegativeDialogListener.class)) {
            listener.onNegativeButtonClicked(mRequestCode, data);
        }
    }

    protected void notifyNeutral() {
        for (INeutralButtonDialogListener listener : getDialogListeners(INeutralButtonDialogListener.class)) {
            listener.onNeutralButtonClicked(mRequestCode);
        }
    }

    /** Composes the dialog's view: title, message, custom view and up to three buttons. */
    public static class Builder {
        private final Context mContext;
        private final LayoutInflater mInflater;
        private final ViewGroup mContainer;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private View mCustomView;
        private CharSequence mPositiveText, mNegativeText, mNeutralText;
        private View.OnClickListener mPositiveListener, mNegativeListener, mNeutralListener;

        public Builder(Context context, LayoutInflater inflater, ViewGroup container) {
            mContext = context;
            mInflater = inflater;
            mContainer = container;
        }

        public LayoutInflater getLayoutInflater() {
            return mInflater;
        }

        public Context getContext() {
            return mContext;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setCustomView(View view) {
            mCustomView = view;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, View.OnClickListener listener) {
            mNeutralText = text;
            mNeutralListener = listener;
            return this;
        }

        public View create() {
            if (mCustomView != null && mTitle == null && mMessage == null && mPositiveText == null
                    && mNegativeText == null && mNeutralText == null) {
                return mCustomView;
            }
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            if (!TextUtils.isEmpty(mTitle)) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextSize(18);
                root.addView(title);
            }
            if (!TextUtils.isEmpty(mMessage)) {
                TextView message = new TextView(mContext);
                message.setText(mMessage);
                root.addView(message);
            }
            if (mCustomView != null) {
                root.addView(mCustomView);
            }
            LinearLayout buttons = new LinearLayout(mContext);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            addButton(buttons, mNegativeText, mNegativeListener);
            addButton(buttons, mNeutralText, mNeutralListener);
            addButton(buttons, mPositiveText, mPositiveListener);
            if (buttons.getChildCount() > 0) {
                root.addView(buttons);
            }
            return root;
        }

        private void addButton(ViewGroup parent, CharSequence text, View.OnClickListener listener) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            Button button = new Button(mContext);
            button.setText(text);
            button.setOnClickListener(listener);
            parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
