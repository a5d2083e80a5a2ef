/*
 * Lets the user pick a key of an AP-type remote for a timer. The key can come from eight fixed
 * buttons or from a three-column RecyclerView filled by KeyDetailExtensiveRecyclerViewAdapter.
 * Both routes end in onViewClicked, which turns the tapped view into a key name and hands it to
 * the inherited viewClick.
 */
package com.valvodor.device.impl.remote.timer.timerFragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.valvodor.milebex.R;

import com.valvodor.device.databinding.FragmentApBinding;
import com.valvodor.device.impl.remote.timer.adapter.KeyDetailExtensiveRecyclerViewAdapter;

import java.util.ArrayList;

public class FragmentTimerAP extends BaseRemoteTimerFragment<FragmentApBinding> implements View.OnClickListener {

    @Override
    public void initView() {
        // The adapter starts with two empty lists, and its item listener forwards to onViewClicked
        // so adapter items and fixed buttons share one path; the last argument is null.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onViewClicked(v);
                    }
                },null);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    public void onViewClicked(View v) {
        // Fixed ids get fixed names that do not always echo the id (speed gives "Strong", mode
        // "Native", auto "Sleep", ion "Smart", comfort "Speed"); any other view is named by
        // getKeyNameByKey from its tag, which must be a String or the cast throws
        // ClassCastException.
        viewClick(v, v.getId() == R.id.text_ap_mute
                ? "Mute" :
                v.getId() == R.id.text_ap_power ?
                        "Power" :
                        v.getId() == R.id.text_ap_speed ?
                                "Strong" :
                                v.getId() == R.id.text_ap_mode ?
                                        "Native" :
                                        v.getId() == R.id.text_ap_auto ?
                                                "Sleep" :
                                                v.getId() == R.id.text_ap_ion ?
                                                        "Smart" :
                                                        v.getId() == R.id.text_ap_schedule ?
                                                                "Timer" :
                                                                v.getId() == R.id.text_ap_comfort ?
                                                                        "Speed" :
                                                                        getKeyNameByKey(mType, (String) v.getTag()));
    }

    @Override
    protected void addAllViewToList() {
        // mViewList collects the eight fixed buttons, and the loop below gives each this fragment
        // as its click listener.
        mViewList.add(binding.textApMute);
        mViewList.add(binding.textApPower);
        mViewList.add(binding.textApSpeed);
        mViewList.add(binding.textApMode);
        mViewList.add(binding.textApAuto);
        mViewList.add(binding.textApIon);
        mViewList.add(binding.textApSchedule);
        mViewList.add(binding.textApComfort);

        for (View view : mViewList) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }
}
