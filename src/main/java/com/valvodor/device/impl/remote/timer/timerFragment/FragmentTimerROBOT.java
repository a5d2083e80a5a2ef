/*
 * Shows a robot remote layout for the timer screen and turns each press into a key name for the
 * inherited viewClick. initView builds a three-column grid whose adapter clicks also reach
 * onViewClicked. addAllViewToList collects nine fixed buttons and makes this fragment their
 * listener. onViewClicked maps those ids to literal names and names any other view by tag lookup
 * under mType.
 */
package com.valvodor.device.impl.remote.timer.timerFragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valvodor.device.databinding.FragmentRobotBinding;
import com.valvodor.device.impl.remote.timer.adapter.KeyDetailExtensiveRecyclerViewAdapter;

import java.util.ArrayList;

import cn.valvodor.milebex.R;

public class FragmentTimerROBOT extends BaseRemoteTimerFragment<FragmentRobotBinding> implements View.OnClickListener{

    @Override
    public void initView() {
        // Adapter item clicks come to onViewClicked, where their ids match none of the fixed
        // branches.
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
        // Each collected view gets this fragment as its listener in the loop below.
        mViewList.add(binding.powerIv);
        mViewList.add(binding.textRobotUp);
        mViewList.add(binding.textRobotDown);
        mViewList.add(binding.textRobotRight);
        mViewList.add(binding.textRobotLeft);
        mViewList.add(binding.textRobotHc);
        mViewList.add(binding.textRobotYy);
        mViewList.add(binding.onTv);
        mViewList.add(binding.offTv);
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
        // The power icon and the on and off buttons all resolve to "Power", so these three presses
        // produce the same key name.
        if (id == R.id.power_iv || id == R.id.on_tv || id == R.id.off_tv) {
            name = "Power";
        } else if (id == R.id.text_robot_up) {
            name = "Up";
        } else if (id == R.id.text_robot_down) {
            name = "Down";
        } else if (id == R.id.text_robot_right) {
            name = "Right";
        } else if (id == R.id.text_robot_left) {
            name = "Left";
        } else if (id == R.id.text_robot_hc) {
            name = "Recharge";
        } else if (id == R.id.text_robot_yy) {
            name = "Schedule";
        }else {
            name= getKeyNameByKey(mType, tag);
        }
        // The resolved name goes on with the view to the inherited handler.
        viewClick(view, name);
    }
}
