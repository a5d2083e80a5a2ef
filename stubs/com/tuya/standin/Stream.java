// Stand-in helper for the Tuya SDK stand-ins (not part of Tuya's API): a camera's video as the SDK
// decodes it. Each frame is a plain generated picture (the camera's own colour, a light bar that
// moves a step each frame), drawn into the app's video view on the main thread, ten a second; a
// recording hands each frame's pixels on to Debian's ffmpeg program, which writes the file as H.264 in MP4.
package com.tuya.standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public final class Stream {
    public static final long FRAME_MS = 100;

    public interface OnFrame {
        /** After each frame; false stops the stream. */
        boolean frame();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final int colour;
    private final Paint bar = new Paint();
    private Object view;
    private int width = 640, height = 360;
    private int frames;
    private long bytes, since;
    private Bitmap last;
    private Process encoder;
    private OutputStream recording;
    private int recordWidth, recordHeight;
    private OnFrame onFrame;
    private boolean running;
    private final Runnable tick = this::frame;

    public Stream(String devId) {
        colour = Color.rgb(40 + (devId.hashCode() & 0x7F), 40 + (devId.hashCode() >> 8 & 0x7F), 40 + (devId.hashCode() >> 16 & 0x7F));
        bar.setColor(Color.argb(160, 255, 255, 255));
    }

    /** The app's video view (an ImageView) that frames are drawn into. */
    public void view(Object view) {
        this.view = view;
    }

    /** Clarity 4 (HD) or 2 (SD) of the Tuya camera API. */
    public void clarity(int clarity) {
        width = clarity == 2 ? 320 : 640;
        height = clarity == 2 ? 180 : 360;
    }

    public void start(OnFrame onFrame) {
        this.onFrame = onFrame;
        if (running) return;
        running = true;
        bytes = 0;
        since = SystemClock.uptimeMillis();
        main.post(tick);
    }

    public void stop() {
        running = false;
        main.removeCallbacks(tick);
    }

    public boolean running() {
        return running;
    }

    private void frame() {
        if (!running) return;
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(colour);
        int x = frames++ * width / 40 % width;
        canvas.drawRect(x, 0, x + width / 10f, height, bar);
        last = frame;
        if (view instanceof ImageView) ((ImageView) view).setImageBitmap(frame);
        byte[] jpeg = jpeg(frame);
        bytes += jpeg.length;
        if (recording != null) {
            try {
                Bitmap shot = width == recordWidth ? frame : Bitmap.createScaledBitmap(frame, recordWidth, recordHeight, true);
                int[] argb = new int[recordWidth * recordHeight];
                shot.getPixels(argb, 0, recordWidth, 0, 0, recordWidth, recordHeight);
                ByteBuffer pixels = ByteBuffer.allocate(argb.length * 4);
                pixels.asIntBuffer().put(argb);
                recording.write(pixels.array());
                recording.flush();
            } catch (IOException e) {
                stopRecording();
            }
        }
        if (onFrame != null && !onFrame.frame()) {
            stop();
            return;
        }
        main.postDelayed(tick, FRAME_MS);
    }

    private static byte[] jpeg(Bitmap frame) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    /** Kilobytes a second since the stream started, 0 when it is not running. */
    public double kbps() {
        long ms = SystemClock.uptimeMillis() - since;
        return running && ms > 0 ? bytes / 1.024 / ms : 0;
    }

    /** Writes the last frame shown to the file; false when no frame was shown. */
    public boolean snapshot(File file) {
        if (last == null || !running) return false;
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(last));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes one picture of this stream's camera to a file (a downloaded piece). */
    public boolean picture(File file) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(frame).drawColor(colour);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(jpeg(frame));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Records each frame from now on into the file (an MP4 video); false when the stream is not running or ffmpeg can't start. */
    public boolean record(File file) {
        if (!running || recording != null) return false;
        file.getParentFile().mkdirs();
        recordWidth = width;
        recordHeight = height;
        try {
            encoder = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "rawvideo", "-pix_fmt", "argb",
                    "-s", width + "x" + height, "-r", String.valueOf(1000 / FRAME_MS), "-i", "-", "-c:v", "libx264",
                    "-preset", "ultrafast", "-tune", "zerolatency", "-pix_fmt", "yuv420p", "-flush_packets", "1", "-f", "mp4", file.getPath())
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            recording = encoder.getOutputStream();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Ends the recording once ffmpeg has finished the file; false when none ran or the file could not be finished. */
    public boolean stopRecording() {
        if (recording == null) return false;
        boolean done;
        try {
            recording.close();
            done = encoder.waitFor(30, TimeUnit.SECONDS) && encoder.exitValue() == 0;
        } catch (IOException e) {
            done = false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            done = false;
        }
        if (!done) encoder.destroy();
        recording = null;
        encoder = null;
        return done;
    }
}
