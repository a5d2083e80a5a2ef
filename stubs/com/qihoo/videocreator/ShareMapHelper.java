// Stand-in for 360's video creator library (not served): ShareMapHelper — the helpers the map's share and path video use, written from their calls.
package com.qihoo.videocreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.view.View;

import java.io.File;

public class ShareMapHelper {
    private static final int MIN_PLAY_SECONDS = 5;
    private static final int MAX_PLAY_SECONDS = 20;

    /** Seconds of path video for a clean of cleanTime minutes: one second for every three minutes, 5 to 20 s. */
    public static int getPlayTime(int cleanTime) {
        return Math.max(MIN_PLAY_SECONDS, Math.min(MAX_PLAY_SECONDS, cleanTime / 3));
    }

    /** Lets the media library know about a finished video. */
    public static void scanVideo(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"video/mp4"}, null);
    }

    /** Draws the view onto a copy of background, padding px from its top left corner. */
    public static Bitmap getBitmapFromView(View view, Bitmap background, int padding) {
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.translate(padding, padding);
        view.draw(canvas);
        return result;
    }
}
