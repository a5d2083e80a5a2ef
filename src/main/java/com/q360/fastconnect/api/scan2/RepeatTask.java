/*
 * Runs onLoop on each run call until maxCount loops are done. On the next call it marks itself
 * finished and calls onFinish, and after that runs do nothing.
 */
package com.q360.fastconnect.api.scan2;

public abstract class RepeatTask implements LoopTask {

    private volatile boolean finished;
    private int count;
    private int maxCount = 2;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void run() {
        if (isFinished()) {
            return;
        }
        // With the default maxCount of 2, runs one and two loop and run three finishes.
        if (count >= maxCount) {
            finished = true;
            onFinish();
            return;
        }
        onLoop();
        count++;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
