// Stand-in for MPAndroidChart (not served, a renderer): maps values to pixels (value matrix,
// then the touch matrix, then the content offset) and back.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;

public class Transformer {
    protected final Matrix mMatrixValueToPx = new Matrix();
    protected final Matrix mMatrixOffset = new Matrix();
    protected final ViewPortHandler mViewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Fits xChartMin..+deltaX and yChartMin..+deltaY into the content area, y growing upward. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        float scaleX = mViewPortHandler.getContentRect().width() / deltaX;
        float scaleY = mViewPortHandler.getContentRect().height() / deltaY;
        mMatrixValueToPx.reset();
        mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
        mMatrixValueToPx.postScale(Float.isInfinite(scaleX) || Float.isNaN(scaleX) ? 0f : scaleX,
                Float.isInfinite(scaleY) || Float.isNaN(scaleY) ? 0f : -scaleY);
    }

    public void prepareMatrixOffset() {
        mMatrixOffset.reset();
        mMatrixOffset.postTranslate(mViewPortHandler.offsetLeft(), mViewPortHandler.getChartHeight() - mViewPortHandler.offsetBottom());
    }

    public void pointValuesToPixel(float[] pts) {
        mMatrixValueToPx.mapPoints(pts);
        mViewPortHandler.getMatrixTouch().mapPoints(pts);
        mMatrixOffset.mapPoints(pts);
    }

    public void pathValueToPixel(Path path) {
        path.transform(mMatrixValueToPx);
        path.transform(mViewPortHandler.getMatrixTouch());
        path.transform(mMatrixOffset);
    }

    /**
     * Undoes each matrix's scale and translation (the charts neither rotate nor skew): Robolectric's
     * legacy Matrix.invert refuses the value matrix of a wide x range (determinant below 0.001).
     */
    public void pixelsToValue(float[] pixels) {
        float[] m = new float[9];
        for (Matrix matrix : new Matrix[]{mMatrixOffset, mViewPortHandler.getMatrixTouch(), mMatrixValueToPx}) {
            matrix.getValues(m);
            for (int i = 0; i + 1 < pixels.length; i += 2) {
                pixels[i] = (pixels[i] - m[Matrix.MTRANS_X]) / m[Matrix.MSCALE_X];
                pixels[i + 1] = (pixels[i + 1] - m[Matrix.MTRANS_Y]) / m[Matrix.MSCALE_Y];
            }
        }
    }
}
