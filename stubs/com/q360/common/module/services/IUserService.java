// Stand-in for the vendor pairing SDK's service contracts com.q360.common.module.services (not
// served): everything a pairing page reports to the host.
package com.q360.common.module.services;

import com.q360.common.module.api.bean.BindData;

public interface IUserService extends IConnectListener, IConnectStateListener {
    void onResult(BindData bindData, IBindPage bindPage);

    void onBindPageFinished(int pageState);
}
