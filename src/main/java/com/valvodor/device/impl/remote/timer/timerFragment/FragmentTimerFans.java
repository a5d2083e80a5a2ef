/*
 * Timer key picker for a fan remote, with fixed buttons plus a three-column RecyclerView of other
 * keys. onViewClicked resolves the tapped view to a key name for the inherited viewClick.
 */
package com.valvodor.device.impl.remote.timer.timerFragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.valvodor.milebex.R;

import com.valvodor.device.databinding.FragmentFansBinding;
import com.valvodor.device.impl.remote.timer.adapter.KeyDetailExtensiveRecyclerViewAdapter;

import java.util.ArrayList;

public class FragmentTimerFans extends BaseRemoteTimerFragment<FragmentFansBinding> implements View.OnClickListener {
    @Override
    public void initView() {
        // The adapter starts empty and forwards item clicks to onViewClicked; the last argument is
        // null.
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
        // Each view added to mViewList gets this fragment as its click listener in the loop below.
        mViewList.add(binding.powerIv);
        mViewList.add(binding.textFansTimer);
        mViewList.add(binding.textFansTimer);
        mViewList.add(binding.rateLowTv);
        mViewList.add(binding.rateMiddleTv);
        mViewList.add(binding.rateHighTv);
        mViewList.add(binding.textFansShakeHead);
        for (View view : mViewList) {
            view.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }

    public void onViewClicked(View view) {
        // Each of the six listed ids yields "Power"; any other view, such as an adapter item, is
        // named by getKeyNameByKey from its String tag.
        viewClick(view, view.getId() == R.id.power_iv || view.getId() == R.id.rate_low_tv
                || view.getId() == R.id.rate_middle_tv || view.getId() == R.id.rate_high_tv
                || view.getId() == R.id.text_fans_shake_head || view.getId() == R.id.text_fans_timer
                ? "Power" :
                getKeyNameByKey(mType, (String) view.getTag()));
    }
}
