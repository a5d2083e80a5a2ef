/*
 * Wraps a deletable rectangle used for carpet areas with two switches: isRender decides whether
 * the area is drawn, and mShowBitmapShader decides whether the stored pattern shader is handed out
 * to the base class. A CarpetQuestionLabel is created once from the area's id and the center of
 * the rectangle passed to the constructor. Touches are ignored entirely unless isTouchEvent() is
 * true.
 */
package com.qihoo.smarthome.sweeper.map_v2.feature;

import com.qihoo.smarthome.sweeper.map.feature.DeletableRectArea;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.entity.SweepArea;
import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;

/**
 * 地毯区域绘制
 */

public class CarpetRectArea extends DeletableRectArea {
    private BitmapShader mBitmapShader;
    public boolean isRender = true;
    public boolean mShowBitmapShader = true;
    private CarpetQuestionLabel mLabel;

    public CarpetRectArea(RectF rectF, SweepArea item, Bitmap mBitmapDelete) {
        super(rectF, item, mBitmapDelete);

        // The label position comes from the initial rectangle only; nothing in this class moves it
        // when the area changes.
        mLabel=new CarpetQuestionLabel(item.getId(), GeomUtils.getRectFCenter(rectF));
    }

    public CarpetQuestionLabel getLabel(){
        return mLabel;
    }

    public void setShowBitmapShader(boolean isShow){
        mShowBitmapShader = isShow;
    }

    @Override
    public void setBitmapShader(BitmapShader shader) {
        mBitmapShader = shader;
    }

    @Override
    public BitmapShader getBitmapShader() {
        // Returning null instead of clearing mBitmapShader lets the pattern be hidden and later
        // shown again without setting the shader again.
        if(mShowBitmapShader){
            return mBitmapShader;
        }else{
            return null;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(!isTouchEvent()){
            return false;
        }
        return super.onTouch(view, event);
    }

    public boolean isRender() {
        return isRender;
    }

    public void setRender(boolean render) {
        isRender = render;
    }

    @Override
    public void render(Canvas canvas) {
        if(isRender){
            super.render(canvas);
        }
    }
}
