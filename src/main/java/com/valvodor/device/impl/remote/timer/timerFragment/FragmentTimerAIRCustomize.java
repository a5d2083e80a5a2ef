/*
 * Shows the stored settings of a customised air-conditioner remote and turns an ON or OFF choice
 * into a timer command for the timer delay screen. onCreate reads the temperature unit. initView
 * parses the first key whose name contains "ON" into the shared AIR object and fills the
 * temperature, mode and wind-rate labels. addAllViewToList wires the two buttons to
 * formatAndEnter, which finds the matching stored key bytes, packs them with two random strings
 * into a payload, keeps that payload in memory under "timerCommand" and starts
 * HubTimerDelayActivity for result code 100.
 */
package com.valvodor.device.impl.remote.timer.timerFragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.valvodor.milebex.R;

import com.valvodor.common.util.ARouterUtil;
import com.valvodor.connector.util.MeterUtil;
import com.valvodor.device.abs.type.KeyDetail;
import com.valvodor.device.databinding.FragmentAirCustomizeBinding;
import com.valvodor.device.impl.remote.bean.AIR;
import com.valvodor.device.impl.remote.timer.HubTimerDelayActivity;
import com.valvodor.device.impl.remote.tool.SimpleUtils;
import com.valvodor.device.impl.remote.tool.WoUtils;

public class FragmentTimerAIRCustomize extends BaseRemoteTimerFragment<FragmentAirCustomizeBinding> {
    private static final String TAG = "FragmentTimerAIRCustomize";
    /**
     * Unit index from MeterUtil, read once in onCreate and passed to showTempByTemperatrue so the
     * temperature label uses the user's unit.
     */
    private int mIndexOfUnit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIndexOfUnit = MeterUtil.INSTANCE.getUnit();
    }

    @Override
    public void initView() {
        // INVISIBLE hides these study hints but keeps their layout space.
        binding.studyAlertTv.setVisibility(View.INVISIBLE);
        binding.studyDesTv.setVisibility(View.INVISIBLE);
        binding.desIv.setVisibility(View.INVISIBLE);
        // The first "ON" key holds the settings as "ON,temperature,mode,windRate"
        for (KeyDetail keyDetail : mRemoteItem.getKeyDetail()) {
            String airDes = keyDetail.getKeyName();
            // Only the first key whose name contains "ON" is read, and the loop breaks after it
            // even when it has fewer than four fields, in which case no label is filled.
            if (airDes.contains("ON")) {
                String[] infoDes = airDes.split(",");
                // Example: "ON,26,1,2" gives temperature 26, mode 1 and wind rate 2; a non-numeric
                // field makes parseInt throw NumberFormatException.
                if (infoDes.length >= 4) {
                    ((AIR) mIR).mTemperature = Integer.parseInt(infoDes[1]);
                    ((AIR) mIR).mMode = Integer.parseInt(infoDes[2]);
                    ((AIR) mIR).SetWindRate((byte) Integer.parseInt(infoDes[3]));
                    binding.temDesTv.setVisibility(View.VISIBLE);
                    binding.temDesTv.setText(getString(R.string.str_other_temp) + ": " + ((AIR) mIR).showTempByTemperatrue(getActivity(), mIndexOfUnit));
                    final String[] modeArray = getActivity().getResources().getStringArray(R.array.air_mode_type);
                    binding.modeDesTv.setVisibility(View.VISIBLE);
                    // mMode indexes air_mode_type directly, so a stored mode outside the array's
                    // range throws ArrayIndexOutOfBoundsException.
                    binding.modeDesTv.setText(getString(R.string.str_other_mode) + ": " + modeArray[((AIR) mIR).mMode]);
                    final String[] rateArray = getActivity().getResources().getStringArray(R.array.air_rate_type);
                    binding.rateDesTv.setVisibility(View.VISIBLE);
                    // The wind rate likewise indexes air_rate_type directly after its byte cast.
                    binding.rateDesTv.setText(getString(R.string.str_other_mode) + ": " + rateArray[((AIR) mIR).mWindRate]);
                }
                break;
            }
        }

    }

    @Override
    protected void addAllViewToList() {
        mViewList.add(binding.studyOnTv);
        mViewList.add(binding.studyOffTv);

        binding.studyOnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //自定义遥控器里面的选择，需要将按键换成当前按键的byte[]
                formatAndEnter("ON", "ON");
            }
        });
        binding.studyOffTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //自定义遥控器里面的选择，需要将按键换成当前按键的byte[]
                formatAndEnter("OFF", "OFF");
            }
        });

    }

    protected void formatAndEnter(String arg, String des) {
        // key stays 0 for any arg other than ON or OFF.
        int key = 0;

        byte[] keyByte = null;
        // Stored key bytes are looked up only for remote type 15; for any other type keyByte is
        // still null when it reaches formatPayload.
        if (mType == 15) {
            for (KeyDetail keyDetail : mRemoteItem.getKeyDetail()) {
                String keyName = keyDetail.getKeyName();
                boolean isSameKey = checkCustomizeAirKey(arg, keyName);
                // There is no break, so when several keys match, the last one wins, and des
                // becomes its full stored name such as "ON,26,1,2".
                if (isSameKey) {
                    keyByte = keyDetail.getByteCode();
                    des = keyDetail.getKeyName();
                }

            }
        }

        // ON sends keyIndex 119 and OFF sends 136 to the delay screen.
        if (arg.equalsIgnoreCase("ON")) {
            //点击 params 开
            key = 119;
        }
        if (arg.equalsIgnoreCase("OFF")) {
            key = 136;
        }
        // Two random strings from SimpleUtils fill the time and number fields of the payload, with
        // the fixed value 10 and the remote type between them.
        String timeString = SimpleUtils.getRandomBase62Bytes();
        String noString = SimpleUtils.getRandomBase62Bytes();
        String msg = WoUtils.formatPayload(keyByte, timeString, 10, mType, noString);
        Log.i("msg", "msg:" + msg);
        Intent intent = new Intent(getActivity(), HubTimerDelayActivity.class);
        // The command travels through ARouterUtil's memory store rather than the intent, so it
        // must be stored before the activity starts and reads it.
        ARouterUtil.putMemData("timerCommand", msg);
        intent.putExtra("remoteType", mType);
        intent.putExtra("remoteID", mRemoteID);
        intent.putExtra("keyDes", des);
        intent.putExtra("keyIndex", key);
        // Request code 100 identifies this launch when the delay screen returns a result.
        startActivityForResult(intent, 100);
    }
}
