package com.q360.fastconnect;

import com.q360.common.module.LogPrinter;

/**
 * Switches the SDK's debug output (logging and WebView debugging).
 */
public class FCDebug {
    public static void setToggle(boolean debug) {
        LogPrinter.init(null, debug, LogPrinter.getRootDir());
    }
}
