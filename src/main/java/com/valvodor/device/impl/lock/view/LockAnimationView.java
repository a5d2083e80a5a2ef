package com.valvodor.device.impl.lock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.valvodor.common.util.LocaleUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

/**
 * Compound view that plays lock and unlock animations, combining a Lottie view and a
 * CircleProgressView from an inflated layout. start plays a short lead-in clip and, 350 ms later,
 * switches to a looping loading clip chosen by locale. end cancels that pending switch, fills the
 * ring, plays a closing clip and then shows a still locked or unlocked image. currentMode and
 * playing tie these calls together: end is ignored while an earlier end is still running, and when
 * nothing was started it goes straight to the still image.
 */
public class LockAnimationView extends ConstraintLayout {
    /**
     * Full sweep in degrees, handed to the progress ring so the arc covers the whole circle.
     */
    public static final int ROUND = 360;
    public static final int ANIMATE_LOCK = 1;
    public static final int ANIMATE_UNLOCK = 2;
    public static final int ANIMATE_IDLE = 3;

    @IntDef({ANIMATE_LOCK, ANIMATE_UNLOCK, ANIMATE_IDLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnimateType {
    }

    /**
     * ANIMATE_IDLE means no start is in effect, and end then skips the closing clip.
     */
    private int currentMode = ANIMATE_IDLE;
    /**
     * True from the start of end until terminatedRes runs, blocking further end calls in between.
     */
    private boolean playing = false;
    private CircleProgressView pvProgress;
    private LottieAnimationView lavAnimate;
    /**
     * Kept as one instance so that removeCallbacks in end cancels the exact task that start
     * posted.
     */
    private final Runnable playLoadingTask = this::playLoading;

    public LockAnimationView(Context context) {
        this(context, null);
    }

    public LockAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockAnimationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.view_lock_animation, this, true);
        pvProgress = findViewById(R.id.pvProgress);
        lavAnimate = findViewById(R.id.lavAnimate);
    }

    public LockAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public void setImageRes(int res) {
        lavAnimate.setImageResource(res);
    }

    public void start(@AnimateType int animateType) {
        start(animateType, false);
    }

    /**
     * When setNoBleAndNoCalibrated is true, the lead-in is skipped and the loading loop starts at
     * once. Any type other than ANIMATE_UNLOCK, including ANIMATE_IDLE, uses the lock lead-in
     * clip.
     */
    public void start(@AnimateType int animateType, boolean setNoBleAndNoCalibrated) {
        currentMode = animateType;
        if (setNoBleAndNoCalibrated) {
            playLoading();
        } else {
            lavAnimate.setVisibility(VISIBLE);
            int res = animateType == ANIMATE_UNLOCK ? R.raw.animate_before_unlock : R.raw.animate_before_lock;
            lavAnimate.setSpeed(1.5f);
            lavAnimate.setAnimation(res);
            lavAnimate.setRepeatCount(0);
            lavAnimate.playAnimation();
            // Posted on the Lottie view, so it runs on that view's thread after 350 ms unless end
            // removes it first.
            lavAnimate.postDelayed(playLoadingTask, 350);
        }
    }


    private void playLoading() {
        try {
            Locale loc = LocaleUtil.INSTANCE.getLocale();
            // Compares full language tags, so only a locale whose tag equals Locale.JAPANESE's
            // gets the Japanese clip; every other tag, including one with a region, uses the
            // English clip.
            int animateRes = loc.toLanguageTag().equals(Locale.JAPANESE.toLanguageTag()) ? R.raw.animate_loading_lock_jp : R.raw.animate_loading_lock_en;
            lavAnimate.setAnimation(animateRes);
            lavAnimate.setScaleX(0.1f);
            lavAnimate.setScaleY(0.1f);
            // Grows the clip from a tenth of its size to full size over 300 ms while it loops.
            lavAnimate.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
            lavAnimate.setRepeatCount(LottieDrawable.INFINITE);
            lavAnimate.playAnimation();
        } catch (Exception ignored) {
        }
    }

    public void drawCircle(int start, int total, boolean drawFull) {
        pvProgress.drawCircle(start, total, drawFull);
    }

    /**
     * Only the first end call takes effect until terminatedRes resets playing.
     */
    public void end(@AnimateType int animateType) {
        if (playing) {
            return;
        }
        playing = true;
        lavAnimate.removeCallbacks(playLoadingTask);
        // Nothing was started, so the still image is set at once, with no closing clip.
        if (currentMode == ANIMATE_IDLE) {
            terminatedRes(animateType);
            return;
        }
        try {
            if (animateType == ANIMATE_LOCK) {
                // ANIMATE_LOCK draws the ring with useWhite true, and any other type with false,
                // which swaps the paints of circle and arc.
                pvProgress.drawCircle(0, ROUND, true);
            } else {
                pvProgress.drawCircle(0, ROUND, false);
            }
            lavAnimate.setVisibility(VISIBLE);
            int res = animateType == ANIMATE_UNLOCK ? R.raw.animate_after_unlock : R.raw.animate_after_lock;
            lavAnimate.setAnimation(res);
            lavAnimate.setRepeatCount(0);
            lavAnimate.playAnimation();
            // The still image replaces the clip after 500 ms for unlock and after 300 ms for any
            // other type.
            lavAnimate.postDelayed(() -> terminatedRes(animateType), animateType == ANIMATE_UNLOCK ? 500 : 300);
        } catch (Exception ignored) {
        }
    }

    /**
     * Any type other than ANIMATE_UNLOCK shows the locked image; resetting playing and currentMode
     * lets the next start and end run normally.
     */
    private void terminatedRes(@AnimateType int animateType) {
        if (animateType == ANIMATE_UNLOCK) {
            lavAnimate.setImageResource(R.mipmap.lock_status_unlocked);
        } else {
            lavAnimate.setImageResource(R.mipmap.lock_status_locked);
        }
        playing = false;
        currentMode = ANIMATE_IDLE;
    }

    public void setNoBleAndNoCalibrated() {

    }
}
