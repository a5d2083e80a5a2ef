// Stand-in for the vendor pairing SDK's service contracts com.q360.common.module.services (not
// served): pairing started, failed, page closed (with its last state) and device online (token).
package com.q360.common.module.services;

import com.q360.common.module.api.bean.TokenInfo;

public interface IConnectListener {
    void deviceConnectStart();

    void deviceConnectError(int errorCode, String errorMessage);

    void bindPageFinished(int pageState);

    void deviceConnectDone(TokenInfo tokenInfo, IBindPage bindPage);
}
