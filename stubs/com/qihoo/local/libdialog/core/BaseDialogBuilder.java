// Stand-in for the vendor dialog library com.qihoo.local.libdialog (not served): builds a dialog
// fragment of the given class with its arguments, target and request code, and shows it.
package com.qihoo.local.libdialog.core;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> {
    public static final String ARG_REQUEST_CODE = "request_code";
    public static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_oto";

    protected final Context mContext;
    protected final FragmentManager mFragmentManager;
    protected final Class<? extends BaseDialogFragment> mClass;
    private Fragment mTargetFragment;
    private int mRequestCode = -42;
    private boolean mCancelable = true;
    private boolean mCancelableOnTouchOutside = true;

    public BaseDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends BaseDialogFragment> clazz) {
        mFragmentManager = fragmentManager;
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mClass = clazz;
    }

    protected abstract T self();

    protected abstract Bundle prepareArguments();

    public T setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return self();
    }

    public T setCancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        if (cancelable) {
            mCancelable = true;
        }
        return self();
    }

    public T setTargetFragment(Fragment fragment, int requestCode) {
        mTargetFragment = fragment;
        mRequestCode = requestCode;
        return self();
    }

    public T setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return self();
    }

    private BaseDialogFragment create() {
        Bundle args = prepareArguments();
        if (args == null) {
            args = new Bundle();
        }
        BaseDialogFragment fragment = (BaseDialogFragment) Fragment.instantiate(mContext, mClass.getName(), args);
        args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutside);
        if (mTargetFragment != null) {
            fragment.setTargetFragment(mTargetFragment, mRequestCode);
        } else {
            args.putInt(ARG_REQUEST_CODE, mRequestCode);
        }
        fragment.setCancelable(mCancelable);
        return fragment;
    }

    public DialogFragment show() {
        BaseDialogFragment fragment = create();
        fragment.show(mFragmentManager, null);
        return fragment;
    }

    public DialogFragment showAllowingStateLoss() {
        return showAllowingStateLoss(null);
    }

    public DialogFragment showAllowingStateLoss(String tag) {
        BaseDialogFragment fragment = create();
        mFragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
        return fragment;
    }

    public DialogFragment showNowAllowingStateLoss(String tag) {
        BaseDialogFragment fragment = create();
        mFragmentManager.beginTransaction().add(fragment, tag).commitNowAllowingStateLoss();
        return fragment;
    }
}
