// Stand-in for 360's video creator library (not served): AvcExecuteAsyncTask — the library encodes the frames to an H.264 video with the device's codec; there is no such codec here, so this stand-in draws every frame through the provider and hands its pixels on to Debian's ffmpeg program (H.264 in MP4, at frameRate frames a second, to outputPath), and reports start, progress and the end as the library does.
package com.qihoo.videocreator.task;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.videocreator.IProvider;
import com.qihoo.videocreator.handler.CreatorExecuteResponseHander;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AvcExecuteAsyncTask {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Called on the main thread: reports the start, then draws and encodes the frames on a worker thread; frameRate frames make one second of video. */
    public static AvcExecuteAsyncTask execute(IProvider<Bitmap> provider, int frameRate,
                                              CreatorExecuteResponseHander<String> handler, String outputPath) {
        AvcExecuteAsyncTask task = new AvcExecuteAsyncTask();
        handler.onStart();
        EXECUTOR.execute(() -> task.run(provider, frameRate, handler, outputPath));
        return task;
    }

    private void run(IProvider<Bitmap> provider, int frameRate, CreatorExecuteResponseHander<String> handler, String outputPath) {
        Process encoder = null;
        try {
            int size = Math.max(1, provider.size());
            int done = 0;
            int lastPercent = -1;
            DataOutputStream pixels = null;
            int width = 0, height = 0;
            while (provider.hasNext()) {
                Bitmap frame = provider.next();
                if (frame == null) {
                    throw new IllegalStateException("frame " + done + " is missing");
                }
                if (encoder == null) {
                    width = frame.getWidth();
                    height = frame.getHeight();
                    encoder = encoder(width, height, frameRate, outputPath);
                    pixels = new DataOutputStream(new BufferedOutputStream(encoder.getOutputStream()));
                }
                if (frame.getWidth() != width || frame.getHeight() != height) {
                    frame = Bitmap.createScaledBitmap(frame, width, height, true);
                }
                int[] argb = new int[width * height];
                frame.getPixels(argb, 0, width, 0, 0, width, height);
                for (int p : argb) pixels.writeInt(p);
                done++;
                int percent = Math.min(100, done * 100 / size);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    String progress = String.valueOf(percent);
                    mainHandler.post(() -> handler.onProgress(progress));
                }
            }
            if (encoder == null) {
                throw new IllegalStateException("no frames");
            }
            pixels.close();
            int exit = encoder.waitFor();
            if (exit != 0) {
                throw new IllegalStateException("encoder failed: " + exit);
            }
            mainHandler.post(() -> handler.onSuccess(outputPath));
        } catch (RuntimeException | IOException | InterruptedException e) {
            if (encoder != null) encoder.destroy();
            String message = String.valueOf(e.getMessage());
            mainHandler.post(() -> handler.onFailure(message));
        }
        mainHandler.post(handler::onFinish);
    }

    /** ffmpeg reading raw ARGB frames from its input; H.264 needs even sides, so an odd last row or column is cut. */
    private static Process encoder(int width, int height, int frameRate, String outputPath) throws IOException {
        return new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "rawvideo", "-pix_fmt", "argb",
                "-s", width + "x" + height, "-r", String.valueOf(frameRate), "-i", "-",
                "-vf", "crop=trunc(iw/2)*2:trunc(ih/2)*2", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-f", "mp4", outputPath)
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
    }
}
