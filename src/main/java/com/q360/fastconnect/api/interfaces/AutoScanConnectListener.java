package com.q360.fastconnect.api.interfaces;

import com.q360.common.module.services.IConnectListener;
import com.q360.fastconnect.api.bean.PopWindowType;

/**
 * The host's listener for pairings the auto scan starts; it also decides whether the scan may open
 * the pairing page itself.
 */
public interface AutoScanConnectListener extends IConnectListener {
    PopWindowType getPopWindowType();
}
