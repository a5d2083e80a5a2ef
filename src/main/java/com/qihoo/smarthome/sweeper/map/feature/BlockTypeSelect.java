/*
 * Draws an edit pill (text plus icon) below an anchor point and, when showTypeSelect is on, a
 * panel of four type items, each with an icon and a wrapped label, then maps touches on those
 * drawn areas to a click code in mClickType. setContext must run first: it loads the strings and
 * bitmaps and sets textSize to 8dp, and the draw methods return early without it. render maps the
 * anchor into pt, draws the pill, which sets editBgRectF, and then the panel, which is placed
 * under editBgRectF and records each item's rect. onTouch hit-tests against the rects from the
 * last render. Nothing is drawn or hit unless the shape is editable, selected and in edit-block
 * mode.
 */
package com.qihoo.smarthome.sweeper.map.feature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.smarthome.sweeper.sdk.map.shape.BaseShape;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;
import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;
import com.qihoo.sweeper_map.R;

/**
 * @describe type select 基于区域的中下方的类别选择
 *
 */
public class BlockTypeSelect extends BaseShape {
    private int mId;
    private String mTag;
    /**
     * Shape given at construction and returned by getRelyOnShape; no other code here reads it.
     */
    private IShape mRelyOnShape;
    private PointF mBottomCenterPoint;
    private Context mContext;
    private Bitmap mChangeEditBitmap;
    private String mEditTextStr;
    private TextPaint mEditPaint;
    private Bitmap typeBgBitmap;
    private boolean isSelected;

    /**
     * Replaced by 8dp on each setContext call; the value 32 applies only before that, when
     * drawEditArea returns early anyway.
     */
    private float textSize = 32f;

    /**
     * type_target is loaded from the carpet string, drawn in the third slot and hit-tested as code
     * 100.
     */
    private String type_target, type_dinner, type_sofa, type_other;
    private Bitmap type_target_bitmap, type_dinner_bitmap, type_sofa_bitmap, type_other_bitmap;

    private StaticLayout carpetLayout, dinnerLayout, sofaLayout, otherLayout;

    /**
     * lastWidth and lastHeight hold the pill size from the last drawEditArea; downX and downY hold
     * the last ACTION_DOWN position.
     */
    private float lastWidth, lastHeight, downX, downY;
    private float bottomLineY;
    private int color_block = Color.parseColor("#000000");
    private final int color_white = Color.parseColor("#ffffff");
    private RectF mBounds;
    private float[] pt;
    private RectF editBgRectF;
    private Rect textRectF;
    private RectF editBitmapRectF;
    private RectF typeBgRectF;
    private RectF typeRectFTarget, typeRectFDinner, typeRectFSofa, typeRectFOther, typeRectFTemp;
    private float typeBitmapWidth, divideWidth, topDivideWidth, typeBgHeight, typeBgWidth;
    private Rect measureTextRect;
    private boolean showTypeSelect;
    private boolean editBlockArea;
    private RectF lastTextRectF, allBgRectF;
    private int typeTextRectHeight;
    /**
     * Code of the last hit, with 0 meaning none pending.
     */
    private int mClickType;

