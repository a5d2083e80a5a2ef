// Stand-in helper for the Tuya SDK stand-ins (not part of Tuya's API): a camera's video as the SDK
// decodes it. Each frame is a plain generated picture (the camera's own colour, a light bar that
// moves a step each frame), drawn into the app's video view on the main thread, ten a second; a
// recording hands each frame's pixels on to Debian's ffmpeg program, which writes the file as H.264 in MP4,
// and so does a downloaded piece (a frame for each of its seconds).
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

    /** The camera's picture, its bar at the step of the given frame. */
    private Bitmap draw(int frame) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(colour);
        int x = frame * width / 40 % width;
        canvas.drawRect(x, 0, x + width / 10f, height, bar);
        return picture;
    }

    private void frame() {
        if (!running) return;
        Bitmap frame = draw(frames++);
        last = frame;
        if (view instanceof ImageView) ((ImageView) view).setImageBitmap(frame);
        byte[] jpeg = jpeg(frame);
        bytes += jpeg.length;
        if (recording != null) {
            try {
                write(recording, width == recordWidth ? frame : Bitmap.createScaledBitmap(frame, recordWidth, recordHeight, true));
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

    /** A frame's pixels as ffmpeg reads them (raw ARGB). */
    private static void write(OutputStream out, Bitmap frame) throws IOException {
        int[] argb = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(argb, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        ByteBuffer pixels = ByteBuffer.allocate(argb.length * 4);
        pixels.asIntBuffer().put(argb);
        out.write(pixels.array());
        out.flush();
    }

    /** Debian's ffmpeg, writing the raw frames it is given at this rate into the file as H.264 in MP4. */
    private Process encoder(File file, int width, int height, long framesPerSecond) throws IOException {
        file.getParentFile().mkdirs();
        return new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "rawvideo", "-pix_fmt", "argb",
                "-s", width + "x" + height, "-r", String.valueOf(framesPerSecond), "-i", "-", "-c:v", "libx264",
                "-preset", "ultrafast", "-tune", "zerolatency", "-pix_fmt", "yuv420p", "-flush_packets", "1", "-f", "mp4", file.getPath())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
    }

    /**
     * Writes a piece of this camera's video of the given seconds to the file (an MP4 video, a frame a
     * second), telling progress each frame how far it got (1-100); false when ffmpeg failed.
     */
    public boolean clip(File file, int seconds, java.util.function.IntConsumer progress) {
        try {
            Process clip = encoder(file, width, height, 1);
            try (OutputStream out = clip.getOutputStream()) {
                for (int i = 0; i < seconds; i++) {
                    write(out, draw(i));
                    progress.accept((i + 1) * 100 / seconds);
                }
            }
            if (clip.waitFor(30, TimeUnit.SECONDS) && clip.exitValue() == 0) return true;
            clip.destroy();
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return false;
    }

    /** Records each frame from now on into the file (an MP4 video); false when the stream is not running or ffmpeg can't start. */
    public boolean record(File file) {
        if (!running || recording != null) return false;
        recordWidth = width;
        recordHeight = height;
        try {
            encoder = encoder(file, width, height, 1000 / FRAME_MS);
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
