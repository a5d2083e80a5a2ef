/*
 * A generic host activity that shows a single fragment, whose class name is given in the
 * extra_fragment_name intent extra, inside R.id.fragment_content. It closes itself when ServiceHub
 * is not initialized or when the name is empty. Key presses and back presses are offered to
 * fragments that implement the matching listener, starting from the end of the fragment list. New
 * intents and activity results are passed on to the fragments that are attached. Hosted fragments
 * can call addFragment to push further screens onto the back stack.
 */
package com.q360.common.module.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.q360.common.module.FragmentUtils;
import com.q360.common.module.locator.ServiceHub;
import com.q360.fastconnect.R;
import com.q360.middle.viper.ui.BaseActivity;
import com.q360.middle.viper.ui.fragment.NewIntentHandler;
import com.qihoo.local.utils.CollectionUtils;

import java.util.List;

public class FCCommonActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * if not initialized finish this
         */
        if (!ServiceHub.isInitialized()) {
            // Returning right after finish skips the layout and fragment setup, which would
            // otherwise still run in this call.
            finish();
            return;
        }

        setContentView(R.layout.fc_activity_common);

        // This same extras bundle is later passed as the arguments of the fragment that is
        // created.
        Bundle intentExtra = getIntent().getExtras();
        //Fragment名
        String fragmentName = intentExtra.getString("extra_fragment_name");
        // A missing or empty name means there is nothing to show, so the activity closes.
        if (TextUtils.isEmpty(fragmentName)) {
            finish();
            return;
        }
        
        //Fragment实例化
        if (savedInstanceState != null) {
            //恢复
            restoreState();
        } else {
            //实例化
            addFragmentByName(intentExtra, fragmentName);
        }

        // Fragments are walked from the end of the manager's list, so the most recently added one
        // sees the key first. The first one that returns true consumes the key, and false means no
        // fragment consumed it.
        setOnKeyDownListener(new OnKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                List<Fragment> currentFragments = getSupportFragmentManager().getFragments();
                for (int i = currentFragments.size() - 1; i >= 0; i--) {
                    Fragment fragment = currentFragments.get(i);
                    if(fragment instanceof OnKeyDownListener) {
                        OnKeyDownListener onKeyDown = (OnKeyDownListener)fragment;
                        if (onKeyDown.onKeyDown(keyCode, event)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // Uses the same newest-first order as key handling, and a fragment that returns true ends
        // the search.
        setOnBackPressedListener(new OnBackPressedListener() {
            @Override
            public boolean handleBackPressed() {
                List<Fragment> currentFragments = getSupportFragmentManager().getFragments();
                for (int i = currentFragments.size() - 1; i >= 0; i--) {
                    Fragment fragment = currentFragments.get(i);
                    if(fragment instanceof OnBackPressedListener) {
                        OnBackPressedListener listener = (OnBackPressedListener) fragment;
                        if (listener.handleBackPressed()) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Every attached fragment that implements NewIntentHandler receives the intent, in list
        // order, and none of them can stop the others from receiving it.
        List<Fragment> currentFragments = getSupportFragmentManager().getFragments();
        if (!CollectionUtils.isNullOrEmpty(currentFragments)) {
            for (Fragment fragment : currentFragments) {
                if (fragment instanceof NewIntentHandler) {
                    ((NewIntentHandler) fragment).onNewIntent(intent);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result goes to every attached fragment, whatever the request code, so each fragment
        // has to ignore codes it did not issue.
        List<Fragment> currentFragments = getSupportFragmentManager().getFragments();
        if (!CollectionUtils.isNullOrEmpty(currentFragments)) {
            for (Fragment fragment : currentFragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
    
    private void restoreState() {
        //恢复状态
    }

    private void addFragmentByName(Bundle args, String fragmentName) {

        // The fragment is added only when FragmentUtils.findFragment returns null for this name.
        // The name is used both to instantiate the class and as the transaction tag.
        if (FragmentUtils.findFragment(this, fragmentName) == null) {
            Fragment fragment = Fragment.instantiate(this, fragmentName, args);
            fragment.setRetainInstance(true);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fragment_content, fragment, fragmentName);
            // commitAllowingStateLoss lets the add go ahead even after the state has been saved;
            // the add can then be missing from a later restore.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * A null fragment is ignored.
     */
    public void addFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }

        fragment.setRetainInstance(true);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment is tagged with its simple class name and put on the back stack, so a back
        // press can pop it. A plain commit throws if it is called after the state has been saved.
        transaction.add(R.id.fragment_content, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
    }
}
