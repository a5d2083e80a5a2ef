// Stand-in for MPAndroidChart (not served, a renderer): a zoom request of the chart's view port
// (the app only refills its pool; the charts here do not zoom by job).
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ObjectPool;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ZoomJob extends ObjectPool.Poolable {
    private static ObjectPool<ZoomJob> pool = ObjectPool.create(1, new ZoomJob(null, 0f, 0f, 0f, 0f, null, null, null));

    protected ViewPortHandler mViewPortHandler;
    protected float scaleX;
    protected float scaleY;
    protected float xValue;
    protected float yValue;
    protected Transformer mTrans;
    protected YAxis.AxisDependency axisDependency;
    protected View view;

    public ZoomJob(ViewPortHandler viewPortHandler, float scaleX, float scaleY, float xValue, float yValue,
                   Transformer trans, YAxis.AxisDependency axis, View v) {
        mViewPortHandler = viewPortHandler;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.xValue = xValue;
        this.yValue = yValue;
        mTrans = trans;
        axisDependency = axis;
        view = v;
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new ZoomJob(null, 0f, 0f, 0f, 0f, null, null, null);
    }
}
