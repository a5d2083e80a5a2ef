// Stand-in for Android-Image-Cropper's CropImageView (not served): shows an image (fit to the view)
// with a rectangular crop window over it, kept in image pixels; dragging moves the nearest corner.
// An image set by Uri has its size (and so a crop window in its pixels) from the call on; its pixels show once decoded.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends ImageView {

    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect cropRect;
    private boolean showCropOverlay = true;
    private boolean autoZoomEnabled = true;
    private int dragCorner = -1;
    /** The size of the image being loaded by Uri, until it shows. */
    private Rect loading;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        overlayPaint.setStyle(Paint.Style.STROKE);
        overlayPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        overlayPaint.setColor(Color.WHITE);
    }

    /** Reads the image's size, then decodes it off the main thread and shows it with the crop window set meanwhile (or one over all of it). */
    public void setImageUriAsync(Uri uri) {
        Handler main = new Handler(Looper.getMainLooper());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (Exception ignored) {
        }
        loading = bounds.outWidth > 0 ? new Rect(0, 0, bounds.outWidth, bounds.outHeight) : null;
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            Bitmap result = bitmap;
            if (result != null) main.post(() -> {
                loading = null;
                setImageBitmap(result);
            });
        }, "crop-image-load").start();
    }

    public boolean isAutoZoomEnabled() {
        return autoZoomEnabled;
    }

    /** Stored only: the image is never zoomed here. */
    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
        this.autoZoomEnabled = autoZoomEnabled;
    }

    public boolean isShowCropOverlay() {
        return showCropOverlay;
    }

    public void setShowCropOverlay(boolean showCropOverlay) {
        this.showCropOverlay = showCropOverlay;
        invalidate();
    }

    /** The whole image in its own pixels. */
    public Rect getWholeImageRect() {
        Drawable drawable = getDrawable();
        if (loading != null) return new Rect(loading);
        return drawable == null ? new Rect() : new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /** The crop window in image pixels; the whole image until one with an area is set. */
    public Rect getCropRect() {
        return cropRect == null ? getWholeImageRect() : new Rect(cropRect);
    }

    /** A window without an area (set before the image had its size) is not kept: the default window stays. */
    public void setCropRect(Rect rect) {
        cropRect = rect == null || rect.isEmpty() ? null : new Rect(rect);
        invalidate();
    }

    /** The crop window's corners in image pixels: top-left, top-right, bottom-right, bottom-left (x, y each). */
    public float[] getCropPoints() {
        Rect r = getCropRect();
        return new float[]{r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
    }

    private Matrix imageToView() {
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showCropOverlay || getDrawable() == null) return;
        RectF rect = new RectF(getCropRect());
        imageToView().mapRect(rect);
        canvas.drawRect(rect, overlayPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!showCropOverlay || getDrawable() == null) return super.onTouchEvent(event);
        Matrix toImage = new Matrix();
        imageToView().invert(toImage);
        float[] point = {event.getX(), event.getY()};
        toImage.mapPoints(point);
        Rect whole = getWholeImageRect();
        int x = Math.max(whole.left, Math.min(whole.right, Math.round(point[0])));
        int y = Math.max(whole.top, Math.min(whole.bottom, Math.round(point[1])));
        Rect r = getCropRect();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] corners = getCropPoints();
                float best = Float.MAX_VALUE;
                for (int i = 0; i < 4; i++) {
                    float d = Math.abs(corners[2 * i] - x) + Math.abs(corners[2 * i + 1] - y);
                    if (d < best) {
                        best = d;
                        dragCorner = i;
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner == 0 || dragCorner == 3) r.left = Math.min(x, r.right - 1);
                else r.right = Math.max(x, r.left + 1);
                if (dragCorner == 0 || dragCorner == 1) r.top = Math.min(y, r.bottom - 1);
                else r.bottom = Math.max(y, r.top + 1);
                setCropRect(r);
                return true;
            default:
                dragCorner = -1;
                return true;
        }
    }
}
