// Stand-in for the Tuya SDK (not served): TuyaTimelineView — the recording timeline; it keeps what it is given and draws the clips around the current time; it takes no touch.
package com.tuya.smart.android.camera.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TuyaTimelineView extends View {
    private final Paint paint = new Paint();
    private List<TimeBean> recordDataExistTimeClipsList = new ArrayList<>();
    private long currentTimeConfig;
    private long currentTimeInMillisecond;
    private Shader contentShader;
    private TimelineUnitMode unitMode = TimelineUnitMode.Mode_600;

    public TuyaTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<TimeBean> getRecordDataExistTimeClipsList() {
        return recordDataExistTimeClipsList;
    }

    public void setRecordDataExistTimeClipsList(List<TimeBean> clips) {
        recordDataExistTimeClipsList = clips == null ? new ArrayList<>() : clips;
        invalidate();
    }

    public long getCurrentTimeConfig() {
        return currentTimeConfig;
    }

    public void setCurrentTimeConfig(long currentTimeConfig) {
        this.currentTimeConfig = currentTimeConfig;
    }

    public long getCurrentTimeInMillisecond() {
        return currentTimeInMillisecond;
    }

    public void setCurrentTimeInMillisecond(long currentTimeInMillisecond) {
        this.currentTimeInMillisecond = currentTimeInMillisecond;
        invalidate();
    }

    public Shader getContentShader() {
        return contentShader;
    }

    public void setContentShader(Shader contentShader) {
        this.contentShader = contentShader;
        invalidate();
    }

    public void setMiddleCursorColor(int color) {
        paint.setColor(color);
    }

    public void setUnitMode(TimelineUnitMode unitMode) {
        this.unitMode = unitMode;
    }

    /**
     * The flag is ignored: this stub draws no scale marks at all, only the clip bars and the
     * centre cursor.
     */
    public void setShowShortMark(boolean show) {
    }

    /** This timeline is not dragged or scaled, so no bar move or selection is ever reported. */
    public void setOnBarMoveListener(OnBarMoveListener listener) {
    }

    public void setOnSelectedTimeListener(OnSelectedTimeListener listener) {
    }

    public void showSelectTimeArea(boolean show) {
    }

    public void setSelectTimeAreaRange(long start, long end) {
    }

    public void setCanQueryData() {
    }

    public void setQueryNewVideoData(boolean canQuery) {
    }

    /** Seconds shown across the width, centred on the current time. */
    private long span() {
        return unitMode == TimelineUnitMode.Mode_60 ? 600 : unitMode == TimelineUnitMode.Mode_3600 ? 36000 : 6000;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        long centre = currentTimeInMillisecond / 1000;
        float perSecond = width / span();
        Paint bar = new Paint();
        bar.setShader(contentShader);
        for (TimeBean clip : recordDataExistTimeClipsList) {
            float left = width / 2 + (clip.getStartTime() - centre) * perSecond;
            float right = width / 2 + (clip.getEndTime() - centre) * perSecond;
            canvas.drawRect(left, 0, right, getHeight(), bar);
        }
        canvas.drawRect(width / 2 - 1, 0, width / 2 + 1, getHeight(), paint);
    }
}
