/*
 * Shows and edits the air-conditioner state behind a timer entry. initData loads any stored row
 * for this remote from the Room DAO and copies it into the AIR object. initView then colours one
 * label per group (mode, wind direction, wind rate) and shows the temperature. A key click decodes
 * the view's tag into a key value, updates power for two of them, passes the value to
 * getFormatData and repaints every group. The confirm menu item builds a text summary for
 * formatAndEnter, and onStop writes the current state back under the same remote id, which relies
 * on initData having set remoteAirItem.
 */
package com.valvodor.device.impl.remote.timer.timerFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import cn.valvodor.milebex.R;

import com.valvodor.connector.util.MeterUtil;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.databinding.FragmentAirBinding;
import com.valvodor.device.impl.remote.bean.AIR;
import com.valvodor.device.impl.remote.deviceroom.RemoteAirItem;
import com.valvodor.device.impl.remote.deviceroom.RemoteDeviceRoomDatabase;

import java.util.ArrayList;
import java.util.List;

public class FragmentTimerAIR extends BaseRemoteTimerFragment<FragmentAirBinding> implements View.OnClickListener {
    private static final String TAG = "FragmentAIR";
    /**
     * Unit index read once in onCreate and passed to every showTempByTemperatrue call, so a unit
     * change made after onCreate is not seen by this fragment.
     */
    private int mIndexOfUnit;
    /**
     * Either the row loaded in initData or a new blank item; onStop fills it from the current
     * state and inserts it.
     */
    private RemoteAirItem remoteAirItem;//缓存功能键


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so the value is ready before initView first formats the temperature.
        mIndexOfUnit = MeterUtil.INSTANCE.getUnit();
    }

    @Override
    public void initData() {
        // Needed so that onCreateOptionsMenu is called and the confirm item appears.
        setHasOptionsMenu(true);


        // Looks up the stored row by this remote's id; null means nothing has been saved for it
        // yet.
        remoteAirItem = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(DeviceApp.instance).useRemoteAirDao().getSingleItemByParentId(mRemoteItem.getRemoteID());
        // With no stored row a blank item is created so that onStop has something to fill, and the
        // AIR state is left as it is; otherwise the saved state is copied into mIR so the views
        // open on the last saved settings.
        if (remoteAirItem == null) {
            remoteAirItem = new RemoteAirItem();
        } else {
            ((AIR) mIR).setStatus(remoteAirItem);
        }
    }

    @Override
    public void initView() {

        binding.upDownTv.setVisibility(View.GONE);
        binding.leftRightTv.setVisibility(View.GONE);
        binding.windClickTv.setVisibility(View.GONE);

        binding.studyDesTv.setVisibility(View.GONE);

        // Only a first value: updateStem later in this method may blank it again, depending on
        // power and mode.
        binding.tempTv.setText(((AIR) mIR).showTempByTemperatrue(getActivity(), mIndexOfUnit));
        //初始化点击后的颜色
        setModeState();
        setWindDirectionState();
        setWindRateState();
        updateStem();
        // Every view listed here must carry a String tag that Integer.decode can parse, because
        // onViewClicked reads the key value from it.
        List<View> needAddClickViewList = new ArrayList<>();
        needAddClickViewList.add(binding.powerOnTv);
        needAddClickViewList.add(binding.powerOffTv);
        needAddClickViewList.add(binding.modeClickTv);
        needAddClickViewList.add(binding.rateClickTv);
        needAddClickViewList.add(binding.leftRightTv);
        needAddClickViewList.add(binding.upDownTv);
        needAddClickViewList.add(binding.textAirDown);
        needAddClickViewList.add(binding.textAirUp);
        for (View view : needAddClickViewList) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }


    /**
     * Resets all five mode labels to the normal colour, then highlights the one matching the mode
     * byte, for example 0x03 highlights the dry label; a byte outside 0x01–0x05 leaves all five
     * plain.
     */
    private void setModeState() {
        byte mode = ((AIR) mIR).GetMode();
        binding.stateWindTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        binding.stateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        binding.stateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        binding.stateHotTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        binding.stateDryTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        if (mode == (byte) 0x01) {
            binding.stateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == (byte) 0x02) {
            binding.stateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == (byte) 0x03) {
            binding.stateDryTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
        if (mode == (byte) 0x04) {
            binding.stateWindTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }

        if (mode == (byte) 0x05) {
            binding.stateHotTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        }
    }

    /**
     * When the auto-wind flag is 0x01 only the auto label is highlighted and the direction byte is
     * ignored; otherwise the direction byte picks the label, and an unmatched value leaves all
     * three plain.
     */
    private void setWindDirectionState() {
        binding.windUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        binding.windLeftRihgtTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        binding.windAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        if (((AIR) mIR).GetAutoWindDir() == (byte) 0x01) {
            binding.windAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        } else {
            byte direction = ((AIR) mIR).GetWindDir();
            switch (direction) {
                case (byte) 0x01:
                    binding.windUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));

                    break;
                case (byte) 0x02:
                    binding.windLeftRihgtTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));

                    break;
                case (byte) 0x03:
                    binding.windUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                    break;
            }
        }
    }

    /**
     * Maps rate bytes to labels: 0x01 auto, 0x02 small, 0x03 middle, 0x04 large; any other byte
     * highlights none.
     */
    private void setWindRateState() {
        binding.rateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        binding.rateLarge.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        binding.rateMiddle.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        binding.rateSmall.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        byte rate = ((AIR) mIR).GetWindRate();
        switch (rate) {
            case (byte) 0x01:
                binding.rateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));

                break;
            case (byte) 0x02:
                binding.rateSmall.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));

                break;
            case (byte) 0x03:
                binding.rateMiddle.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
                break;
            case (byte) 0x04:
                binding.rateLarge.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));

                break;
        }
    }

    /**
     * Every caller runs this after the three state painters, so when power is not 0x01 its reset
     * of all twelve labels overrides their highlighting. With power on, the temperature is shown
     * only for modes 0x01, 0x02 and 0x05 and blanked for the rest.
     */
    private void updateStem() {
        if (((AIR) mIR).GetPower() == (byte) 0x01) {
            if (((AIR) mIR).GetMode() == (byte) 0x01 || ((AIR) mIR).GetMode() == (byte) 0x02 || ((AIR) mIR).GetMode() == (byte) 0x05) {
                binding.tempTv.setText(((AIR) mIR).showTempByTemperatrue(getActivity(), mIndexOfUnit));
            } else {
                binding.tempTv.setText("");
            }
        } else {
            binding.tempTv.setText("");
            binding.rateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            binding.rateLarge.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            binding.rateMiddle.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            binding.rateSmall.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            binding.windUpDownTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            binding.windLeftRihgtTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            binding.windAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            binding.stateWindTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            binding.stateCoolTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            binding.stateAutoTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            binding.stateHotTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
            binding.stateDryTv.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Copies the current AIR state and remote id into the cached item before inserting it, so
        // a later initData finds it with the same parent id.
        remoteAirItem.setData((AIR) mIR, mRemoteItem.getRemoteID());
        RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(DeviceApp.instance).useRemoteAirDao().insertRemoteAir(remoteAirItem);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared first so items added by the host are dropped and only the confirm menu remains,
        // each item forced into the action bar with its text.
        menu.clear();
        inflater.inflate(R.menu.menu_confirm, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                    | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the confirm item is handled, and the super result is returned in every case.
        if (item.getItemId() == R.id.menu_confirm) {
            Log.i("test", "click:" + -1);
            String extra = "";
            // Builds the summary from power, mode and temperature; for example power 0x01 with
            // mode 0x02 gives "on/cool/" followed by the formatted temperature. Any mode other
            // than 0x01–0x04 falls to "on/hot", and power off gives just "off" without a
            // temperature.
            if (((AIR) mIR).GetPower() == (byte) 0x01) {
                byte mode = ((AIR) mIR).GetMode();
                if (mode == (byte) 0x01) {
                    extra = "on/auto";
                } else if (mode == (byte) 0x02) {
                    extra = "on/cool";
                } else if (mode == (byte) 0x03) {
                    extra = "on/dry";
                } else if (mode == (byte) 0x04) {
                    extra = "on/wind";
                } else {
                    extra = "on/hot";
                }
                extra = extra + "/" + ((AIR) mIR).showTempByTemperatrue(getActivity(), mIndexOfUnit);

            } else {
                extra = "off";
            }
            formatAndEnter(-1, extra);
        }
        return super.onOptionsItemSelected(item);
    }

    private int mWindDirection = 1;
    public void onViewClicked(View view) {

        // Integer.decode accepts decimal tags and also "0x"-prefixed hex tags.
        int value = Integer.decode((String) view.getTag());
        switch (value) {
            // Tags 2 and 4 first switch power on or off in mIR and are then rewritten to 1, so
            // getFormatData receives 1 for both power keys; for example tag "4" calls setPowerOff
            // and then getFormatData(mRemoteItem, 1). All other values pass through unchanged.
            case 2:
                ((AIR) mIR).setPowerOn();
                value = 1;
                break;
            case 4:
                ((AIR) mIR).setPowerOff();
                value = 1;
                break;
            case 7:
                mWindDirection++;
                break;

        }
        // After the key is applied, all groups are repainted; updateStem runs last so the
        // power-off reset wins over the highlights.
        mIR.getFormatData(mRemoteItem, value);
        setModeState();
        setWindRateState();
        setWindDirectionState();
        updateStem();
    }

    @Override
    protected void addAllViewToList() {

    }

}
