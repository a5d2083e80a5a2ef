package com.q360.fastconnect.api.interfaces;

import androidx.fragment.app.FragmentActivity;

import com.q360.common.module.api.SupportMode;

/**
 * Calls for hosts with their own device naming.
 */
public interface ICustomApi {
    void scanDeviceOfCustomScanName(FragmentActivity activity, String scanName, SupportMode supportMode, FcScanDeviceCallBack callBack);
}
