// Stand-in for the vendor sound pairing com.q360.fastconnect.api.logic.soundbird (not served): lets
// a sound controller reach its page (weakly held) for clicks and player states.
package com.q360.fastconnect.api.logic.soundbird.callback;

import android.view.View;

import com.q360.fastconnect.api.logic.soundbird.SoundBirdListener;

import java.lang.ref.WeakReference;

public class FragmentSoundCallback implements SoundBirdListener {

    /** Start and end of a replayed sound. */
    public interface SoundSequenceListener {
        void onStart();

        void onStop();
    }

    private final WeakReference<SoundBirdListener> pageRef;

    public FragmentSoundCallback(SoundBirdListener page) {
        this.pageRef = new WeakReference<>(page);
    }

    @Override
    public void onClick(View v) {
        SoundBirdListener page = pageRef.get();
        if (page != null) {
            page.onClick(v);
        }
    }

    @Override
    public void onSoundIdle() {
        SoundBirdListener page = pageRef.get();
        if (page != null) {
            page.onSoundIdle();
        }
    }

    @Override
    public void onSoundAborted() {
        SoundBirdListener page = pageRef.get();
        if (page != null) {
            page.onSoundAborted();
        }
    }
}
