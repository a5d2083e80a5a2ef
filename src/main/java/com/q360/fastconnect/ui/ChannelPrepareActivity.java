/*
 * A preparation activity that loads configuration for the product key, then opens the next flow
 * according to the product's connect method.
 */
package com.q360.fastconnect.ui;

import android.text.TextUtils;

import com.q360.common.module.store.AppInfoStore;
import com.q360.common.module.api.ConnectMode;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.fastconnect.api.bean.ModelMsg;
import com.q360.fastconnect.api.logic.H5OpenHandler;
import com.q360.fastconnect.api.logic.PkSnOpenHandler;

public class ChannelPrepareActivity extends BasePrepareActivity {

    /**
     * 发起预准备
     */
    @Override
    public void startPrepare() {
        // Registers the observer first, then starts preparing for the product key; the results
        // arrive in the base class's onChanged.
        prepareModel.observe(this, this);
        prepareModel.prepare(pk);
    }

    /**
     * 处理预加载数据
     */
    @Override
    public void handleModelMsg(Object object) {
        ModelMsg msg = (ModelMsg) object;
        if (msg.data instanceof DeviceConfInfo2) {
            DeviceConfInfo2 deviceConfInfo = (DeviceConfInfo2) msg.data;
            // WiFi_Ethernet products go to the PkSn handler and all others to the H5 handler; both
            // receive h5ActionInfo, which is null when the page was started with plain parameters.
            if (TextUtils.equals(deviceConfInfo.getConnect_method(), ConnectMode.WiFi_Ethernet.getDesc())) {
                PkSnOpenHandler handler = new PkSnOpenHandler();
                handler.open(this, h5ActionInfo);
            } else {
                H5OpenHandler h5OpenHandler = new H5OpenHandler();
                h5OpenHandler.open(this, h5ActionInfo);
            }
            // The product name is stored after the handler opens, and the base onChanged then
            // finishes this page.
            AppInfoStore.put(getApplicationContext(), "product_name", "product_name", deviceConfInfo.getProduct_name());
        }

    }
}
