package com.valvodor.common.ui.highlight.position;

import android.graphics.RectF;

import com.valvodor.common.ui.highlight.HighLight;

/**
 * Places a highlight's tip view: getPosition fills marginInfo from the highlighted rect. offset
 * is extra space the subclass may add (0 by default).
 */
public abstract class OnBaseCallback implements HighLight.OnPosCallback {
    protected float offset;

    public OnBaseCallback() {
    }

    public OnBaseCallback(float offset) {
        this.offset = offset;
    }

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        getPosition(rightMargin, bottomMargin, rectF, marginInfo);
    }

    public abstract void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo);
}
