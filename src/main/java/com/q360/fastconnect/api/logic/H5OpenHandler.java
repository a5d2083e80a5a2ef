/*
 * Opens device network setup from an H5 action, passing the whole action to
 * ActivityNavigator.openH5Action once it carries NetConfParams.
 */
package com.q360.fastconnect.api.logic;

import androidx.fragment.app.FragmentActivity;

import com.q360.common.module.LogPrinter;
import com.q360.common.module.api.bean.H5ActionInfo;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.fastconnect.api.ActivityNavigator;

/**
 * H5页面进入配网的实现类
 */
public class H5OpenHandler {

    public void open(FragmentActivity activity, H5ActionInfo info) {
        // Null info or any other data type is only logged.
        if (info == null || !(info.data instanceof NetConfParams)) {
            LogPrinter.e("IFunctionChannel", "call open() failed!!!");
            return;
        }
        ActivityNavigator.openH5Action(activity, info);
    }
}
