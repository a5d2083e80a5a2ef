/*
 * Draws an HSV wheel and a ring-shaped selector inside a FrameLayout that can also host a FlagView
 * above the selector. Hue and saturation live in hsv. The value comes from the attached
 * BrightnessSlideBar when there is one, and from hsv[2] otherwise. A touch updates hsv from the
 * touch point, pushes the new colour to the bar, moves the flag and reports through notifyColor;
 * the bar calls back through onBrightnessChanged. Colours set from code reset the selector
 * position, so onDraw recomputes it from hsv.
 */
package com.valvodor.common.widget.colorpickerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.valvodor.common.widget.colorpickerview.flag.FlagMode;
import com.valvodor.common.widget.colorpickerview.flag.FlagView;
import com.valvodor.common.widget.colorpickerview.listeners.ColorEnvelopeListener;
import com.valvodor.common.widget.colorpickerview.sliders.BrightnessSlideBar;

/**
 * HSV color wheel: the angle is the hue and the distance from the center the saturation; an
 * attached brightness bar sets the value. The listener hears each color, on every move or only
 * when the finger lifts, per the action mode.
 */
public class ColorPickerView extends FrameLayout {
    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float selectorRadius;
    /**
     * Hue in degrees from 0 to 360, then saturation and value from 0 to 1; the start values are
     * white.
     */
    private final float[] hsv = {0f, 0f, 1f};
    private ActionMode actionMode = ActionMode.ALWAYS;
    private ColorEnvelopeListener colorListener;
    private BrightnessSlideBar brightnessSlider;
    private FlagView flagView;
    /**
     * -1 marks the selector position as unknown, and onDraw then derives it from hsv and the
     * current radius.
     */
    private float selectorX = -1;
    private float selectorY = -1;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default, so this call is needed for the wheel to be drawn at
        // all.
        setWillNotDraw(false);
        selectorRadius = 10 * getResources().getDisplayMetrics().density;
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        selectorPaint.setColor(Color.WHITE);
    }

    public void setActionMode(ActionMode actionMode) {
        this.actionMode = actionMode;
    }

    public void setColorListener(ColorEnvelopeListener listener) {
        this.colorListener = listener;
    }

    public void setFlagView(FlagView flagView) {
        // The old flag is removed first, so at most one flag child is hosted.
        if (this.flagView != null) {
            removeView(this.flagView);
        }
        this.flagView = flagView;
        if (flagView != null) {
            addView(flagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Flags in LAST or FADE mode start hidden and appear only through onTouchEvent.
            flagView.setVisibility(flagView.getFlagMode() == FlagMode.ALWAYS ? VISIBLE : INVISIBLE);
        }
    }

    public void attachBrightnessSlider(BrightnessSlideBar slider) {
        this.brightnessSlider = slider;
        slider.attachColorPickerView(this);
        // The bar gets the current colour right away, so its gradient matches the wheel before any
        // touch.
        slider.notifyColor(getColor());
    }

    public int getColor() {
        // When a bar is attached, its brightness overrides hsv[2].
        float[] color = {hsv[0], hsv[1], brightnessSlider == null ? hsv[2] : brightnessSlider.getBrightness()};
        return Color.HSVToColor(color);
    }

    /**
     * Moves the selector to the color and reports it as not from the user.
     */
    public void selectByHsvColor(int color) {
        selectColorWithoutListener(color);
        notifyColor(false);
    }

    public void selectColorWithoutListener(int color) {
        // colorToHSV fills all three parts, value included. The bar then receives the full colour
        // and takes that value as its brightness, so getColor gives back the same colour.
        Color.colorToHSV(color, hsv);
        if (brightnessSlider != null) {
            brightnessSlider.notifyColor(color);
        }
        selectorX = -1;
        invalidate();
    }

    /**
     * Called by the brightness bar while it moves; done when the finger lifts.
     */
    public void onBrightnessChanged(boolean done) {
        // This follows the same rule as a wheel touch: report on every move in ALWAYS mode,
        // otherwise only when the bar's finger lifts.
        if (actionMode == ActionMode.ALWAYS || done) {
            notifyColor(true);
        }
    }

    private float radius() {
        // The radius leaves selectorRadius free, so the selector ring fits when it sits on the
        // rim. For example, 300 by 200 of content gives 100 - selectorRadius.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - selectorRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = radius();
        if (radius <= 0) {
            return;
        }
        Shader hue = new SweepGradient(cx, cy, new int[]{Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED}, null);
        Shader saturation = new RadialGradient(cx, cy, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        // A white-to-transparent radial gradient drawn over the hue sweep makes the centre white
        // (saturation 0) and the rim the pure hue (saturation 1).
        wheelPaint.setShader(new ComposeShader(hue, saturation, PorterDuff.Mode.SRC_OVER));
        canvas.drawCircle(cx, cy, radius, wheelPaint);
        if (selectorX < 0) {
            // The angle is negated because canvas y grows downward: hue 90 gives sin(-90°) = -1,
            // which places the selector above the centre.
            double angle = Math.toRadians(-hsv[0]);
            selectorX = (float) (cx + Math.cos(angle) * hsv[1] * radius);
            selectorY = (float) (cy + Math.sin(angle) * hsv[1] * radius);
        }
        canvas.drawCircle(selectorX, selectorY, selectorRadius, selectorPaint);
        if (flagView != null) {
            flagView.setX(selectorX - flagView.getWidth() / 2f);
            flagView.setY(selectorY - flagView.getHeight() - selectorRadius);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = radius();
        if (!isEnabled() || radius <= 0) {
            return false;
        }
        float dx = event.getX() - cx;
        float dy = event.getY() - cy;
        float distance = (float) Math.hypot(dx, dy);
        // A touch outside the wheel is pulled back onto the rim in the same direction, so
        // saturation stays at most 1.
        if (distance > radius) {
            dx = dx * radius / distance;
            dy = dy * radius / distance;
            distance = radius;
        }
        selectorX = cx + dx;
        selectorY = cy + dy;
        // Using -dy makes up the positive direction. atan2 gives -180 to 180, and negatives get
        // 360 added. For a touch straight up at half the radius, atan2(r/2, 0) gives hue 90 and
        // saturation 0.5.
        float hue = (float) Math.toDegrees(Math.atan2(-dy, dx));
        hsv[0] = hue < 0 ? hue + 360 : hue;
        hsv[1] = distance / radius;
        if (brightnessSlider != null) {
            brightnessSlider.notifyColor(getColor());
        }
        invalidate();
        boolean up = event.getAction() == MotionEvent.ACTION_UP;
        if (flagView != null) {
            FlagMode mode = flagView.getFlagMode();
            // A FADE flag is visible while the finger is down and hidden on lift; a LAST flag does
            // the reverse.
            if (mode == FlagMode.FADE) {
                flagView.setVisibility(up ? INVISIBLE : VISIBLE);
            } else if (mode == FlagMode.LAST) {
                flagView.setVisibility(up ? VISIBLE : INVISIBLE);
            }
        }
        if (actionMode == ActionMode.ALWAYS || up) {
            notifyColor(true);
        }
        // While the finger is down, the parent may not intercept, so a scrolling parent does not
        // take over the drag; on lift it may again.
        getParent().requestDisallowInterceptTouchEvent(!up);
        return true;
    }

    private void notifyColor(boolean fromUser) {
        // One envelope per report is shared by the flag and the listener.
        ColorEnvelope envelope = new ColorEnvelope(getColor());
        if (flagView != null) {
            flagView.onRefresh(envelope);
        }
        if (colorListener != null) {
            colorListener.onColorSelected(envelope, fromUser);
        }
    }
}
