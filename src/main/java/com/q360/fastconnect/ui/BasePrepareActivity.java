/*
 * Base class for activities that run a preparation step before a device is connected. onCreate
 * reads NetConfParams from the launch intent, either from inside an H5 action or as a direct
 * extra. It closes the page when neither is present; otherwise it copies the product key and mode
 * into fields and calls the subclass's startPrepare. Subclasses observe prepareModel with this
 * activity as the Observer. onChanged sends ModelMsg values to handleModelMsg and reports any
 * other value to the user service before the page closes, and onDestroy detaches the observers.
 */
package com.q360.fastconnect.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.q360.common.module.FCConst;
import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.H5ActionInfo;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.common.module.services.IUserService;
import com.q360.fastconnect.api.bean.ModelMsg;
import com.q360.fastconnect.api.logic.UserServiceImpl;
import com.q360.fastconnect.api.model.PrepareModel;
import com.q360.fastconnect.api.utils.DeviceProductUtil;
import com.q360.voice.base.common.utils.VersionUtils;
import com.q360.voice.base.common.utils.ToastUtils;
import com.q360.voice.base.retrofit.api.Error;

public abstract class BasePrepareActivity extends AppCompatActivity implements Observer {

    protected String pk;
    protected SupportMode supportMode;
    private IUserService userService = new UserServiceImpl();
    protected PrepareModel prepareModel = new PrepareModel();
    protected NetConfParams netConfParams;
    protected H5ActionInfo h5ActionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (VersionUtils.hasOreo()) {
            DeviceProductUtil.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        h5ActionInfo = (H5ActionInfo) getIntent().getSerializableExtra("extra_h5_action_info");
        if (h5ActionInfo != null) {
            // When an H5 action is present, its data field is cast to NetConfParams and the
            // separate extra is not read.
            netConfParams = (NetConfParams) h5ActionInfo.data;
        } else {
            netConfParams = (NetConfParams) getIntent().getSerializableExtra("extra_net_conf_params");
        }
        // Without parameters there is no product key or mode, so the page closes and startPrepare
        // never runs.
        if (netConfParams == null) {
            finish();
            return;
        }
        pk = netConfParams.getPk();
        supportMode = netConfParams.getMode();
        startPrepare();
    }

    public abstract void startPrepare();

    /**
     * 处理预加载数据
     */
    public abstract void handleModelMsg(Object object);

    @Override
    public void onChanged(Object object) {
        if (object instanceof ModelMsg) {
            handleModelMsg(object);
        } else if (object instanceof Error) {
            Error error = (Error) object;
            deviceConnectError(error.error, error.msg);
            // Error code 1 also shows a toast with the message looked up for code 10000, on top of
            // the report.
            if (error.error == 1) {
                String info = FCConst.ErrorMessages.getErrorMessage(getApplication(), 10000);
                ToastUtils.showText(getApplication(), info);
            }
        } else {
            reportConnectError(-16);
            String info = FCConst.ErrorMessages.getErrorMessage(getApplication(), -16);
            ToastUtils.showText(getApplication(), info);
        }
        // Every branch reaches this point, so the page closes after the first change it receives.
        finish();
    }


    /**
     * Looks up the localized message for the code and forwards both the code and the message to
     * deviceConnectError.
     */
    protected void reportConnectError(int errorCode) {
        deviceConnectError(errorCode, FCConst.ErrorMessages.getErrorMessage(getApplication(), errorCode));
    }

    protected void deviceConnectError(int errorCode, String errorMsg) {
        userService.deviceConnectError(errorCode, errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        prepareModel.removeObservers(this);
    }
}
