package com.q360.fastconnect.api.interfaces;

import androidx.fragment.app.FragmentActivity;

/**
 * Activation of a wired (LAN) device.
 */
@Deprecated
public interface ILANControlApi {
    void connect(FragmentActivity activity, String pk, String sn);
}
