// Stand-in for the vendor sound pairing com.q360.fastconnect.api.logic.soundbird (not served): the
// bind code a page asked for, or why it could not be had.
package com.q360.fastconnect.api.logic.soundbird;

import com.q360.fastconnect.api.bean.FCResDeviceCodeInfo;
import com.q360.voice.base.mvp.MvpView;
import com.q360.voice.base.retrofit.api.Error;

public interface SoundBirdCallback extends MvpView {
    void showDeviceCode(int action, FCResDeviceCodeInfo codeInfo);

    void showError(Error error);
}
