/*
 * Hosts FCSearchDeviceFragment in the common layout and acts as the listener for the
 * permission-refusal dialog and the simple dialogs. It forwards each dialog button click and every
 * activity result to that fragment, found by its class-name tag. The intent extras become the
 * fragment's arguments, and a refusal carrying the reject message closes the page.
 */
package com.q360.fastconnect.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.q360.common.module.FragmentUtils;
import com.q360.common.module.LogPrinter;
import com.q360.fastconnect.R;
import com.q360.fastconnect.dialog.FcPerRefuseDialogFragment;
import com.q360.fastconnect.ui.fragment.FCSearchDeviceFragment;
import com.q360.middle.viper.ui.BaseActivity;
import com.qihoo.local.libdialog.iface.INegativeDialogListener;
import com.qihoo.local.libdialog.iface.INeutralButtonDialogListener;
import com.qihoo.local.libdialog.iface.IPositiveDialogListener;

public class FCSearchDeviceActivity extends BaseActivity implements FcPerRefuseDialogFragment.FcPerRefuseListener, INegativeDialogListener, INeutralButtonDialogListener, IPositiveDialogListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_activity_common);

        Bundle args = getIntent().getExtras();
        // The class name doubles as the class to instantiate and as the tag that every forwarding
        // method below looks up.
        showFragment(args, FCSearchDeviceFragment.class.getName());
    }

    private void showFragment(Bundle args, String fragmentTag) {
        Fragment fragment = FragmentUtils.findFragment(this, fragmentTag);
        // A new fragment is created and added only when FragmentUtils.findFragment returns null.
        if (fragment == null) {
            fragment = Fragment.instantiate(this, fragmentTag, args);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_content, fragment, fragmentTag);
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost that the add may not survive a later restore.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode, Object data) {
        LogPrinter.d("onNegativeButtonClicked requestCode " + requestCode);
        // The instanceof check already rejects null, so a missing or differently typed fragment
        // means the click is logged and otherwise ignored; the positive and neutral handlers
        // behave the same way.
        Fragment searchFragment = getSupportFragmentManager().findFragmentByTag(FCSearchDeviceFragment.class.getName());
        if (searchFragment != null && searchFragment instanceof FCSearchDeviceFragment) {
            FCSearchDeviceFragment fragment = (FCSearchDeviceFragment) searchFragment;
            fragment.onNegativeButtonClicked(requestCode, data);
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode, Object data) {
        LogPrinter.d("onPositiveButtonClicked requestCode " + requestCode);
        Fragment searchFragment = getSupportFragmentManager().findFragmentByTag(FCSearchDeviceFragment.class.getName());
        if (searchFragment != null && searchFragment instanceof FCSearchDeviceFragment) {
            FCSearchDeviceFragment fragment = (FCSearchDeviceFragment) searchFragment;
            fragment.onPositiveButtonClicked(requestCode, data);
        }
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
        LogPrinter.d("onNeutralButtonClicked requestCode " + requestCode);
        Fragment searchFragment = getSupportFragmentManager().findFragmentByTag(FCSearchDeviceFragment.class.getName());
        if (searchFragment != null && searchFragment instanceof FCSearchDeviceFragment) {
            FCSearchDeviceFragment fragment = (FCSearchDeviceFragment) searchFragment;
            fragment.onNeutralButtonClicked(requestCode);
        }
    }

    @Override
    public void onRefused(String permissionMsg, int requestCode) {
        String reject = getString(R.string.fc_reject);
        // Only a message equal to the fc_reject string finishes the page; any other refusal
        // message leaves it open.
        if (permissionMsg.equals(reject)) {
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on after super, whatever the request code, as long as the
        // fragment is found.
        Fragment searchFragment = getSupportFragmentManager().findFragmentByTag(FCSearchDeviceFragment.class.getName());
        if (null != searchFragment) {
            searchFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
