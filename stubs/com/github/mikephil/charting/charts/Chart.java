// Stand-in for MPAndroidChart (not served, a renderer): the base of the bar/line charts, drawn
// plainly: grid lines, axis lines and labels from the axes' settings (the x axis's over the part in
// view: the app zooms and moves the view through the touch matrix), the renderer's data within
// the content area, the highlighted value with its marker, and the description; the no-data text
// while there is no data. Touches go to a BarLineChartTouchListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View
        implements BarLineScatterCandleBubbleDataProvider {
    protected T mData;
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Description mDescription;
    protected Legend mLegend;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected DataRenderer mRenderer;
    protected ChartTouchListener<?> mChartTouchListener;
    protected OnChartGestureListener mGestureListener;
    protected IMarker mMarker;
    protected Highlight[] mIndicesToHighlight;
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true, mDragXEnabled = true, mDragYEnabled = true;
    private boolean mScaleXEnabled = true, mScaleYEnabled = true, mPinchZoomEnabled = false;
    private boolean mDoubleTapToZoomEnabled = true, mDragDecelerationEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private boolean mAutoScaleMinMaxEnabled = false, mHighlightPerDragEnabled = true, mHighlightPerTapEnabled = true;
    private boolean mDrawBorders = false, mDrawGridBackground = false;
    private final List<Runnable> mJobs = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mDescription = new Description();
        mLegend = new Legend();
        mAnimator = new ChartAnimator(animation -> postInvalidate());
        mViewPortHandler = new ViewPortHandler();
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mChartTouchListener = new BarLineChartTouchListener(this, mViewPortHandler.getMatrixTouch());
        mRenderer = createRenderer();
    }

    protected abstract DataRenderer createRenderer();

    /** Room kept on each side of the data's x range. */
    protected float xPadding() {
        return 0f;
    }

    // region data

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.calcMinMax();
            calcAxes();
        }
        invalidate();
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    private void calcAxes() {
        mXAxis.calculate(mData.getXMin() - xPadding(), mData.getXMax() + xPadding());
        float leftMin = mData.getYMin(YAxis.AxisDependency.LEFT), leftMax = mData.getYMax(YAxis.AxisDependency.LEFT);
        float rightMin = mData.getYMin(YAxis.AxisDependency.RIGHT), rightMax = mData.getYMax(YAxis.AxisDependency.RIGHT);
        boolean noLeft = leftMin > leftMax, noRight = rightMin > rightMax;
        mAxisLeft.calculate(noLeft ? rightMin : leftMin, noLeft ? rightMax : leftMax);
        mAxisRight.calculate(noRight ? leftMin : rightMin, noRight ? leftMax : rightMax);
        prepareTransformers();
    }

    private void prepareTransformers() {
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        mLeftAxisTransformer.prepareMatrixOffset();
        mRightAxisTransformer.prepareMatrixOffset();
    }

    // endregion

    // region view port

    /** 50 dp on a side that the layout leaves open (wrap_content, or in a scroll view). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) px(50f);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        computeOffsets();
        for (Runnable job : mJobs) post(job);
        mJobs.clear();
    }

    private float px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float textPx(AxisBase axis) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, axis.getTextSize(), getResources().getDisplayMetrics());
    }

    private float yAxisOffset(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return px(8f);
        mPaint.setTextSize(textPx(axis));
        // This width comes from a fixed sample string, whatever the labels are. MPAndroidChart
        // measures the axis's longest label plus its x offset on both sides, kept within the
        // axis's minimum and maximum width.
        return Math.max(px(axis.getMinWidth()), mPaint.measureText("0000.0") + px(8f));
    }

    private void computeOffsets() {
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        float xLabelHeight = textPx(mXAxis) * (1f + Math.abs((float) Math.sin(Math.toRadians(mXAxis.getLabelRotationAngle()))) * 2f) + px(8f);
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mViewPortHandler.restrainViewPort(yAxisOffset(mAxisLeft), xLabels && top ? xLabelHeight : px(8f),
                yAxisOffset(mAxisRight), xLabels && !top ? xLabelHeight : px(8f));
        mViewPortHandler.limitTransAndScale(mViewPortHandler.getMatrixTouch());
        if (mData != null) prepareTransformers();
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    @Override
    public float getLowestVisibleX() {
        float[] pts = {mViewPortHandler.getContentRect().left, mViewPortHandler.getContentRect().bottom};
        mLeftAxisTransformer.pixelsToValue(pts);
        return Math.max(mXAxis.mAxisMinimum, pts[0]);
    }

    @Override
    public float getHighestVisibleX() {
        float[] pts = {mViewPortHandler.getContentRect().right, mViewPortHandler.getContentRect().bottom};
        mLeftAxisTransformer.pixelsToValue(pts);
        return Math.min(mXAxis.mAxisMaximum, pts[0]);
    }

    public float getXChartMin() {
        return mXAxis.mAxisMinimum;
    }

    public float getXChartMax() {
        return mXAxis.mAxisMaximum;
    }

    @Override
    public float getYChartMin() {
        return Math.min(mAxisLeft.mAxisMinimum, mAxisRight.mAxisMinimum);
    }

    /** Moves the view so that xValue is at the left edge (after layout, if not laid out yet). */
    public void moveViewToX(float xValue) {
        MoveViewJob job = MoveViewJob.getInstance(mViewPortHandler, xValue, 0f, getTransformer(YAxis.AxisDependency.LEFT), this);
        if (mViewPortHandler.hasChartDimens()) post(job);
        else mJobs.add(job);
    }

    /** Limits zoom so that between minXRange and maxXRange x units are in view. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        mViewPortHandler.setMinMaxScaleX(mXAxis.mAxisRange / maxXRange, mXAxis.mAxisRange / minXRange);
    }

    // endregion

    // region highlight

    /** The entry nearest in x to the touched point, among the data sets that may be highlighted. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            if (!set.isHighlightEnabled() || set.getEntryCount() == 0) continue;
            Transformer trans = getTransformer(set.getAxisDependency());
            float[] value = {x, y};
            trans.pixelsToValue(value);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] pixel = {e.getX(), e.getY()};
                trans.pointValuesToPixel(pixel);
                // Only the x pixel distance counts here, and no point is too far away.
                // MPAndroidChart's highlighter also weighs the y distance and gives nothing for
                // points beyond the chart's maximum highlight distance.
                float distance = Math.abs(pixel[0] - x);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    public void highlightValue(Highlight high, boolean callListener) {
        // callListener is ignored here. In MPAndroidChart, true makes it tell the chart's
        // value-selected listener about the new selection, or that nothing is selected.
        mIndicesToHighlight = high == null ? null : new Highlight[]{high};
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    // endregion

    // region drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mPaint.setColor(Color.rgb(247, 189, 51));
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setTextSize(px(12f));
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        if (mAutoScaleMinMaxEnabled) {
            mData.calcMinMaxY(getLowestVisibleX(), getHighestVisibleX());
        }
        calcAxes();
        RectF content = mViewPortHandler.getContentRect();
        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        drawGridAndAxisLines(canvas, content);
        int saved = canvas.save();
        canvas.clipRect(content);
        mRenderer.drawData(canvas);
        drawHighlights(canvas);
        canvas.restoreToCount(saved);
        drawLabels(canvas, content);
        if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mDescription.getTextColor());
            // The description takes the x axis's text size and is placed from the view's own
            // corner here. MPAndroidChart uses the description's own text size and, with no
            // position set, measures the offsets from the content area's right and bottom edges.
            mPaint.setTextSize(textPx(mXAxis));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - px(mDescription.getXOffset()), getHeight() - px(mDescription.getYOffset()), mPaint);
        }
    }

    private void drawGridAndAxisLines(Canvas canvas, RectF content) {
        mPaint.setStyle(Paint.Style.STROKE);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                mPaint.setStrokeWidth(px(axis.getGridLineWidth()));
                for (float value : axis.getLabelValues()) {
                    float y = pixelY(axis, value);
                    canvas.drawLine(content.left, y, content.right, y, mPaint);
                }
            }
            if (axis.isDrawAxisLineEnabled()) {
                mPaint.setColor(axis.getAxisLineColor());
                mPaint.setStrokeWidth(px(axis.getAxisLineWidth()));
                float x = axis == mAxisLeft ? content.left : content.right;
                canvas.drawLine(x, content.top, x, content.bottom, mPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                mPaint.setStrokeWidth(px(mXAxis.getGridLineWidth()));
                for (float value : mXAxis.getLabelValues(getLowestVisibleX(), getHighestVisibleX())) {
                    float x = pixelX(value);
                    if (x >= content.left && x <= content.right) canvas.drawLine(x, content.top, x, content.bottom, mPaint);
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(mXAxis.getAxisLineColor());
                mPaint.setStrokeWidth(px(mXAxis.getAxisLineWidth()));
                float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? content.top : content.bottom;
                canvas.drawLine(content.left, y, content.right, y, mPaint);
            }
        }
        if (mDrawBorders) {
            mPaint.setColor(Color.BLACK);
            mPaint.setStrokeWidth(px(1f));
            canvas.drawRect(content, mPaint);
        }
    }

    private void drawLabels(Canvas canvas, RectF content) {
        mPaint.setStyle(Paint.Style.FILL);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(textPx(mXAxis));
            mPaint.setTextAlign(Paint.Align.CENTER);
            boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
            float y = top ? content.top - px(mXAxis.getYOffset()) : content.bottom + px(mXAxis.getYOffset()) + mPaint.getTextSize();
            for (float value : mXAxis.getLabelValues(getLowestVisibleX(), getHighestVisibleX())) {
                float x = pixelX(value);
                if (x < content.left - 1 || x > content.right + 1) continue;
                int saved = canvas.save();
                canvas.rotate(mXAxis.getLabelRotationAngle(), x, y);
                canvas.drawText(mXAxis.getFormattedLabel(value), x, y, mPaint);
                canvas.restoreToCount(saved);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) continue;
            mPaint.setColor(axis.getTextColor());
            mPaint.setTextSize(textPx(axis));
            boolean left = axis == mAxisLeft;
            mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? content.left - px(axis.getXOffset()) : content.right + px(axis.getXOffset());
            for (float value : axis.getLabelValues()) {
                canvas.drawText(axis.getFormattedLabel(value), x, pixelY(axis, value) + mPaint.getTextSize() / 3f, mPaint);
            }
        }
    }

    private void drawHighlights(Canvas canvas) {
        if (mIndicesToHighlight == null) return;
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataSetIndex() >= mData.getDataSets().size()) continue;
            IDataSet<? extends Entry> set = mData.getDataSets().get(h.getDataSetIndex());
            if (!set.isHighlightEnabled()) continue;
            float[] pts = {h.getX(), h.getY() * mAnimator.getPhaseY()};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
            h.setDraw(pts[0], pts[1]);
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getHighLightColor());
            mPaint.setStrokeWidth(px(set.getHighlightLineWidth()));
            mPaint.setPathEffect(line == null ? null : line.getDashPathEffectHighlight());
            RectF content = mViewPortHandler.getContentRect();
            if (line == null || line.isVerticalHighlightIndicatorEnabled()) {
                canvas.drawLine(pts[0], content.top, pts[0], content.bottom, mPaint);
            }
            if (line != null && line.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(content.left, pts[1], content.right, pts[1], mPaint);
            }
            mPaint.setPathEffect(null);
            // The marker is drawn here while the canvas is still clipped to the content area, and
            // it gets a new Entry with only the highlight's x and y. MPAndroidChart draws markers
            // after the clip is restored and passes the data set's own entry, so that entry's
            // attached data and subclass reach the marker.
            if (mMarker != null) {
                mMarker.refreshContent(new Entry(h.getX(), h.getY()), h);
                mMarker.draw(canvas, pts[0], pts[1]);
            }
        }
    }

    private float pixelX(float value) {
        float[] pts = {value, 0f};
        mLeftAxisTransformer.pointValuesToPixel(pts);
        return pts[0];
    }

    private float pixelY(YAxis axis, float value) {
        float[] pts = {0f, value};
        getTransformer(axis.getAxisDependency()).pointValuesToPixel(pts);
        return pts[1];
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimator.animateXY(durationMillisX, durationMillisY);
    }

    // endregion

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When touch is off or there is no data, this stub returns View's own handling, and it
        // runs that handling only in these cases. MPAndroidChart calls View's handling on every
        // event and returns false in these cases.
        if (!mTouchEnabled || mData == null || mChartTouchListener == null) return super.onTouchEvent(event);
        return mChartTouchListener.onTouch(this, event);
    }

    // region components and settings

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    /** Null draws no description. */
    public void setDescription(Description description) {
        mDescription = description;
    }

    /** Stored only: no legend is drawn. */
    public Legend getLegend() {
        return mLegend;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(DataRenderer renderer) {
        if (renderer != null) mRenderer = renderer;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public ChartTouchListener<?> getOnTouchListener() {
        return mChartTouchListener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragXEnabled || mDragYEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragXEnabled = enabled;
        mDragYEnabled = enabled;
    }

    public boolean isDragXEnabled() {
        return mDragXEnabled;
    }

    public void setDragXEnabled(boolean enabled) {
        mDragXEnabled = enabled;
    }

    public boolean isDragYEnabled() {
        return mDragYEnabled;
    }

    public void setDragYEnabled(boolean enabled) {
        mDragYEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return mScaleXEnabled || mScaleYEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** Two fingers zoom only while pinch zoom is on. */
    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    /** Stored only: a double tap does not zoom here. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** Stored only: a drag stops when the finger lifts. */
    public boolean isDragDecelerationEnabled() {
        return mDragDecelerationEnabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    public float getDragDecelerationFrictionCoef() {
        return mDragDecelerationFrictionCoef;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    /** When on, the y axes fit the values in view at each draw. */
    public boolean isAutoScaleMinMaxEnabled() {
        return mAutoScaleMinMaxEnabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    // endregion
}
