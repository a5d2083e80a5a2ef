// Stand-in for 360's video creator library (not served): AvcExecuteAsyncTask — the library encodes the frames to an H.264 video with the device's codec; there is no codec here, so this plain stand-in draws every frame through the provider, reports start, progress and the end as the library does, and leaves the video file as the caller created it.
package com.qihoo.videocreator.task;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.videocreator.IProvider;
import com.qihoo.videocreator.handler.CreatorExecuteResponseHander;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AvcExecuteAsyncTask {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Called on the main thread: reports the start, then draws the frames on a worker thread; frameRate frames make one second of video. */
    public static AvcExecuteAsyncTask execute(IProvider<Bitmap> provider, int frameRate,
                                              CreatorExecuteResponseHander<String> handler, String outputPath) {
        AvcExecuteAsyncTask task = new AvcExecuteAsyncTask();
        handler.onStart();
        EXECUTOR.execute(() -> task.run(provider, handler, outputPath));
        return task;
    }

    private void run(IProvider<Bitmap> provider, CreatorExecuteResponseHander<String> handler, String outputPath) {
        try {
            int size = Math.max(1, provider.size());
            int done = 0;
            int lastPercent = -1;
            while (provider.hasNext()) {
                Bitmap frame = provider.next();
                if (frame == null) {
                    throw new IllegalStateException("frame " + done + " is missing");
                }
                done++;
                int percent = Math.min(100, done * 100 / size);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    String progress = String.valueOf(percent);
                    mainHandler.post(() -> handler.onProgress(progress));
                }
            }
            mainHandler.post(() -> handler.onSuccess(outputPath));
        } catch (RuntimeException e) {
            String message = String.valueOf(e.getMessage());
            mainHandler.post(() -> handler.onFailure(message));
        }
        mainHandler.post(handler::onFinish);
    }
}
