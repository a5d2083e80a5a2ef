/*
 * Declares the scanning and network-setup entry points an implementation must provide. These are
 * whole-area and automatic scans with stop calls, and connect or activate flows keyed by product
 * key, model, sound code or all-mode parameters. It also covers log upload and add/remove pairs
 * for bind, connect, connect-state and auto-scan listeners. The flow-starting methods take the
 * hosting FragmentActivity, and targeted scans report through an FcScanDeviceCallBack.
 */
package com.q360.fastconnect.api.interfaces;

import androidx.fragment.app.FragmentActivity;

import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.AllModeParams;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.common.module.services.IConnectListener;
import com.q360.common.module.services.IConnectStateListener;
import com.q360.common.module.services.IDeviceBindListener;
import com.q360.fastconnect.api.bean.GuidePageInfo;

public interface IScanDeviceApi {

    void startScanAllDevices(FragmentActivity topActivity, long timeout);

    void startAutoScan(FragmentActivity fragmentActivity);

    void startAutoScan(FragmentActivity fragmentActivity, boolean fromUI);

    void stopAutoScan();

    void stopScanTask();

    void connectDeviceAllMode(FragmentActivity fragmentActivity, AllModeParams params);

    void uploadDeviceLog(FragmentActivity fragmentActivity, String deviceId, String info);

    // --innner------

    void scanDeviceByCategory(FragmentActivity fragmentActivity, String deviceCategory, boolean isAutoScan, FcScanDeviceCallBack callBack);

    /**
     * The product key and related setup data travel together in one NetConfParams, unlike the
     * older model-based overloads below, which take loose strings.
     */
    void connectDeviceByPK(FragmentActivity fragmentActivity, NetConfParams data);

    void activeDeviceByPk(FragmentActivity fragmentActivity, NetConfParams data);

    @Deprecated
    void connectDeviceByModel(final FragmentActivity fragmentActivity, String model, String sn, SupportMode supportMode);

    @Deprecated
    void connectDeviceByModel(final FragmentActivity fragmentActivity, String model, SupportMode supportMode);

    @Deprecated
    void connectDeviceByModel(final FragmentActivity fragmentActivity, String model);

    /**
     * Scans for one product key, with an sn and a SupportMode narrowing the target, and reports
     * through the given callback rather than the registered auto-scan callbacks.
     */
    void scanDeviceByPk(FragmentActivity fragmentActivity, String pk, String sn, SupportMode supportMode, boolean reset, FcScanDeviceCallBack callBack);

    void scanBleDeviceByModel(final FragmentActivity fragmentActivity, String model, String data, FcScanDeviceCallBack callBack);

    @Deprecated
    void saveGuidePageInfo(String pk, GuidePageInfo guidePageInfo);

    /**
     * Each add method has a remove counterpart taking the same listener type, so a registration
     * can be undone per listener object.
     */
    void addBindDeviceListener(IDeviceBindListener listener);

    void removeBindDeviceListener(IDeviceBindListener listener);

    void addDeviceConnectListener(IConnectListener listener);

    void removeDeviceConnectListener(IConnectListener listener);

    void addDeviceConnectStateListener(IConnectStateListener listener);

    void removeDeviceConnectStateListener(IConnectStateListener listener);

    void addAutoScanDeviceCallback(AutoScanDeviceCallBack callBack);

    void removeAutoScanDeviceCallback(AutoScanDeviceCallBack callBack);

    void activeDeviceBySound(FragmentActivity fragmentActivity, String codeString);

    void activeDeviceByPk(FragmentActivity fragmentActivity, String data, SupportMode supportMode);

}
