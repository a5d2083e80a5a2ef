/*
 * Gives a chosen timer key a delay and returns it as a finished action. setup reads the command
 * stored under "timerCommand" in ARouterUtil's memory data, and the remote type, remote ID, key
 * text and key index from the intent. The confirm menu item runs confirm. It checks the delay
 * first and then the command. Only when both pass does it call retrieveMemData, build a
 * TimerDetail and finish with RESULT_OK.
 */
package com.valvodor.device.impl.remote.timer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.BaseActivity;
import com.valvodor.common.util.ARouterUtil;
import com.valvodor.device.abs.type.RemoteDevice;
import com.valvodor.device.databinding.ActivityTimerDelayBinding;
import com.valvodor.device.impl.remote.deviceroom.TimerDetail;
import com.valvodor.device.repo.DeviceRepo;

/**
 * Last step of adding a timer action: the key chosen on a remote's timer panel (its command comes
 * through ARouterUtil memory data under "timerCommand") gets a delay in seconds, and the action
 * goes back to the caller as "timerDetail".
 */
public class HubTimerDelayActivity extends BaseActivity<ActivityTimerDelayBinding> {
    /**
     * One hour. It bounds parseDelay and is also shown in the hint label.
     */
    static final int MAX_DELAY_SECONDS = 3600;

    private String timerCommand;
    private int remoteType;
    private String remoteID;
    private String keyDes;
    private int keyIndex;

    @Override
    protected void setup() {
        // Read once here, so memory data stored after setup is not seen. A missing entry leaves
        // timerCommand null, which confirm rejects.
        Object command = ARouterUtil.getMemData("timerCommand");
        timerCommand = command == null ? null : command.toString();
        Intent intent = getIntent();
        remoteType = intent.getIntExtra("remoteType", 0);
        remoteID = intent.getStringExtra("remoteID");
        keyDes = intent.getStringExtra("keyDes");
        keyIndex = intent.getIntExtra("keyIndex", 0);

        getBinding().toolbar.setTitle("");
        setSupportActionBar(getBinding().toolbar);
        getBinding().toolbar.setNavigationOnClickListener(v -> onBackPressed());
        getBinding().tvTitle.setText(R.string.text_delay);
        getBinding().desTv.setText(keyDes);
        // The label is built from the constant, so it ends with "(0-3600s)".
        getBinding().delayDesTv.setText(getString(R.string.text_delay) + " (0-" + MAX_DELAY_SECONDS + "s)");
        // 0 passes parseDelay, so confirming without editing gives an action with no delay.
        getBinding().delayEdt.setText("0");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_confirm) {
            confirm();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void confirm() {
        // Trimming lets " 30 " parse as 30. Empty text makes parseDelay return null.
        Integer delay = parseDelay(String.valueOf(getBinding().delayEdt.getText()).trim());
        if (delay == null) {
            showMessage(getString(R.string.error_invalid_info));
            return;
        }
        // Checked after the delay, so bad input shows the invalid-info message even when the
        // command is also missing.
        if (TextUtils.isEmpty(timerCommand)) {
            showMessage(getString(R.string.set_timer_fail));
            return;
        }
        // Called only after both checks pass, so a rejected attempt leaves the entry in place. Its
        // return value is not used.
        ARouterUtil.retrieveMemData("timerCommand");
        TimerDetail detail = new TimerDetail();
        detail.setCommand(timerCommand);
        detail.setRemoteID(remoteID);
        // The type goes in as text, so 12 becomes "12".
        detail.setType(String.valueOf(remoteType));
        RemoteDevice remote = DeviceRepo.INSTANCE.loadOneRemoteDevice(remoteID);
        // An unknown remote ID gives an empty name rather than an exception.
        detail.setName(remote == null ? "" : remote.getDeviceName());
        detail.setDes(keyDes);
        detail.setDelay(delay);
        detail.setIndex(keyIndex);
        Intent data = new Intent();
        data.putExtra("timerDetail", detail);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The delay in whole seconds, 0 to MAX_DELAY_SECONDS; null for anything else.
     */
    static Integer parseDelay(String text) {
        try {
            // parseInt accepts a leading sign, so "+5" gives 5 and "-1" reaches the range test.
            int delay = Integer.parseInt(text);
            // "3600" gives 3600, while "3601" and "-1" give null.
            return delay >= 0 && delay <= MAX_DELAY_SECONDS ? delay : null;
        } catch (NumberFormatException e) {
            // Covers empty text, letters, decimals such as "1.5" and numbers beyond the int range.
            return null;
        }
    }
}
