// Stand-in for the vendor sound pairing com.q360.fastconnect.api.logic.soundbird (not served): the
// end of one sound send, status 0 or the failure (data: the Throwable).
package com.q360.fastconnect.api.logic.soundbird;

public class SoundBirdResult {
    public final int status;
    public final Object data;

    public SoundBirdResult(int status, Object data) {
        this.status = status;
        this.data = data;
    }
}
