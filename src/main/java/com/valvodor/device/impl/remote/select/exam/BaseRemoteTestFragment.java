/*
 * Base for test pages hosted by RemoteExaminationActivity. Each time the fragment starts, it
 * schedules a request, 500 ms later, for the host to show its guide layout at the location stored
 * in guideViewLoc. Subclasses record that location once with initGuideViewLoc and supply the card
 * slider that onPageChange moves.
 */
package com.valvodor.device.impl.remote.select.exam;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.crazysunj.cardslideview.CardSlideView;
import com.valvodor.common.logger.Logger;
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment;
import com.valvodor.device.impl.remote.select.RemoteExaminationActivity;

public abstract class BaseRemoteTestFragment<VB extends ViewBinding> extends BaseRemoteFragment<VB> {
    private Handler mHandler;
    /**
     * Screen x and y of the guide target, shared by reference with callers of getGuideViewLoc.
     */
    protected int[] guideViewLoc = new int[2];
    protected boolean needGuideViewLoc = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onDestroyView nulls the handler, and a fragment that gets its view back does not pass
        // through onCreate again, so the handler is recreated here.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        showGuideLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending guide request so it cannot run after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    public void onPageChange(int to){
        getSlideCardView().setCurrentItem(to);
    }

    public int[] getGuideViewLoc() {
        return guideViewLoc;
    }

    protected void initGuideViewLoc(View view) {
        // Only the first call records a location; later calls leave it as it is.
        if (needGuideViewLoc) {
            view.getLocationOnScreen(guideViewLoc);
            needGuideViewLoc = false;
        }
    }

    private void showGuideLayout() {
        try {
            if (getActivity() instanceof RemoteExaminationActivity) {
                if (isAdded()) {
                    // The location is read when the delayed task runs, so a location captured
                    // within those 500 ms is the one used.
                    mHandler.postDelayed(() -> {
                        ((RemoteExaminationActivity) requireActivity()).showGuideLayout(getGuideViewLoc());
                    }, 500L);
                }
            }
        } catch (Exception e) {
            // Failures are logged rather than thrown, so starting the fragment does not fail.
            Logger.e(e.getMessage());
        }

    }

    /**
     * @return CardSlideView
     */
    public abstract CardSlideView<Object> getSlideCardView();
}
