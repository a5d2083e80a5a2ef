package com.q360.fastconnect.api.scan2;

/**
 * A task run repeatedly: each run is a loop until the task finishes.
 */
public interface LoopTask extends Runnable {
    boolean isFinished();

    void onLoop();

    void onFinish();
}
