// Stand-in for the vendor activity-result helper com.qihoo.permi (not served): starts a screen for
// a result through a headless fragment and hands the result to a listener.
package com.qihoo.permi.result.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ActivityResultHelper {
    private static final String EXTRA_TAG = "activity_result_tag";

    public interface OnResultListener {
        void onResult(Result<?> result);

        void onError(Throwable error);
    }

    public static void tagIntent(Intent intent, String tag) {
        intent.putExtra(EXTRA_TAG, tag);
    }

    public static void startForResult(Activity activity, Intent intent, OnResultListener listener) {
        if (!(activity instanceof FragmentActivity)) {
            listener.onError(new IllegalArgumentException("needs a FragmentActivity"));
            return;
        }
        ResultFragment fragment = new ResultFragment();
        fragment.intent = intent;
        fragment.listener = listener;
        try {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "activity_result_" + intent.getStringExtra(EXTRA_TAG))
                    .commitNowAllowingStateLoss();
        } catch (RuntimeException e) {
            listener.onError(e);
        }
    }

    public static class ResultFragment extends Fragment {
        Intent intent;
        OnResultListener listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            try {
                startActivityForResult(intent, 1);
            } catch (RuntimeException e) {
                listener.onError(e);
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (listener != null) {
                listener.onResult(new Result<>(resultCode, data));
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
