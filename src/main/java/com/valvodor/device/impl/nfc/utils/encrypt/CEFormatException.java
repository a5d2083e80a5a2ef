/*
 * An IOException subtype that carries only the given detail message.
 */
package com.valvodor.device.impl.nfc.utils.encrypt;

import java.io.IOException;

public class CEFormatException extends IOException {
    public CEFormatException(String s) {
        super(s);
    }
}
