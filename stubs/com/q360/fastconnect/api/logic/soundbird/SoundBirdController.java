// Stand-in for the vendor sound pairing com.q360.fastconnect.api.logic.soundbird (not served): the
// view and player of the sound pairing page.
package com.q360.fastconnect.api.logic.soundbird;

import android.app.Activity;
import android.view.View;

import com.q360.common.module.sender.bean.FCSendNetInfo;
import com.q360.fastconnect.api.logic.soundbird.callback.FragmentSoundCallback;

public interface SoundBirdController {
    void setSendNetInfo(FCSendNetInfo info);

    void prepare();

    View createView(Activity activity);

    View getHelpView();

    void loadUrl(String url);

    void showReadyState();

    void showSendingState();

    void showSendFinishedState();

    /** Plays the Wi-Fi data once; event 2 carries the SoundBirdResult. */
    void startSend();

    void stopSend();

    void replaySound(FragmentSoundCallback.SoundSequenceListener listener);

    void onDestroy();
}
