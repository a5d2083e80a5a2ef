// Stand-in for the vendor UI framework com.q360.middle.viper (not served): a fragment that takes
// its host's key and back events and reaches the host's toolbar.
package com.q360.middle.viper.ui.fragment;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.q360.middle.toolbar.ToolbarBuilder;
import com.q360.middle.viper.ui.BaseActivity;

public class BaseFragment extends Fragment implements BaseActivity.OnKeyDownListener, BaseActivity.OnBackPressedListener {
    protected final String TAG = getClass().getSimpleName();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** True when the fragment has handled the back press. */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean handleBackPressed() {
        return onBackPressed();
    }

    public ToolbarBuilder getToolbar() {
        return getActivity() instanceof BaseActivity ? ((BaseActivity) getActivity()).getTitleBar() : null;
    }
}
