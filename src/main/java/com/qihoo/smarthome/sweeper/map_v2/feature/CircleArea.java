/*
 * Draws a circular area with a fill, a border, an optional pattern fill and a blinking border.
 * While the area is editable and selected, it also draws a bounding box with four corner handles
 * and a size label in metres, feet or 坪. Colors are kept as ints and pushed onto reused Paint
 * objects on every render, because both the pattern branch and the anchor drawing change those
 * paints. getBitmapShader returns null here, so the pattern branch of render runs only when a
 * subclass supplies a shader. Blinking is delegated to an AreaBlinkHelper whose line width is
 * seeded with the border width in the constructor.
 */
package com.qihoo.smarthome.sweeper.map_v2.feature;

import com.qihoo.smarthome.sweeper.map.feature.AreaBlinkHelper;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import com.qihoo.smarthome.sweeper.Utils;
import com.qihoo.smarthome.sweeper.entity.ShapeCircle;
import com.qihoo.smarthome.sweeper.helper.PreferencesHelper;
import com.qihoo.smarthome.sweeper.sdk.map.shape.ForbidCircleShape;
import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;
import com.qihoo.sweeper_map.map.SweeperMapViewController;

import java.util.Locale;

public class CircleArea extends ForbidCircleShape {
    private Paint mPaintFill = new Paint();
    private Paint mPaintFillBitmap = new Paint();
    private Paint mPaintBorder = new Paint();
    private Paint mPaintRectfBg = new Paint();
    private Paint mPaintAnchor = new Paint();
    private Paint mPaintText = new Paint();
    private Paint mPaintTextBg = new Paint();
    private int mPaintFillColor;
    private int mPaintBorderColor;
    private int mPaintBitmapFillColor;
    private int mPaintBitmapBorderColor;
    private float mBorderWidth = 25f;
    private int mLengthUnitType = 0;
    /**
     * Seeded from the default of 25 in the constructor; a later setBorderWidth call does not
     * reseed it.
     */
    private AreaBlinkHelper helper = new AreaBlinkHelper();
    private float cornerWidth;
    private RectF arcRect = new RectF();
    /**
     * Holds the padded label background rectangle from the last drawWidthAndHeight call, in the
     * label's translated coordinates.
     */
    protected Rect widthAndHeightRect = new Rect();
    public CircleArea(ShapeCircle shape) {
        // The base shape gets a fresh Paint; render draws only with the paints declared in this
        // class.
        super(new PointF(shape.getPointX(), shape.getPointY()), shape.getRadius(), new Paint());

        mPaintFill.setAntiAlias(true);
        mPaintFill.setStyle(Paint.Style.FILL_AND_STROKE);


        mPaintFillBitmap.setAntiAlias(true);
        mPaintFillBitmap.setStyle(Paint.Style.FILL_AND_STROKE);

        mPaintBorder.setAntiAlias(true);
        mPaintBorder.setStyle(Paint.Style.STROKE);

        mPaintRectfBg.setAntiAlias(true);
        mPaintRectfBg.setStyle(Paint.Style.STROKE);
        mPaintRectfBg.setColor(Color.parseColor("#308EF7"));

        mPaintAnchor.setAntiAlias(true);

        mPaintText.setColor(Color.parseColor("#ff333333"));
        mPaintText.setStyle(Paint.Style.FILL);
        mPaintText.setAntiAlias(true);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        mPaintText.setTextSize(32f);

        mPaintTextBg.setStyle(Paint.Style.FILL);
        helper.initBlinkLineWidth(mBorderWidth);

    }

    public void setFillColor(int color) {
        mPaintFillColor = color;
        mPaintFill.setColor(color);
    }

    public void setBorderColor(int color) {
        mPaintBorderColor = color;
        mPaintBorder.setColor(color);
        // The anchor paint copies every attribute of the border paint as it is at this moment,
        // including style and width.
        mPaintAnchor.set(mPaintBorder);
    }

    public void setBitmapFillColor(int color) {
        mPaintBitmapFillColor = color;
        mPaintFillBitmap.setColor(color);
    }

    public void setBitmapBorderColor(int color) {
        // Only stored here; render applies it to the border paint when a pattern shader is
        // present.
        mPaintBitmapBorderColor = color;
    }

    public void setBorderWidth(float borderWidth) {
        mBorderWidth = borderWidth;
    }

    @Override
    public void render(Canvas canvas) {

        mapRect(rectF, mRectF);

        // The border stroke and the selection box both use half the mapped border width.
        float lineW = mapRadius(mBorderWidth)/2;


        // Colors are reapplied on every frame because drawLineAnchor recolors mPaintBorder, and
        // the pattern case swaps both paints to the bitmap colors.
        if(getBitmapShader()!=null){
            mPaintFill.setColor(mPaintBitmapFillColor);
            mPaintBorder.setColor(mPaintBitmapBorderColor);
        }else {
            mPaintFill.setColor(mPaintFillColor);
            mPaintBorder.setColor(mPaintBorderColor);

        }
        mPaintBorder.setStrokeWidth(lineW);
        mPaintRectfBg.setStrokeWidth(lineW);

        if(getBitmapShader()!=null) {
            float ff = Math.abs(mRadius);
            // With a pattern, a solid circle in the bitmap fill color is drawn first, and the
            // shader-filled circle is then drawn over it.
            canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, ff, mPaintFillBitmap);
            mPaintFill.setShader(getBitmapShader());
        }else{
            // mPaintFill is reused across frames, so a shader left from an earlier patterned frame
            // has to be removed.
            if(mPaintFill.getShader()!=null)
                mPaintFill.setShader(null);
        }

        canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, Math.abs(mRadius), mPaintFill);

        // The blink width is mapped the same way as the border width; blinking never applies while
        // the area is editable.
        if(helper.isBlinkEnable() && !isEditable()) {
            float mWidth = mapRadius(helper.getBlinkLineWidth());
            mPaintBorder.setStrokeWidth(mWidth);
            canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, Math.abs(mRadius), mPaintBorder);
        }else{
            canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, Math.abs(mRadius), mPaintBorder);
        }

        if (isEditable()&&isSelected()) {
            // This becomes the ring's stroke width: drawLineAnchor gives it to mPaintBorder, and
            // the anchor paint then copies those settings.
            float anchorRadius = mapRadius(mBorderWidth) / 2 ;

            canvas.drawRect(rectF, mPaintRectfBg);

            drawLineAnchor(canvas,rectF.left , rectF.top , anchorRadius, mPaintAnchor);
            drawLineAnchor(canvas,rectF.right , rectF.top , anchorRadius, mPaintAnchor);
            drawLineAnchor(canvas,rectF.left , rectF.bottom , anchorRadius, mPaintAnchor);
            drawLineAnchor(canvas,rectF.right, rectF.bottom, anchorRadius, mPaintAnchor);

            // rectF is in screen space, so it is converted back through the matrix to world units
            // before the size is measured.
            RectF worldRectf = GeomUtils.convertToWorldSpace(getMatrix(), this.rectF);
            String widthAndHeightStr = getSizeString(worldRectf.width(), worldRectf.height());

            drawWidthAndHeight(canvas,( rectF.left+rectF.right)/2,rectF.bottom,widthAndHeightStr);
        }
    }

    private void drawLineAnchor(Canvas canvas, float left, float top, float lineW, Paint paint){
        paint.setStrokeWidth(lineW);

        // Recolors the shared border paint; render resets its color on the next call.
        mPaintBorder.setColor(Color.parseColor("#308EF7"));
        mPaintBorder.setStrokeWidth(lineW);

        // Each handle is a white disk 12 dp across, outlined by a full 360-degree arc drawn with a
        // copy of mPaintBorder.
        cornerWidth = Utils.dip2px(SweeperMapViewController.context,12f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawCircle(left , top,cornerWidth /2,paint);

        paint.setStyle(Paint.Style.STROKE);
        // set() copies every attribute of mPaintBorder, replacing the style and width set just
        // before.
        paint.set(mPaintBorder);
        arcRect.set(left - cornerWidth/2,top - cornerWidth/2,left + cornerWidth/2, top +cornerWidth/2);
        canvas.drawArc(arcRect,0,360,false,paint);
    }

    /**
     * 在区域下方绘制尺寸文字
     */
    private void drawWidthAndHeight(Canvas canvas, float x, float y, String str){
        Rect bounds= new Rect();
        mPaintText.getTextBounds(str,0,str.length(),bounds);

        // getTextBounds measures relative to the baseline origin, and half the text width is used
        // to center the label on x.
        float offset = bounds.width()/2f;

        // Pads the background by 10 px on every side.
        bounds.inset(-10, -10);
        canvas.save();
        // Example: text 120 px wide at x 500 gives an offset of 60, so the origin moves to 440,
        // and the centered text at local x 60 lands on 500. The baseline sits one padded height
        // below y.
        canvas.translate(x - offset, y + bounds.height());

        // Both stops use the same color, so the background is a uniform translucent fill.
        LinearGradient lg = new LinearGradient(
                bounds.left,
                bounds.top,
                bounds.right,
                bounds.bottom,
                new int[]{Color.parseColor("#99FFFFFF"), Color.parseColor("#99FFFFFF")},
                new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
        mPaintTextBg.setShader(lg);
        canvas.drawRect(bounds, mPaintTextBg);

        canvas.drawText(str, offset, 0, mPaintText);
        canvas.restore();
        widthAndHeightRect = bounds;
    }

    private String getSizeString(float widthF, float heightF) {
        String widthAndHeightStr  = "";

        // World lengths are divided by 1000 and printed with an m suffix; an area 2500 by 1200
        // shows "2.5m x 1.2m".
        widthF = Math.abs(widthF) / 1000f;
        heightF = Math.abs(heightF) / 1000f;

        // The unit comes from the stored preference index read through PreferencesHelper.
        int unitIndex = PreferencesHelper.getCurrentUnitIndex(SweeperMapViewController.context);
        if (unitIndex == 0) {
            widthAndHeightStr = String.format(Locale.getDefault(),"%.1fm x %.1fm", widthF, heightF);
        } else if (unitIndex == 1) {
            // At 3.28084 feet per metre, the same area becomes "8.2ft x 3.9ft".
            widthF = widthF * 3.28084f;
            heightF = heightF * 3.28084f;
            widthAndHeightStr = String.format(Locale.getDefault(),"%.1fft x %.1fft",widthF, heightF);
        } else {
            // Any other index prints a single number: width times height in metres times 0.3. For
            // 2.5 by 1.2 this gives "0.9坪".
            float sc = widthF * heightF * 0.3f;
            widthAndHeightStr = String.format(Locale.getDefault(),"%.1f坪", sc);
        }
        return widthAndHeightStr;
    }


    public BitmapShader getBitmapShader() {
        // Subclasses override this to turn on the patterned fill in render.
        return null;
    }

    public int getLengthUnitType() {
        return mLengthUnitType;
    }

    public void setLengthUnitType(int mLengthUnitType) {
        this.mLengthUnitType = mLengthUnitType;
    }

    public void setBlinkEnable(boolean enable){
        helper.setBlinkEnable(enable);
    }

    public void doBlink(){
        helper.doBlink();
    }
}
