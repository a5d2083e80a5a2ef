// Stand-in for the Realsil (Realtek) DFU SDK (not served): LoadFileException — the image file cannot be used.
package com.realsil.sdk.dfu.exception;

public class LoadFileException extends Exception {
    public LoadFileException(String message) {
        super(message);
    }
}
