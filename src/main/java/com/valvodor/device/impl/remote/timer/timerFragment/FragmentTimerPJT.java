/*
 * Shows a projector remote layout for the timer screen and turns each press into a key name for
 * the inherited viewClick. initView builds a three-column grid whose adapter clicks also reach
 * onViewClicked. addAllViewToList collects thirteen fixed buttons and makes this fragment their
 * listener. onViewClicked gives ten known ids literal names and names every other view by tag
 * lookup under mType.
 */
package com.valvodor.device.impl.remote.timer.timerFragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valvodor.device.databinding.FragmentPjtBinding;
import com.valvodor.device.impl.remote.timer.adapter.KeyDetailExtensiveRecyclerViewAdapter;

import java.util.ArrayList;

import cn.valvodor.milebex.R;

public class FragmentTimerPJT extends BaseRemoteTimerFragment<FragmentPjtBinding> implements View.OnClickListener{

    @Override
    public void initView() {
        // Adapter rows share onViewClicked with the fixed buttons and fall to the tag lookup.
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
        // The on, off, pause and play buttons collected below have no branch of their own in
        // onViewClicked, so their names come from the tag lookup.
        mViewList.add(binding.textPjtPlayOrPause);
        mViewList.add(binding.textPjtUp);
        mViewList.add(binding.textPjtDown);
        mViewList.add(binding.textPjtRight);
        mViewList.add(binding.textPjtLeft);
        mViewList.add(binding.textPjtVolAdd);
        mViewList.add(binding.textPjtVolSub);
        mViewList.add(binding.textPjtPictureIn);
        mViewList.add(binding.textPjtPictureOut);
        mViewList.add(binding.onTv);
        mViewList.add(binding.offTv);
        mViewList.add(binding.textPjtPause);
        mViewList.add(binding.textPjtPlay);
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
        if (id == R.id.text_pjt_power) {
            name = "Power";
        } else if (id == R.id.text_pjt_play_or_pause) {
            name = "Pause";
        } else if (id == R.id.text_pjt_up) {
            name = "Up";
        } else if (id == R.id.text_pjt_down) {
            name = "Down";
        } else if (id == R.id.text_pjt_right) {
            name = "Right";
        } else if (id == R.id.text_pjt_left) {
            name = "Left";
        } else if (id == R.id.text_pjt_vol_add) {
            name = "Volume add";
        } else if (id == R.id.text_pjt_vol_sub) {
            name = "Volume sub";
        } else if (id == R.id.text_pjt_picture_in) {
            name = "Picture in";
        } else if (id == R.id.text_pjt_picture_out) {
            name = "Picture out";
        }else {
            name= getKeyNameByKey(mType, tag);
        }
        // The view and its name go on together to the inherited handler.
        viewClick(view, name);
    }
}
