/*
 * Abstract base for remote-control fragments. onCreate reads the serial number and remote id from
 * the arguments. onAttach binds the host activity as the required OnFragmentListener and the
 * optional button listener. When BaseFragment calls setup, initData runs before initView.
 * Subclasses send IR data to the host through mCallback and get the outcome on an
 * OnSendRemoteListener; they can also open the remote settings screen or show a reused toast.
 */
package com.valvodor.device.impl.remote.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvodor.common.ui.BaseFragment;
import com.valvodor.common.widget.LoadingWindow;
import com.valvodor.device.abs.type.PhysicalDevice;
import com.valvodor.device.impl.remote.bean.HttpPostRemoteBean;
import com.valvodor.device.impl.remote.setting.MainRemoteSettingsActivity;

public abstract class BaseRemoteFragment<VB extends ViewBinding> extends BaseFragment<VB>  {
    private static final long DURATION = 300L;
    private static final String TAG = "BaseFragment";
    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    public OnFragmentListener mCallback;
    protected static final int FRAGMENT_SMART_PAIR = 1;
    protected static final int FRAGMENT_SMART_PAIR_SUCCESS = 2;
    protected static final int FRAGMENT_SELECT_MODEL = 3;
    protected static final int FRAGMENT_TEST = 4;
    protected static final int FRAGMENT_SELECT_BRAND = 5;
    /**
     * Taken from the "mSn" and "device" arguments; both stay null when the fragment was given no
     * arguments.
     */
    protected String mSn;
    protected String mRemoteID;
    public String hub;
    public OnRemoteButtonClickListener mRemoteClickListener;

    protected LoadingWindow dialog;
    protected PhysicalDevice parentHub = null;

    protected Activity activity = null;

    /**
     * One toast is reused, so quick successive messages replace its text instead of queueing new
     * toasts.
     */
    Toast mToast;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSn = getArguments().getString("mSn");
            mRemoteID = getArguments().getString("device");
        }
        currentFamilyRole();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        if (context instanceof OnRemoteButtonClickListener) {
            mRemoteClickListener = (OnRemoteButtonClickListener) context;
        }
        // A host that does not implement OnFragmentListener fails at attach time with a
        // RuntimeException, so mCallback is set for as long as the fragment is attached.
        if (context instanceof OnFragmentListener) {
            mCallback = (OnFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnGreenFragmentListener");
        }
    }

    @Override
    public void setup() {
        // initData runs first so the views built in initView can use the loaded data.
        initData();
        initView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
        activity=null;
    }

    public void showMessage(int text) {
        try {
            if (mToast==null) {
                mToast = Toast.makeText(getActivity(),  getText(text), Toast.LENGTH_SHORT);
            }
            // Setting the text on every call updates a toast created by an earlier call.
            mToast.setText(getText(text));
            mToast.show();
        } catch (Exception e) {
            // Failures, such as getText throwing on a detached fragment, are printed and otherwise
            // ignored.
            e.printStackTrace();
        }
    }

    public void showMessage(String notice) {
        try {
            if (mToast==null) {
                mToast = Toast.makeText(getActivity(), notice, Toast.LENGTH_SHORT);
            }
            mToast.setText(notice);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void enterRemoteSettingActivity(String hubAddress) {
        Intent intent = new Intent(getActivity(), MainRemoteSettingsActivity.class);
        intent.putExtra("KEY_REMOTE_ID", mRemoteID);
        intent.putExtra("KEY_HUB_ADDRESS", hubAddress);
        // Request code 100 identifies this launch when its result comes back to onActivityResult.
        startActivityForResult(intent, 100);
    }

    protected Boolean isLoadingWindowShowing(){
        // Reports false when no loading window has been created.
        return dialog!=null?dialog.isShowing():false;
    }

    protected void initView() {

    }
    protected void initData() {
    }

    @Override
    protected void currentFamilyRole() {
    }

    public interface OnFragmentListener {
        void postRemote(HttpPostRemoteBean pe, OnSendRemoteListener listener);
        /**
         * Passes the raw command bytes and the sending fragment to the host, together with the
         * period, count, extra object, hub address and asset id; the outcome returns on the
         * listener.
         */
        void messageFromFragment(byte[] data, BaseRemoteFragment pe, int period, int count, Object extend, OnSendRemoteListener listener, String hubAddress, String assetId);
    }

    public interface OnRemoteButtonClickListener {
        void remoteButtonClick(int keyCode, View keyButton);
    }

    /**
     * Result of a send: fail carries an error code and the error response, and onSuccess carries
     * the emitted key bytes.
     */
    public interface OnSendRemoteListener{
        /**
         * @param response 错误的返回内容
         */
        void fail(int code, String response);

        /** 红外发射信号成功的回调 */
        void onSuccess(byte[] hexKeyArray);
    }
}
