/*
 * Draws the mask into an offscreen bitmap the size of the view, punches each shown highlight's
 * shape through it with a clearing paint, then draws the bitmap to the screen. Tip layouts are
 * real child views laid over the mask. In next mode, current picks the one highlight shown, and
 * showNext advances it, rebuilding the tips and redrawing.
 */
package com.valvodor.common.ui.highlight.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valvodor.common.ui.highlight.HighLight;

import java.util.List;

/**
 * Full-screen overlay: a mask of maskColor with holes over the highlighted views, and each
 * highlight's tip layout placed by its position callback. With next mode on, only the current
 * highlight is shown.
 */
@SuppressLint("ViewConstructor")
public class HighLightView extends FrameLayout {
    private final HighLight highLight;
    private final List<HighLight.ViewPosInfo> infos;
    private final int maskColor;
    private final boolean next;
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current = 0;
    private Bitmap maskBitmap;

    public HighLightView(Context context, HighLight highLight, int maskColor, List<HighLight.ViewPosInfo> infos, boolean next) {
        super(context);
        this.highLight = highLight;
        this.maskColor = maskColor;
        this.infos = infos;
        this.next = next;
        // FrameLayout skips onDraw unless this is cleared, and the mask is drawn there.
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // CLEAR makes every pixel a shape touches fully transparent, which is what opens the
        // holes.
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        holePaint.setColor(Color.TRANSPARENT);
        addTips();
    }

    private void addTips() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < infos.size(); i++) {
            if (next && i != current) {
                continue;
            }
            HighLight.ViewPosInfo info = infos.get(i);
            View tip = inflater.inflate(info.layoutId, this, false);
            // Tips span the width and wrap their height; the float margins are truncated, so 12.7
            // becomes 12.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) info.marginInfo.topMargin;
            params.leftMargin = (int) info.marginInfo.leftMargin;
            params.rightMargin = (int) info.marginInfo.rightMargin;
            params.bottomMargin = (int) info.marginInfo.bottomMargin;
            addView(tip, params);
        }
    }

    /**
     * Moves to the next highlight; false when there is none.
     */
    public boolean showNext() {
        // With 3 highlights, current goes 0, 1, 2, and the next call returns false.
        if (!next || current >= infos.size() - 1) {
            return false;
        }
        current++;
        addTips();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero-sized bitmap cannot be created, so nothing is drawn before layout.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // The bitmap is reused until the view's size changes.
        if (maskBitmap == null || maskBitmap.getWidth() != getWidth() || maskBitmap.getHeight() != getHeight()) {
            maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        // Refilled every frame so that holes from an earlier highlight do not stay open.
        maskBitmap.eraseColor(maskColor);
        Canvas maskCanvas = new Canvas(maskBitmap);
        for (int i = 0; i < infos.size(); i++) {
            if (next && i != current) {
                continue;
            }
            HighLight.ViewPosInfo info = infos.get(i);
            // A highlight without a shape shows only its tip.
            if (info.lightShape != null) {
                info.lightShape.shape(maskCanvas, holePaint, info);
            }
        }
        // Children are drawn after onDraw, so the tips sit above the mask.
        canvas.drawBitmap(maskBitmap, 0, 0, null);
    }

    public HighLight getHighLight() {
        return highLight;
    }
}
