/*
 * Lets the user pick a key of an audio remote for a timer, from fixed transport and volume buttons
 * or from a three-column RecyclerView of further keys. Taps from both sources reach onViewClicked,
 * which maps the view to a key name and passes it to the inherited viewClick.
 */
package com.valvodor.device.impl.remote.timer.timerFragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.valvodor.milebex.R;

import com.valvodor.device.databinding.FragmentAudioBinding;
import com.valvodor.device.impl.remote.timer.adapter.KeyDetailExtensiveRecyclerViewAdapter;

import java.util.ArrayList;

public class FragmentTimerAUDIO extends BaseRemoteTimerFragment<FragmentAudioBinding> implements View.OnClickListener {
    @Override
    public void initView() {
        // The adapter starts empty and forwards item clicks to onViewClicked; the trailing
        // argument is null.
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
        // Eleven views are registered here, including pauseCmdIv and playTv, and all share this
        // fragment as their listener.
        mViewList.add(binding.textAudioMute);
        mViewList.add(binding.textAudioPower);
        mViewList.add(binding.textAudioVolAdd);
        mViewList.add(binding.textAudioVolSub);
        mViewList.add(binding.textAudioFastBack);
        mViewList.add(binding.textAudioPlayOrPause);
        mViewList.add(binding.textAudioFastForward);
        mViewList.add(binding.textAudioUpSong);
        mViewList.add(binding.textAudioDownSong);
        mViewList.add(binding.pauseCmdIv);
        mViewList.add(binding.playTv);
        for (View view : mViewList) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }

    public void onViewClicked(View v) {
        // The tag is read first but is used only when no fixed id matches; it must be a String or
        // the cast throws.
        String keyIndex = (String) v.getTag();
        // play_or_pause maps to "Pause" and play_tv to "Play"; pauseCmdIv has no branch of its
        // own, so its name comes from getKeyNameByKey with its tag, which may be null if none is
        // set.
        viewClick(v, v.getId() == R.id.text_audio_mute
                ? "Mute" :
                v.getId() == R.id.text_audio_power ?
                        "Power" :
                        v.getId() == R.id.text_audio_vol_add ?
                                "Volume add" :
                                v.getId() == R.id.text_audio_vol_sub ?
                                        "Volume sub" :
                                        v.getId() == R.id.text_audio_fast_back ?
                                                "Fast back" :
                                                v.getId() == R.id.text_audio_play_or_pause ?
                                                        "Pause" :
                                                        v.getId() == R.id.text_audio_fast_forward ?
                                                                "Fast forward" :
                                                                v.getId() == R.id.play_tv ?
                                                                        "Play" :
                                                                        v.getId() == R.id.text_audio_up_song ?
                                                                                "Up song" :
                                                                                v.getId() == R.id.text_audio_down_song ?
                                                                                        "Down song" :
                                                                                        getKeyNameByKey(mType, keyIndex));
    }
}