    public BlockTypeSelect(int id, String tag, IShape relyOnShape, PointF bottomCenterPoint) {
        mBounds = new RectF();
        pt = new float[2];
        editBgRectF = new RectF();
        textRectF = new Rect();
        measureTextRect = new Rect();
        editBitmapRectF = new RectF();
        typeBgRectF = new RectF();
        typeRectFTarget = new RectF();
        typeRectFDinner = new RectF();
        typeRectFSofa = new RectF();
        typeRectFOther = new RectF();
        typeRectFTemp = new RectF();
        lastTextRectF = new RectF();
        allBgRectF = new RectF();

        mId = id;
        mTag = tag;
        mRelyOnShape = relyOnShape;
        mBottomCenterPoint = bottomCenterPoint;
        mEditPaint = new TextPaint();
        mEditPaint.setAntiAlias(true);
        mEditPaint.setStyle(Paint.Style.FILL);
        mEditPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IShape getRelyOnShape() {
        return mRelyOnShape;
    }

    /**
     * A null context is ignored and leaves earlier resources in place. Each resource loads only
     * while it is still empty or null, so a later call with a new context keeps the old strings
     * and bitmaps, while textSize is recomputed from the new display metrics.
     */
    public void setContext(Context context) {
        if (context == null) {
            return;
        }
        mContext = context;

        if (TextUtils.isEmpty(mEditTextStr)) {
            mEditTextStr = loadString(R.string.area_edit_str);
        }
        textSize = getSize(8f);
        if (mChangeEditBitmap == null) {
            mChangeEditBitmap = loadBitmap(R.drawable.icon_area_sweep_edit);
        }

        if (typeBgBitmap == null) {
            typeBgBitmap = loadBitmap(R.drawable.bg_area_select);
        }

        //prepare type item
        if (TextUtils.isEmpty(type_target)) {
            type_target = loadString(R.string.area_sweep_carpet);
        }
        if (type_target_bitmap == null) {
            type_target_bitmap = loadBitmap(R.drawable.icon_area_select_carpet);
        }

        if (TextUtils.isEmpty(type_dinner)) {
            type_dinner = loadString(R.string.area_sweep_dinner);
        }
        if (type_dinner_bitmap == null) {
            type_dinner_bitmap = loadBitmap(R.drawable.icon_area_selct_dinner);
        }

        if (TextUtils.isEmpty(type_sofa)) {
            type_sofa = loadString(R.string.area_sweep_sofa);
        }
        if (type_sofa_bitmap == null) {
            type_sofa_bitmap = loadBitmap(R.drawable.icon_area_select_sofa);
        }

        if (TextUtils.isEmpty(type_other)) {
            type_other = loadString(R.string.area_sweep_other);
        }
        if (type_other_bitmap == null) {
            type_other_bitmap = loadBitmap(R.drawable.icon_area_select_other);
        }
    }

    @Override
    public void setSelected(boolean select) {
        isSelected = select;
    }

    public void setShowTypeSelect(boolean showTypeSelect) {
        this.showTypeSelect = showTypeSelect;
    }

    public boolean isShowTypeSelect() {
        return showTypeSelect;
    }

    @Override
    public RectF getBounds() {
        // Zero-area rect at the anchor, reusing and overwriting mBounds.
        mBounds.set(mBottomCenterPoint.x, mBottomCenterPoint.y, mBottomCenterPoint.x, mBottomCenterPoint.y);
        return mBounds;
    }

    public void setScreenPoint(PointF screenPoint) {
        if (screenPoint != null) {
            mBottomCenterPoint = GeomUtils.convertToWorldSpace(getMatrix(), screenPoint);
        }
    }

    @Override
    public void render(Canvas canvas) {
        if (mBottomCenterPoint != null) {
            pt[0] = mBottomCenterPoint.x;
            pt[1] = mBottomCenterPoint.y;
            // Mapping happens before the editable and selected check, so a hidden frame still
            // updates pt but leaves the hit rects used by onTouch unchanged.
            mapPoints(pt);
            if (!isEditable() || !isSelected) {
                return;
            }
            //draw area bottom select circle part
            drawEditArea(canvas);

            //draw type select  area
            drawTypeMore(canvas);
        }
    }

    public float getBaseline(Paint paint, RectF rectF) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Same centering as in BlockTypeLabel: the center is shifted by half of the font's top
        // plus bottom, then truncated to an int.
        return (int) (rectF.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2);
    }

    public void drawEditArea(Canvas canvas) {
        // Requires the text and icon that setContext loads, plus edit-block mode; otherwise
        // editBgRectF keeps its previous value, which is empty before the first draw, so contains
        // misses it.
        if (mEditTextStr == null || mChangeEditBitmap == null || !editBlockArea) {
            return;
        }
        mEditPaint.setColor(color_white);
        mEditPaint.setTextSize(textSize);
        mEditPaint.getTextBounds(mEditTextStr, 0, mEditTextStr.length(), textRectF);

        //编辑状态
        //edit background rectF
        lastHeight = textRectF.height() * 3;
        // Example: text bounds 40 wide and 10 high give a pill 80 by 30, centered on pt[0] and
        // starting 30 below pt[1]; corner radius 15 makes its ends fully round.
        lastWidth = textRectF.height() * 4 + textRectF.width();
        editBgRectF.set(pt[0] - lastWidth / 2, pt[1] + textRectF.height() * 3
                , pt[0] + lastWidth / 2, pt[1] + textRectF.height() * 3 + lastHeight);
        mEditPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(editBgRectF, lastHeight / 2, lastHeight / 2, mEditPaint);

        //edit text
        mEditPaint.setColor(color_block);
        float lastEditDrawBaseLine = getBaseline(mEditPaint, editBgRectF);
        // The text is centered at left + h + w/2, so with h 10 and w 40 it occupies
        // left+10..left+50.
        canvas.drawText(mEditTextStr, editBgRectF.left + textRectF.height() + textRectF.width() / 2f, lastEditDrawBaseLine, mEditPaint);

        //edit icon
        editBitmapRectF.set(editBgRectF.left + textRectF.height() + textRectF.width()
                , editBgRectF.top + textRectF.height() / 2f, editBgRectF.right - textRectF.height()
                , editBgRectF.bottom - textRectF.height() / 2);
        // The icon runs from the end of the text to h before the right edge and is inset h/2 top
        // and bottom; in the example that is left+50..left+70 by top+5..bottom-5, a 20 by 20
        // square.
        canvas.drawBitmap(mChangeEditBitmap, null, editBitmapRectF, mEditPaint);
    }

