// Stand-in for the vendor pairing SDK's service contracts com.q360.common.module.services (not
// served): results of the classic Bluetooth and sound-receive pages.
package com.q360.common.module.services;

import com.q360.common.module.api.bean.BindData;

public interface IDeviceBindListener {
    void onResult(BindData bindData, IBindPage bindPage);

    void onBindPageFinished(int pageState);
}
