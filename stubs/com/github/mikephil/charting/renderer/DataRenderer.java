// Stand-in for MPAndroidChart (not served, a renderer): draws a chart's data; XBounds holds the
// index range of a data set's entries in view.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer {
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected XBounds mXBounds = new XBounds();

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    public abstract void drawData(Canvas c);

    protected static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    public class XBounds {
        /** Index of the first entry in view (or just before it). */
        public int min;
        /** Index of the last entry in view (or just after it). */
        public int max;
        /** max - min, shortened by the animation's x phase. */
        public int range;

        public void set(BarLineScatterCandleBubbleDataProvider chart, IDataSet<?> dataSet) {
            int count = dataSet.getEntryCount();
            min = count == 0 ? 0 : index(dataSet, chart.getLowestVisibleX(), false);
            max = count == 0 ? 0 : index(dataSet, chart.getHighestVisibleX(), true);
            range = (int) ((max - min) * mAnimator.getPhaseX());
        }

        /** The last entry at or before x, or (up) the first at or after it, kept within the entries. */
        private int index(IDataSet<?> dataSet, float x, boolean up) {
            int low = 0, high = dataSet.getEntryCount() - 1;
            while (low <= high) {
                int mid = (low + high) >>> 1;
                if (dataSet.getEntryForIndex(mid).getX() < x) low = mid + 1;
                else high = mid - 1;
            }
            int last = dataSet.getEntryCount() - 1;
            if (up) return Math.min(low, last);
            if (low <= last && dataSet.getEntryForIndex(low).getX() == x) return low;
            return Math.max(low - 1, 0);
        }
    }
}