    public void drawTypeMore(Canvas canvas) {
        // Returns while the panel is hidden, before setContext, or outside edit-block mode; the
        // four item rects then keep their last values, which is why onTouch also checks
        // isShowTypeSelect.
        if (!showTypeSelect || mContext == null || !editBlockArea) {
            return;
        }
        //sweep direction show more type
        typeBgWidth = getSize(247f);
        typeBgHeight = getSize(102f);
        typeBitmapWidth = getSize(48f);
        divideWidth = getSize(5f);
        topDivideWidth = getSize(20f);

        //layout type item through textSize
        mEditPaint.setTextSize(textSize);
        mEditPaint.setColor(color_block);

        mEditPaint.getTextBounds(type_target, 0, type_target.length(), measureTextRect);
        typeTextRectHeight = measureTextRect.height();

        dinnerLayout = new StaticLayout(type_dinner, mEditPaint, (int) typeBitmapWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        // Each label wraps at the icon width; the panel height ends up as the largest of 102dp and
        // the four label heights.
        typeBgHeight = Math.max(typeBgHeight, dinnerLayout.getHeight());
        sofaLayout = new StaticLayout(type_sofa, mEditPaint, (int) typeBitmapWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        typeBgHeight = Math.max(typeBgHeight, sofaLayout.getHeight());
        carpetLayout = new StaticLayout(type_target, mEditPaint, (int) typeBitmapWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        typeBgHeight = Math.max(typeBgHeight, carpetLayout.getHeight());
        otherLayout = new StaticLayout(type_other, mEditPaint, (int) typeBitmapWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        typeBgHeight = Math.max(typeBgHeight, otherLayout.getHeight());

        //type background rect
        typeBgRectF.set((editBgRectF.left + editBgRectF.right) / 2 - typeBgWidth / 2, editBgRectF.bottom
                , (editBgRectF.left + editBgRectF.right) / 2 + typeBgWidth / 2, editBgRectF.bottom + typeBgHeight + topDivideWidth / 4);
        // The panel is centered horizontally under the pill, starts at its bottom, and gets an
        // extra 5dp (a quarter of topDivideWidth) of height.
        canvas.drawBitmap(typeBgBitmap, null, typeBgRectF, mEditPaint);

        //layout type item
        //type-dinner
        typeRectFTemp.set(typeBgRectF.left + topDivideWidth, typeBgRectF.top + topDivideWidth
                , typeBgRectF.left + topDivideWidth + typeBitmapWidth, typeBgRectF.top + topDivideWidth + typeBitmapWidth);
        // Each hit rect is the 48dp icon extended by another 48dp below it to cover the label.
        // Items run left to right as dinner, sofa, target, other, starting 20dp in from the
        // panel's left and top; four icons and three 5dp gaps end 227dp from the left, leaving
        // 20dp inside the 247dp panel.
        typeRectFDinner.set(typeRectFTemp.left, typeRectFTemp.top, typeRectFTemp.right, typeRectFTemp.bottom + typeBitmapWidth);
        canvas.drawBitmap(type_dinner_bitmap, null, typeRectFTemp, mEditPaint);
        // The label's layout origin is moved to the icon's horizontal center and bottom edge.
        drawAutoText(dinnerLayout, canvas, typeRectFDinner.left + typeBitmapWidth / 2f, typeRectFTemp.bottom);
        //type-sofa
        typeRectFTemp.set(typeRectFDinner.right + divideWidth, typeRectFDinner.top
                , typeRectFDinner.right + divideWidth + typeBitmapWidth, typeRectFDinner.top + typeBitmapWidth);
        // Each following item starts divideWidth past the previous hit rect's right edge and
        // shares its top.
        typeRectFSofa.set(typeRectFTemp.left, typeRectFTemp.top, typeRectFTemp.right, typeRectFTemp.bottom + typeBitmapWidth);
        canvas.drawBitmap(type_sofa_bitmap, null, typeRectFTemp, mEditPaint);
        drawAutoText(sofaLayout, canvas, typeRectFSofa.left + typeBitmapWidth / 2f, typeRectFTemp.bottom);
        //type-target
        typeRectFTemp.set(typeRectFSofa.right + divideWidth, typeRectFSofa.top
                , typeRectFSofa.right + divideWidth + typeBitmapWidth, typeRectFSofa.top + typeBitmapWidth);
        typeRectFTarget.set(typeRectFTemp.left, typeRectFTemp.top, typeRectFTemp.right, typeRectFTemp.bottom + typeBitmapWidth);
        canvas.drawBitmap(type_target_bitmap, null, typeRectFTemp, mEditPaint);
        drawAutoText(carpetLayout, canvas, typeRectFTarget.left + typeBitmapWidth / 2f, typeRectFTemp.bottom);
        //type-other
        typeRectFTemp.set(typeRectFTarget.right + divideWidth, typeRectFTarget.top
                , typeRectFTarget.right + divideWidth + typeBitmapWidth, typeRectFTarget.top + typeBitmapWidth);
        typeRectFOther.set(typeRectFTemp.left, typeRectFTemp.top, typeRectFTemp.right, typeRectFTemp.bottom + typeBitmapWidth);
        canvas.drawBitmap(type_other_bitmap, null, typeRectFTemp, mEditPaint);
        drawAutoText(otherLayout, canvas, typeRectFOther.left + typeBitmapWidth / 2f, typeRectFTemp.bottom);
    }

    private void drawAutoText(StaticLayout staticLayout, Canvas canvas, float x, float y) {
        if (staticLayout == null) {
            return;
        }
        // save and restore undo the translate, so later draws use the original canvas origin.
        canvas.save();
        canvas.translate(x, y);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    private float getSize(float inDipUnit) {
        // Dereferences mContext; callers reach it only after setContext or behind the mContext
        // null check in drawTypeMore.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, inDipUnit, mContext.getApplicationContext().getResources().getDisplayMetrics());
    }

    private Bitmap loadBitmap(int resId) {
        return BitmapFactory.decodeResource(mContext.getResources(), resId);
    }

    public void setEditBlockArea(boolean editBlockArea) {
        this.editBlockArea = editBlockArea;
    }

    private String loadString(int id) {
        return mContext.getString(id);
    }

    public int getClickType() {
        return mClickType;
    }

    public void setClickType(int clickType) {
        // Apart from ACTION_CANCEL, this is the only way mClickType is cleared, since ACTION_UP
        // leaves it set.
        mClickType = clickType;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Touch coordinates are compared against rects from the last render. The edit pill takes
        // precedence over the type items, and type items count only while the panel is shown. A
        // down that hits nothing, or any touch while not editable, selected or in edit-block mode,
        // leaves mClickType as it was; here it is changed only by a hit, a cancel or setClickType.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // downX and downY are recorded before this check, even when the touch is then
                // ignored.
                if (!isEditable() || !isSelected || !editBlockArea) {
                    break;
                }
                // click types: 99 edit, 100 carpet, 200 dinner, 300 sofa, 400 other
                if (editBgRectF.contains(downX, downY)) {
                    mClickType = 99;
                } else if (typeRectFTarget.contains(downX, downY) && isShowTypeSelect()) {
                    mClickType = 100;
                } else if (typeRectFDinner.contains(downX, downY) && isShowTypeSelect()) {
                    mClickType = 200;
                } else if (typeRectFSofa.contains(downX, downY) && isShowTypeSelect()) {
                    mClickType = 300;
                } else if (typeRectFOther.contains(downX, downY) && isShowTypeSelect()) {
                    mClickType = 400;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Up reports the click to the shape click handler.
                if (isSelected && isEditable() && mClickType != 0) {
                    handleShapeClick(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled press is dropped, so it cannot fire on a later up.
                mClickType = 0;
                break;
            default:
                break;
        }
        // While a code is pending and the shape is selected and editable, every event is consumed
        // here, and because up does not reset the code, later gestures are consumed too until
        // setClickType(0) or a cancel. Otherwise the base class handles the event.
        if (isSelected && isEditable() && mClickType != 0) {
            return true;
        }
        return super.onTouch(v, ev);
    }
}
