// Stand-in for the vendor pairing SDK's cloud model com.q360.fastconnect.api.model (not served):
// the pairing cloud calls a host can make.
package com.q360.fastconnect.api.model;

import com.q360.voice.base.mvp.model.MvpModel;

public interface ISdkFetchModel {
    void sdkGetFSCode(MvpModel.ResultCallback callback);

    void sdkGetFSTmpCode(String tmpCode, MvpModel.ResultCallback callback);

    void sdkGetFSCheckDeviceStatusInterval(String code, MvpModel.ResultCallback callback);

    void passthroughToDevice(String token, String pk, String config, MvpModel.ResultCallback callback);
}
