// Stand-in for cardslideview (not served): told which card became the current one.
package com.crazysunj.cardslideview;

public interface OnPageChangeListener {
    void onPageSelected(int position);
}
