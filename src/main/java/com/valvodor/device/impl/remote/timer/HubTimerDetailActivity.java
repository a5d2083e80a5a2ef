/*
 * Loads a timer from the launching intent and turns its UTC seconds and UTC repeat days into the
 * local hour and minute pickers and weekday toggles. Actions returned by the remote-list screen
 * are appended to the item. The confirm menu item calls save, which converts the local choices
 * back to UTC seconds, UTC weekdays and a next-run date. save then posts the item through
 * HttpUtils.postTimerByHub and returns it only on success. The item field is the shared state, so
 * setup must run before the menu, pickers or action results touch it.
 */
package com.valvodor.device.impl.remote.timer;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.BaseActivity;
import com.valvodor.device.databinding.ActivityHubTimerDetailBinding;
import com.valvodor.device.impl.remote.bean.HubTimerItem;
import com.valvodor.device.impl.remote.data.legacy.HttpUtils;
import com.valvodor.device.impl.remote.deviceroom.TimerDetail;
import com.valvodor.device.impl.remote.interfaces.HttpCallBack;
import com.valvodor.device.impl.remote.tool.WoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Edits one hub timer ("item", with its "repeatDay" apart): the local time of day, the repeat days
 * and the remote actions it runs (added through HubTimerRemoteListActivity). Saving stores it on
 * the cloud and hands it back. The timer keeps its time as seconds after UTC midnight and its
 * repeat days (1 Monday to 7 Sunday, 0 once) on the UTC calendar.
 */
public class HubTimerDetailActivity extends BaseActivity<ActivityHubTimerDetailBinding> {
    /**
     * Request code that marks results from HubTimerRemoteListActivity in onActivityResult.
     */
    private static final int REQUEST_ACTION = 100;
    /**
     * Seconds in one day, used to wrap times into 0..86399 and to detect a day change.
     */
    private static final int DAY = 24 * 3600;

    private HubTimerItem item;
    private ToggleButton[] dayButtons;

