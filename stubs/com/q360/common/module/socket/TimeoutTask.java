// Stand-in for the vendor socket helpers com.q360.common.module.socket (not served): a task that
// waits for the reply registered under its id, or times out.
package com.q360.common.module.socket;

import android.os.Handler;
import android.os.Looper;

public abstract class TimeoutTask {
    private final long timeoutMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean done;

    public TimeoutTask(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public abstract void onPreExecute();

    public abstract void onComplete(Object data);

    public abstract void onTimeout();

    /** Registers under taskId, runs onPreExecute (which sends), then waits. */
    public void execute(final Object taskId, Object timeout) {
        TaskInfo info = new TaskInfo();
        info.id = taskId;
        info.data = timeout;
        info.callback = new DeviceResultCallback() {
            @Override
            public void onResult(final DeviceResult result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!done) {
                            done = true;
                            handler.removeCallbacksAndMessages(null);
                            onComplete(result);
                        }
                    }
                });
            }
        };
        TaskRegistry.getInstance().addTask(taskId, info);
        onPreExecute();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!done) {
                    done = true;
                    TaskRegistry.getInstance().removeTask(taskId);
                    onTimeout();
                }
            }
        }, timeoutMillis);
    }
}
