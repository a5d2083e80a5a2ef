/*
 * Shows a light remote layout for the timer screen and turns each press into a key name for the
 * inherited viewClick. initView builds a three-column grid whose adapter clicks also reach
 * onViewClicked. addAllViewToList collects ten fixed buttons and makes this fragment their
 * listener. onViewClicked names those buttons through RemoteTool from their numeric tags, and
 * sends any other view to the tag lookup keyed by mType.
 */
package com.valvodor.device.impl.remote.timer.timerFragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valvodor.device.databinding.FragmentLightBinding;
import com.valvodor.device.impl.remote.timer.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.device.impl.remote.tool.RemoteTool;

import java.util.ArrayList;

import cn.valvodor.milebex.R;

public class FragmentTimerLight extends BaseRemoteTimerFragment<FragmentLightBinding> implements View.OnClickListener{

    @Override
    public void initView() {
        // Adapter item clicks come to onViewClicked, so adapter rows take the lookup branch
        // because their ids are not in the fixed list.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        }, null);

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    @Override
    protected void addAllViewToList() {
        // Each of these ten views must carry a numeric String tag, because onViewClicked decodes
        // it.
        mViewList.add(binding.lightOnTv);
        mViewList.add(binding.lightOffTv);
        mViewList.add(binding.modeTv);
        mViewList.add(binding.settingTv);
        mViewList.add(binding.brightnessSubIv);
        mViewList.add(binding.brightnessAddIv);
        mViewList.add(binding.colorTemperatureSubIv);
        mViewList.add(binding.colorTemperatureAddIv);
        mViewList.add(binding.timerSubIv);
        mViewList.add(binding.timerAddIv);
        for (View view : mViewList) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }

    public void onViewClicked(View view) {
        String tag = (String) view.getTag();
        int id = view.getId();
        String name = null;
        // Each fixed button is named by its key index (its tag), as the light's key table names it.
        // Only views outside this id list, such as adapter items, use the tag lookup.
        if (id == R.id.light_on_tv || id == R.id.light_off_tv ||
                id == R.id.mode_tv || id == R.id.setting_tv ||
                id == R.id.brightness_sub_iv || id == R.id.brightness_add_iv ||
                id == R.id.color_temperature_sub_iv || id == R.id.color_temperature_add_iv ||
                id == R.id.timer_sub_iv || id == R.id.timer_add_iv) {
            // Integer.decode accepts decimal, hex and octal forms, so a tag of "12" gives 12,
            // "0x0C" gives 12 and "014" gives 12 as well; a tag that is not a number throws
            // NumberFormatException.
            name = RemoteTool.getRemoteButtonName(Integer.decode(tag), mType);
        }else {
            name= getKeyNameByKey(mType, tag);
        }
        // The resolved name goes on with the view, however it was found.
        viewClick(view, name);
    }
}
