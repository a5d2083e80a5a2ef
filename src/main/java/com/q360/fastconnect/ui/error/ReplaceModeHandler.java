/*
 * A StepListener that stores the device config, scanned device and current mode index, and works
 * out the device's supported modes from the config. updateModeViews uses those modes and the index
 * to decide whether the mode-switch button is shown. When a step completes, the NetConfParams
 * result reopens the network-config H5 page with the product key, serial and mode it carries.
 * setDeviceConfInfo must run before updateModeViews; until then supportModes is null and the views
 * keep their current visibility.
 */
package com.q360.fastconnect.ui.error;

import android.app.Activity;
import android.view.View;

import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.ActivityNavigator;
import com.q360.fastconnect.api.model.ConnectModeResolver;

public class ReplaceModeHandler implements StepListener {

    private Activity activity;
    private SupportMode[] supportModes;
    private int modeIndex;
    private DeviceConfInfo2 deviceConfInfo;
    private ScanDeviceInfo scanDeviceInfo;

    @Override
    public void onStepComplete(Object o) {
        // The step result must be a NetConfParams; any other type throws ClassCastException.
        NetConfParams netConfParams = (NetConfParams) o;
        launchConnect(netConfParams);
    }

    @Override
    public void setDeviceConfInfo(DeviceConfInfo2 deviceConfInfo) {
        this.deviceConfInfo = deviceConfInfo;
        this.supportModes = ConnectModeResolver.getSupportModes(deviceConfInfo);
    }

    @Override
    public void setScanDeviceInfo(ScanDeviceInfo scanDeviceInfo) {
        this.scanDeviceInfo = scanDeviceInfo;
    }

    @Override
    public void setModeIndex(int modeIndex) {
        this.modeIndex = modeIndex;
    }

    public ReplaceModeHandler(Activity activity) {
        this.activity = activity;
    }

    public void launchConnect(NetConfParams netConfParams) {
        String pk = netConfParams.getPk();
        String sn = netConfParams.getSn();
        SupportMode mode = netConfParams.getMode();
        ActivityNavigator.openNetConfH5(activity, pk, sn, mode, "extra_again_connect_net");
    }

    @Override
    public void updateModeViews(View rootView) {
        View btnReplaceMode = rootView.findViewById(R.id.btn_replace_mode);
        View tempView = rootView.findViewById(R.id.temp_view);
        // The button shows only on the first mode when another mode exists; e.g. with three modes,
        // index 0 shows it, index 1 hides it, and index 3 fails the bounds check and leaves the
        // views unchanged.
        if (supportModes != null && modeIndex < supportModes.length) {
            if (modeIndex == 0 && supportModes.length > 1) {
                btnReplaceMode.setVisibility(View.VISIBLE);
                tempView.setVisibility(View.VISIBLE);
            } else {
                btnReplaceMode.setVisibility(View.GONE);
                tempView.setVisibility(View.GONE);
            }
        }
    }
}
