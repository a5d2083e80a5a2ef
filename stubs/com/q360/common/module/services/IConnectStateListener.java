// Stand-in for the vendor pairing SDK's service contracts com.q360.common.module.services (not
// served): page state changes, the device's token once it is online, and the success button.
package com.q360.common.module.services;

import com.q360.common.module.api.bean.TokenInfo;

public interface IConnectStateListener {
    void onConnectStateChange(int pageState);

    void onConnectedSuccess(TokenInfo tokenInfo, IBindPage bindPage);

    void onClickedBindSuccessBtn();
}
