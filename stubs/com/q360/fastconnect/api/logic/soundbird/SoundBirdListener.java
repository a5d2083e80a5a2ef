// Stand-in for the vendor sound pairing com.q360.fastconnect.api.logic.soundbird (not served): the
// page behind a sound view: its buttons and the player's idle and aborted states.
package com.q360.fastconnect.api.logic.soundbird;

import android.view.View;

public interface SoundBirdListener extends View.OnClickListener {
    void onSoundIdle();

    void onSoundAborted();
}