    @Override
    protected void setup() {
        item = getIntent().getParcelableExtra("item");
        List<Integer> repeatDay = getIntent().getIntegerArrayListExtra("repeatDay");
        // Repeat days arrive as a separate extra; a missing list becomes empty so later contains
        // and shift calls never see null.
        item.setRepeatDay(repeatDay == null ? new ArrayList<>() : repeatDay);
        if (item.getTimerDetailList() == null) {
            item.setTimerDetailList(new ArrayList<>());
        }

        getBinding().toolbar.setTitle("");
        setSupportActionBar(getBinding().toolbar);
        getBinding().toolbar.setNavigationOnClickListener(v -> onBackPressed());
        getBinding().tvTitle.setText(R.string.text_schedule);
        getBinding().ivNoonChose.setVisibility(View.GONE);

        // Example: with an offset of 28800 s and utcTime 57600, (57600 + 28800) % 86400 = 0, so
        // the pickers show 00:00.
        int local = localSeconds(item.getUtcTime());
        getBinding().npTimeHour.setMinValue(0);
        getBinding().npTimeHour.setMaxValue(23);
        getBinding().npTimeHour.setValue(local / 3600);
        getBinding().npTimeMinute.setMinValue(0);
        getBinding().npTimeMinute.setMaxValue(59);
        getBinding().npTimeMinute.setValue(local % 3600 / 60);

        // Monday to Saturday, then Sunday, as the repeat row shows them
        dayButtons = new ToggleButton[]{getBinding().repeatLayout.day1, getBinding().repeatLayout.day2, getBinding().repeatLayout.day3,
                getBinding().repeatLayout.day4, getBinding().repeatLayout.day5, getBinding().repeatLayout.day6, getBinding().repeatLayout.day0};
        // The stored days are UTC weekdays: if local time passes UTC midnight (sum at least DAY)
        // each day moves one later, if it falls before it (sum below 0) one earlier. Example: UTC
        // 72000 on Monday (1) with +28800 gives 100800, so Tuesday (2) is ticked.
        List<Integer> localDays = shiftDays(item.getRepeatDay(), dayShift(item.getUtcTime() + WoUtils.getTimeZoneOffSecond()));
        for (int i = 0; i < 7; i++) {
            // Button i stands for day i + 1, in the order of dayButtons.
            dayButtons[i].setChecked(localDays.contains(i + 1));
        }

        getBinding().actionLayout.setOnClickListener(v -> {
            Intent intent = new Intent(this, HubTimerRemoteListActivity.class);
            intent.putExtra("mSn", item.getSn());
            intent.putExtra("hubMac", item.getHubMac());
            startActivityForResult(intent, REQUEST_ACTION);
        });
        showActions();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_confirm) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ACTION && resultCode == RESULT_OK && data != null) {
            TimerDetail detail = data.getParcelableExtra("timerDetail");
            if (detail != null) {
                // The sort index is the new action's position at the end of the list, so indices
                // follow the order of adding.
                detail.setSortIndex(item.getTimerDetailList().size());
                item.getTimerDetailList().add(detail);
                showActions();
            }
        }
    }

    /**
     * One line per action, name then description; an empty list shows the add-an-action hint
     * instead.
     */
    private void showActions() {
        List<TimerDetail> actions = item.getTimerDetailList();
        StringBuilder text = new StringBuilder();
        for (TimerDetail detail : actions) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(detail.getName()).append(' ').append(detail.getDes());
        }
        getBinding().tvActionContent.setText(text.length() == 0 ? getString(R.string.add_an_action_tip) : text.toString());
    }

    private void save() {
        // A timer with no actions is not saved; the hint is shown instead.
        if (item.getTimerDetailList().isEmpty()) {
            showMessage(getString(R.string.add_an_action_tip));
            return;
        }
        // Local time minus the offset can leave the day. Example: 06:30 with +28800 gives 23400 -
        // 28800 = -5400, so shift is -1 and utc wraps to 81000, which is 22:30 on the previous UTC
        // day.
        int utc = getBinding().npTimeHour.getValue() * 3600 + getBinding().npTimeMinute.getValue() * 60 - WoUtils.getTimeZoneOffSecond();
        int shift = dayShift(utc);
        // The double modulo keeps negative values in range, since Java's % keeps the sign of the
        // dividend.
        utc = (utc % DAY + DAY) % DAY;
        List<Integer> localDays = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            if (dayButtons[i].isChecked()) {
                localDays.add(i + 1);
            }
        }
        item.setUtcTime(utc);
        // No ticked day means a one-time timer, stored as the single day 0; otherwise local days
        // move onto the UTC calendar by the same shift as the time.
        item.setRepeatDay(localDays.isEmpty() ? new ArrayList<>(Collections.singletonList(0)) : shiftDays(localDays, shift));
        item.setFixedDate(nextUtcDate(utc));

        HttpUtils.postTimerByHub(item, new HttpCallBack<String>() {
            @Override
            public void start() {
            }

            @Override
            public void success(String result) {
                // Repeat days go back as their own extra, the same way setup reads them.
                Intent data = new Intent();
                data.putExtra("item", item);
                data.putIntegerArrayListExtra("repeatDay", new ArrayList<>(item.getRepeatDay()));
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void fail(int errorCode, String msg, Throwable throwable) {
                showMessage(getString(R.string.set_timer_fail));
            }
        });
    }

    private static int localSeconds(int utcSeconds) {
        return ((utcSeconds + WoUtils.getTimeZoneOffSecond()) % DAY + DAY) % DAY;
    }

    /**
     * +1 when the seconds fall on the next day, -1 on the previous one, 0 on the same day.
     */
    private static int dayShift(int seconds) {
        return seconds >= DAY ? 1 : seconds < 0 ? -1 : 0;
    }

    /**
     * Moves repeat days (1 to 7) by shift days, wrapping around the week; 0 (once) stays.
     */
    private static List<Integer> shiftDays(List<Integer> days, int shift) {
        List<Integer> out = new ArrayList<>();
        for (Integer day : days) {
            // Example: Sunday (7) with shift +1 gives (6 + 1 + 7) % 7 + 1 = 1, Monday; the added 7
            // keeps Monday with shift -1 from going negative.
            out.add(day == 0 ? 0 : (day - 1 + shift + 7) % 7 + 1);
        }
        return out;
    }

    /**
     * The UTC date (yyyyMMdd) on which the time of day next comes.
     */
    private static String nextUtcDate(int utcSeconds) {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int nowSeconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
        // A time equal to or before the current UTC time of day moves to tomorrow.
        if (utcSeconds <= nowSeconds) {
            now.add(Calendar.DAY_OF_MONTH, 1);
        }
        return String.format(Locale.US, "%04d%02d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH));
    }
}
