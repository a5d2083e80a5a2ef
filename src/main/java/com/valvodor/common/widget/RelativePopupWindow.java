/*
 * Measures the popup's content before it is shown, so its size is known, then turns a vertical and
 * a horizontal placement constant into x and y offsets for showAsDropDown. showAsDropDown puts the
 * popup's top-left at the anchor's bottom-left by default, so every shift below is measured from
 * that corner, and the caller's x and y are added on top. The shorter overloads pass zero offsets
 * and clipping on.
 */
package com.valvodor.common.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

/**
 * PopupWindow shown relative to an anchor: vertPos and horizPos pick where the popup sits against
 * the anchor, then x and y shift it.
 */
public class RelativePopupWindow extends PopupWindow {

    /**
     * Values for vertPos; an int not listed here is handled like BELOW, with no vertical shift.
     */
    public static final class VerticalPosition {
        public static final int CENTER = 0;
        public static final int ABOVE = 1;
        public static final int BELOW = 2;
        public static final int ALIGN_TOP = 3;
        public static final int ALIGN_BOTTOM = 4;
    }

    /**
     * Values for horizPos; an int not listed here is handled like ALIGN_LEFT, with no horizontal
     * shift.
     */
    public static final class HorizontalPosition {
        public static final int CENTER = 0;
        public static final int LEFT = 1;
        public static final int RIGHT = 2;
        public static final int ALIGN_LEFT = 3;
        public static final int ALIGN_RIGHT = 4;
    }

    public RelativePopupWindow() {
        super();
    }

    public RelativePopupWindow(Context context) {
        super(context);
    }

    public RelativePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0, true);
    }

    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, boolean fitInScreen) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0, fitInScreen);
    }

    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y) {
        showOnAnchor(anchor, vertPos, horizPos, x, y, true);
    }

    /**
     * The content view must already be set, since it is measured here.
     */
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        // True keeps PopupWindow's default clipping to the screen; false lets the popup be placed
        // past the screen edges.
        setClippingEnabled(fitInScreen);
        View contentView = getContentView();
        // The window's width and height may be WRAP_CONTENT or MATCH_PARENT rather than pixels;
        // measureSpec turns them into specs the content can measure against.
        contentView.measure(measureSpec(getWidth()), measureSpec(getHeight()));
        int measuredW = contentView.getMeasuredWidth();
        int measuredH = contentView.getMeasuredHeight();
        switch (vertPos) {
            case VerticalPosition.ABOVE:
                // Moves up by the popup's height plus the anchor's, so the popup's bottom meets
                // the anchor's top.
                y -= measuredH + anchor.getHeight();
                break;
            case VerticalPosition.ALIGN_BOTTOM:
                y -= measuredH;
                break;
            case VerticalPosition.CENTER:
                // With anchor height 100 and popup height 60, y shifts by -(50 + 30) = -80, so the
                // popup's centre sits 50 below the anchor's top; integer halves drop odd pixels.
                y -= anchor.getHeight() / 2 + measuredH / 2;
                break;
            case VerticalPosition.ALIGN_TOP:
                y -= anchor.getHeight();
                break;
            case VerticalPosition.BELOW:
            default:
                break;
        }
        switch (horizPos) {
            case HorizontalPosition.LEFT:
                x -= measuredW;
                break;
            case HorizontalPosition.ALIGN_RIGHT:
                // Popup's right edge meets the anchor's right edge: a 100 px anchor and a 160 px
                // popup give x -= 60.
                x -= measuredW - anchor.getWidth();
                break;
            case HorizontalPosition.CENTER:
                x += anchor.getWidth() / 2 - measuredW / 2;
                break;
            case HorizontalPosition.RIGHT:
                x += anchor.getWidth();
                break;
            case HorizontalPosition.ALIGN_LEFT:
            default:
                break;
        }
        showAsDropDown(anchor, x, y);
    }

    /**
     * Either layout constant gives an UNSPECIFIED spec, so the content takes its own size; any
     * other value is used as an exact pixel size.
     */
    private static int measureSpec(int size) {
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT || size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
