/*
 * Starts the alternate connect flow from an H5 action, handing the pk and sn from its
 * NetConfParams to ActivityNavigator.startConnectAlt.
 */
package com.q360.fastconnect.api.logic;

import androidx.fragment.app.FragmentActivity;

import com.q360.common.module.LogPrinter;
import com.q360.common.module.api.bean.H5ActionInfo;
import com.q360.common.module.api.bean.NetConfParams;
import com.q360.fastconnect.api.ActivityNavigator;

public class PkSnOpenHandler {

    public void open(FragmentActivity activity, H5ActionInfo info) {
        if (info == null || !(info.data instanceof NetConfParams)) {
            LogPrinter.e("IFunctionChannel", "call open() failed!!!");
            return;
        }
        // Only pk and sn are read; the other NetConfParams fields are not passed on.
        NetConfParams data = (NetConfParams) info.data;
        ActivityNavigator.startConnectAlt(activity, data.getPk(), data.getSn());
    }
}
