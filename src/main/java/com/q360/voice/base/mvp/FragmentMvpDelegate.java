/*
 * Ties a presenter's life to a fragment's: onCreate has the callback create a presenter and hands
 * it back through setPresenter, onViewCreated attaches the callback's view, onDestroyView detaches
 * it, and onDestroy destroys the presenter. Outside onCreate the presenter is read back only
 * through callback.getPresenter, so the callback has to keep what setPresenter receives, and a
 * view hook run with no stored presenter throws NullPointerException. DEBUG is static, shared by
 * every instance, and turns on attach and detach logging.
 */
package com.q360.voice.base.mvp;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.q360.voice.base.mvp.MvpPresenter;
import com.q360.voice.base.mvp.MvpView;

public class FragmentMvpDelegate<V extends MvpView, P extends MvpPresenter<V>> implements MvpDelegate<V, P> {

    public static boolean DEBUG = false;

    protected Fragment fragment;

    /**
     * Whether the MvpView is currently attached to the presenter.
     */
    private boolean viewAttached = false;

    private MvpDelegateCallback<V, P> callback;

    /**
     * Both arguments are required; a null fails here rather than at a later lifecycle call.
     */
    public FragmentMvpDelegate(Fragment fragment, MvpDelegateCallback<V, P> callback) {
        if(callback == null){
            throw new NullPointerException("MvpDelegateCallback is null!");
        }

        if (fragment == null) {
            throw new NullPointerException("Fragment is null!");
        }

        this.fragment = fragment;
        this.callback = callback;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // If the presenter or view is null this throws before viewAttached is set, so the flag
        // stays false.
        P presenter = requirePresenter();
        presenter.attachView(requireMvpView());
        if (DEBUG) Log.d("FragmentMvpVSDelegate", "View" + requireMvpView() + " attached to Presenter " + presenter);
        viewAttached = true;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so it reads false even if requirePresenter then throws.
        viewAttached = false;
        P presenter = requirePresenter();
        presenter.detach();
        if (DEBUG) Log.d("FragmentMvpVSDelegate", "detached MvpView from Presenter. MvpView " + callback.getMvpView() + "   Presenter: " + requirePresenter());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Create the presenter
        P presenter = obtainPresenter();
        if (presenter == null) {
            // A null from createPresenter fails here instead of surfacing later in
            // requirePresenter.
            throw new IllegalStateException("Oops, Presenter is null. This seems to be a Mosby internal bug. Please report this issue here: https://github.com/sockeqwe/mosby/issues");
        }
        // Hand the presenter to the callback
        callback.setPresenter(presenter);
    }

    @Override
    public void onDestroy() {
        // Only destroys; detaching is left to onDestroyView, which the fragment lifecycle runs
        // before onDestroy.
        P presenter = requirePresenter();
        presenter.destroy();
    }

    private P obtainPresenter() {
        return callback.createPresenter();
    }

    private P requirePresenter() {
        P presenter = callback.getPresenter();
        if (presenter == null) {
            throw new NullPointerException("Presenter returned from getPresenter() is null");
        }
        return presenter;
    }

    private V requireMvpView() {
        V view = callback.getMvpView();
        if (view == null) {
            throw new NullPointerException("View returned from getMvpView() is null");
        }
        return view;
    }
}
