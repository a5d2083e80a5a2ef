/*
 * Chooses and hosts the timer key panel for one remote, then passes on the delay screen's reply.
 * setup reads remoteID and deviceType from the intent and loads the remote through DeviceRepo.
 * timerFragment maps the type to a panel, which gets type and ID as arguments and is shown in the
 * container. An unmapped type closes the screen at once. Both OnFragmentListener callbacks are
 * empty, and onActivityResult hands a RESULT_OK reply back unchanged as this screen's own result.
 */
package com.valvodor.device.impl.remote.timer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valvodor.common.ui.BaseActivity;
import com.valvodor.device.abs.type.RemoteDevice;
import com.valvodor.device.databinding.ActivityTimerChoseActionBinding;
import com.valvodor.device.impl.remote.bean.HttpPostRemoteBean;
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment;
import com.valvodor.device.impl.remote.timer.timerFragment.FragmentTimerAIR;
import com.valvodor.device.impl.remote.timer.timerFragment.FragmentTimerAIR3;
import com.valvodor.device.impl.remote.timer.timerFragment.FragmentTimerAIRCustomize;
import com.valvodor.device.impl.remote.timer.timerFragment.FragmentTimerAP;
import com.valvodor.device.impl.remote.timer.timerFragment.FragmentTimerAUDIO;
import com.valvodor.device.impl.remote.timer.timerFragment.FragmentTimerCustom;
import com.valvodor.device.impl.remote.timer.timerFragment.FragmentTimerDC;
import com.valvodor.device.impl.remote.timer.timerFragment.FragmentTimerDVD;
import com.valvodor.device.impl.remote.timer.timerFragment.FragmentTimerFans;
import com.valvodor.device.impl.remote.timer.timerFragment.FragmentTimerHW;
import com.valvodor.device.impl.remote.timer.timerFragment.FragmentTimerIPTV;
import com.valvodor.device.impl.remote.timer.timerFragment.FragmentTimerLight;
import com.valvodor.device.impl.remote.timer.timerFragment.FragmentTimerPJT;
import com.valvodor.device.impl.remote.timer.timerFragment.FragmentTimerROBOT;
import com.valvodor.device.impl.remote.timer.timerFragment.FragmentTimerSTB;
import com.valvodor.device.impl.remote.timer.timerFragment.FragmentTimerTV;
import com.valvodor.device.repo.DeviceRepo;

/**
 * Shows the timer key panel of one remote (picked by its type); a key chosen there goes on to
 * HubTimerDelayActivity, whose action is handed back to the caller unchanged.
 */
public class HubTimerChoseActionActivity extends BaseActivity<ActivityTimerChoseActionBinding>
        implements BaseRemoteFragment.OnFragmentListener {

    @Override
    protected void setup() {
        getBinding().toolbar.setTitle("");
        setSupportActionBar(getBinding().toolbar);
        getBinding().toolbar.setNavigationOnClickListener(view -> onBackPressed());
        getBinding().hintTv.setVisibility(View.GONE);

        String remoteID = getIntent().getStringExtra("remoteID");
        // A missing extra gives 0, which timerFragment does not map, so the screen closes.
        int deviceType = getIntent().getIntExtra("deviceType", 0);
        // The remote may be absent. timerFragment accepts null and reads it only for type 1.
        Fragment fragment = timerFragment(deviceType, DeviceRepo.INSTANCE.loadOneRemoteDevice(remoteID));
        // The return is needed: finish does not stop setup, and the code below would otherwise use
        // the null fragment.
        if (fragment == null) {
            finish();
            return;
        }
        // The panel receives the remote's ID under "device", not "remoteID".
        Bundle args = new Bundle();
        args.putInt("type", deviceType);
        args.putString("device", remoteID);
        fragment.setArguments(args);
        // replace keeps a single panel in the container. commit is asynchronous, so the fragment
        // is attached after setup returns.
        getSupportFragmentManager().beginTransaction().replace(getBinding().fragmentContainer.getId(), fragment).commit();
    }

    /**
     * The customised types 16 to 27 use the panels of 2 to 8 and 10 to 14. An air conditioner
     * whose codes come with a key map (or code type 3 or 4) uses the air3 panel.
     */
    static Fragment timerFragment(int deviceType, @Nullable RemoteDevice remote) {
        // Each customised type maps to the panel of the base type 14 below it: 20 gives
        // FragmentTimerFans like 6, and 27 gives FragmentTimerLight like 14. Types 1, 9 and 15
        // have no customised twin, and any other value returns null.
        switch (deviceType) {
            case 1:
                // Evaluated left to right. A null remote gives false and therefore
                // FragmentTimerAIR. Code type "3" or "4" gives air3 without reading the key map.
                // Otherwise only a non-empty key map selects air3.
                boolean air3 = remote != null && ("3".equals(remote.getCodeType()) || "4".equals(remote.getCodeType())
                        || !remote.getKeyMap().isEmpty());
                return air3 ? new FragmentTimerAIR3() : new FragmentTimerAIR();
            case 2:
            case 16:
                return new FragmentTimerTV();
            case 3:
            case 17:
                return new FragmentTimerIPTV();
            case 4:
            case 18:
                return new FragmentTimerSTB();
            case 5:
            case 19:
                return new FragmentTimerDVD();
            case 6:
            case 20:
                return new FragmentTimerFans();
            case 7:
            case 21:
                return new FragmentTimerPJT();
            case 8:
            case 22:
                return new FragmentTimerDC();
            case 9:
                return new FragmentTimerCustom();
            case 10:
            case 23:
                return new FragmentTimerAP();
            case 11:
            case 24:
                return new FragmentTimerAUDIO();
            case 12:
            case 25:
                return new FragmentTimerHW();
            case 13:
            case 26:
                return new FragmentTimerROBOT();
            case 14:
            case 27:
                return new FragmentTimerLight();
            case 15:
                return new FragmentTimerAIRCustomize();
            default:
                return null;
        }
    }

    // The key panels here send nothing: a chosen key becomes the timer's command.
    @Override
    public void postRemote(HttpPostRemoteBean pe, BaseRemoteFragment.OnSendRemoteListener listener) {
    }

    /**
     * Also empty: raw data sent by a panel is dropped here.
     */
    @Override
    public void messageFromFragment(byte[] data, BaseRemoteFragment pe, int period, int count, Object extend,
                                    BaseRemoteFragment.OnSendRemoteListener listener, String hubAddress, String assetId) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The delay screen is started by the key panel; its action is passed on as it came.
        if (resultCode == RESULT_OK) {
            // requestCode is not checked, so any OK reply from a screen started here ends this
            // one. Other result codes, such as a back press on the delay screen, keep this screen
            // open so another key can be chosen.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
