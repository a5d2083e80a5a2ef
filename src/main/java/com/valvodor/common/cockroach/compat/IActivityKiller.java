/*
 * Declares four methods, each taking a Message, named for finishing an activity at launch, stop,
 * resume or pause.
 */
package com.valvodor.common.cockroach.compat;

import android.os.Message;

public interface IActivityKiller {
    void finishLaunchActivity(Message msg);

    void finishStopActivity(Message msg);

    void finishResumeActivity(Message msg);

    void finishPauseActivity(Message msg);
}
