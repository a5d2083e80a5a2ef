/*
 * Shows a status page for a scanned device that is not yet active, and offers to hand the user to
 * a third-party platform. start packs the ScanDeviceInfo into arguments, onAttach reads it back,
 * and bindViews looks up the device's DeviceConfInfo2 by scan name to fill the icon and texts. The
 * button opens a non-cancelable confirmation dialog targeted back at this fragment. Its positive
 * click opens the third-party platform and closes the host activity.
 */
package com.q360.fastconnect.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.q360.common.module.FragmentLauncher;
import com.q360.common.module.image.ImageLoader;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.utils.DeviceProductUtil;
import com.q360.fastconnect.dialog.ThirdPlatformDialog;
import com.q360.middle.toolbar.BackAction;
import com.q360.middle.viper.ui.fragment.BaseFragment;
import com.q360.voice.base.AppContext;
import com.q360.voice.base.common.utils.AppInfoUtils;
import com.qihoo.local.libdialog.iface.IPositiveDialogListener;

public class FcActiveStatusFragment extends BaseFragment implements View.OnClickListener,
        IPositiveDialogListener {

    private Activity hostActivity;
    private ImageView iconView;
    private TextView activeTitleView, statusTextView, subTextView;
    private Button scanButton;

    private ScanDeviceInfo scanDeviceInfo;
    private DeviceConfInfo2 deviceConfInfo;

    public static void start(Activity activity, ScanDeviceInfo scanDeviceInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("scan_device_info", scanDeviceInfo);
        FragmentLauncher.launch(activity, FcActiveStatusFragment.class.getName(), bundle);
    }

    public FcActiveStatusFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is held until onDetach and used for the toolbar back action.
        hostActivity = (Activity) context;

        if (getArguments() != null) {
            scanDeviceInfo = getArguments().getParcelable("scan_device_info");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_fc_fragment_san_status, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        bindViews(view);
        bindClickListener();
    }

    private void setupToolbar() {
        getToolbar().setTitleStyle("", R.color.color_444444, false)
                .addActions(new BackAction(hostActivity, R.drawable.fc_ic_back_black));
    }

    private void bindViews(View view) {
        iconView = view.findViewById(R.id.iv_module_fc_fragment_san_status_icon);
        activeTitleView = view.findViewById(R.id.tv_san_status_device_act);
        statusTextView = view.findViewById(R.id.tv_san_status_txt);
        subTextView = view.findViewById(R.id.tv_san_status_sub_txt);
        scanButton = view.findViewById(R.id.btn_device_scan);

        // With no scan info, or no config for its scan name, the views keep their layout defaults
        // and deviceConfInfo stays null.
        if (scanDeviceInfo == null) {
            return;
        } else {
            deviceConfInfo = DeviceProductUtil.findByScanName(scanDeviceInfo.getProductScanName());
            if (deviceConfInfo == null) return;
            ImageLoader.loadPicWithUrl(AppContext.getApplication(),
                    iconView, deviceConfInfo.getIcon(), R.drawable.pic_shebeiquesheng);
            String productName = deviceConfInfo.getProduct_name();
            String appName = deviceConfInfo.getApp_name();

            subTextView.setVisibility(View.VISIBLE);
            // The sub text replaces the plain status text; the device name fills the title and the
            // app name fills the hint.
            statusTextView.setVisibility(View.GONE);
            activeTitleView.setText(getString(R.string.fc_module_scan_device_no_active_info, productName));
            subTextView.setText(getString(R.string.fc_module_scan_device_no_active_hint_info, appName));
            scanButton.setText(getText(R.string.fc_module_scan_device_no_active_btn));
        }
    }

    private void bindClickListener() {
        scanButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until a device config has been resolved in bindViews.
        if (deviceConfInfo == null) {
            return;
        }
        String packageName = AppInfoUtils.getAppName(AppContext.getApplication());
        String productName = deviceConfInfo.getApp_name();
        String dialogMsg = getString(R.string.fc_open_third_platform_txt, packageName, productName);
        // Request code 100 and the target fragment send the dialog's positive click back to
        // onPositiveButtonClicked. Because the dialog cannot be canceled, the user has to answer
        // through its buttons.
        ThirdPlatformDialog.createBuilder(getActivity(), getFragmentManager())
                .setContentText(dialogMsg)
                .setTargetFragment(this, 100)
                .setCancelable(false)
                .setCancelableOnTouchOutside(false)
                .showAllowingStateLoss();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference so the fragment no longer holds its detached host.
        hostActivity = null;
    }

    @Override
    public void onPositiveButtonClicked(int requestCode, Object data) {
        // 通知外部进入第三方平台
        Activity activity = getActivity();
        // The dialog is shown only after deviceConfInfo was found, so the platform is opened for
        // that resolved device before the activity closes.
        DeviceProductUtil.openThirdPlatform(activity, deviceConfInfo);
        activity.finish();
    }
}
