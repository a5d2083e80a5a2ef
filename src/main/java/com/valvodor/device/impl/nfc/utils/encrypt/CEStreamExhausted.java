/*
 * An IOException subtype with no message; callers tell it apart by type.
 */
package com.valvodor.device.impl.nfc.utils.encrypt;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
    public CEStreamExhausted() {
    }
}
