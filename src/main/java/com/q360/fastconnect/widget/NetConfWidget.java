package com.q360.fastconnect.widget;

import android.view.ViewGroup;

import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.NetConfParams;

/**
 * Native controls laid over the pairing H5 guide.
 */
public interface NetConfWidget {
    void show(ViewGroup layer, NetConfParams params, DeviceConfInfo2 conf);
}
