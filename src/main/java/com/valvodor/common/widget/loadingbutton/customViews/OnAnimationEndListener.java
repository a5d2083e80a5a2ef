/*
 * Declares a no-argument functional callback, so a caller can pass it as a lambda.
 */
package com.valvodor.common.widget.loadingbutton.customViews;

@FunctionalInterface
public interface OnAnimationEndListener {
    void onAnimationEnd();
}
