/*
 * Lets the user pick a key of a DVD remote for a timer, from eleven fixed buttons or a
 * three-column RecyclerView of further keys. onViewClicked maps the tapped view to a key name and
 * calls the inherited viewClick.
 */
package com.valvodor.device.impl.remote.timer.timerFragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.valvodor.milebex.R;

import com.valvodor.device.databinding.FragmentDvdBinding;
import com.valvodor.device.impl.remote.timer.adapter.KeyDetailExtensiveRecyclerViewAdapter;

import java.util.ArrayList;

public class FragmentTimerDVD extends BaseRemoteTimerFragment<FragmentDvdBinding> implements View.OnClickListener {
    @Override
    public void initView() {
        // The adapter starts empty and forwards item clicks to onViewClicked, with null as the
        // last argument.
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

    @Override
    protected void addAllViewToList() {
        // Each listed view gets this fragment as its listener in the loop below.
        mViewList.add(binding.textDvdMute);
        mViewList.add(binding.textDvdPower);
        mViewList.add(binding.textDvdFastBack);
        mViewList.add(binding.textDvdPlayOrPause);
        mViewList.add(binding.textDvdFastForward);
        mViewList.add(binding.textDvdUpSong);
        mViewList.add(binding.textDvdDownSong);
        mViewList.add(binding.textDvdOc);
        mViewList.add(binding.textDvdPause);
        mViewList.add(binding.textDvdVolAdd);
        mViewList.add(binding.playTv);
        for (View view : mViewList) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }


    public void onViewClicked(View view) {
        // The tag is used only when no fixed id below matches, and the cast throws if it is not a
        // String.
        String keyIndex = (String) view.getTag();
        // play_or_pause maps to "Pause", play_tv to "Play" and oc to "Open"; text_dvd_pause has no
        // branch of its own, so its name comes from its tag.
        viewClick(view, view.getId() == R.id.text_dvd_mute
                ? "Mute" :
                view.getId() == R.id.text_dvd_power ?
                        "Power" :
                        view.getId() == R.id.text_dvd_vol_add ?
                                "Volume add" :
                                view.getId() == R.id.text_dvd_fast_back ?
                                        "Fast back" :
                                        view.getId() == R.id.text_dvd_play_or_pause ?
                                                "Pause" :
                                                view.getId() == R.id.text_dvd_fast_forward ?
                                                        "Fast forward" :
                                                        view.getId() == R.id.play_tv ?
                                                                "Play" :
                                                                view.getId() == R.id.text_dvd_up_song ?
                                                                        "Up song" :
                                                                        view.getId() == R.id.text_dvd_down_song ?
                                                                                "Down song" :
                                                                                view.getId() == R.id.text_dvd_oc ?
                                                                                        "Open" :
                                                                                        getKeyNameByKey(mType, keyIndex));
    }
}
