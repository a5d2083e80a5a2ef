/*
 * Maps the legacy LAN-control interface onto ActivityNavigator.startConnect, exposed as one lazily
 * created shared instance.
 */
package com.q360.fastconnect.api;

import androidx.fragment.app.FragmentActivity;

import com.q360.fastconnect.api.interfaces.ILANControlApi;

@Deprecated
public class LanControlApiImpl implements ILANControlApi {

    /**
     * The JVM creates INSTANCE once, when getInstance first touches this holder class.
     */
    private static class SingletonHolder {
        private static final LanControlApiImpl INSTANCE = new LanControlApiImpl();
    }

    public static LanControlApiImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void connect(FragmentActivity activity, String pk, String sn) {
        ActivityNavigator.startConnect(activity, pk, sn);
    }
}
