/*
 * Lets the user pick a key of a water-heater style remote for a timer, from seven fixed buttons or
 * a three-column RecyclerView. Taps from both reach onViewClicked, which names the key and calls
 * the inherited viewClick.
 */
package com.valvodor.device.impl.remote.timer.timerFragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.valvodor.milebex.R;

import com.valvodor.device.databinding.FragmentHwBinding;
import com.valvodor.device.impl.remote.timer.adapter.KeyDetailExtensiveRecyclerViewAdapter;

import java.util.ArrayList;

public class FragmentTimerHW extends BaseRemoteTimerFragment<FragmentHwBinding> implements View.OnClickListener {
    @Override
    public void initView() {
        // The adapter starts empty and routes item clicks to onViewClicked; the trailing argument
        // is null.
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
        // The seven fixed buttons go into mViewList, and the loop below makes this fragment their
        // listener.
        mViewList.add(binding.powerIv);
        mViewList.add(binding.textHwUp);
        mViewList.add(binding.textHwHc);
        mViewList.add(binding.textHwOk);
        mViewList.add(binding.textHwDown);
        mViewList.add(binding.textHwTime);
        mViewList.add(binding.textHwSaveTemp);

        for (View view : mViewList) {
            view.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }

    public void onViewClicked(View view) {
        // The tag is used only as the fallback, and it must be a String.
        String keyIndex = (String) view.getTag();
        // up and down map to "Temperature up" and "Temperature down", hc to "Schedule", ok to
        // "Heat", time to "Time" and save_temp to "Save temperature"; any other id falls back to
        // getKeyNameByKey.
        viewClick(view, view.getId() == R.id.power_iv
                ? "Power" :
                view.getId() == R.id.text_hw_up ?
                        "Temperature up" :
                        view.getId() == R.id.text_hw_hc ?
                                "Schedule" :
                                view.getId() == R.id.text_hw_ok ?
                                        "Heat" :
                                        view.getId() == R.id.text_hw_down ?
                                                "Temperature down" :
                                                view.getId() == R.id.text_hw_time ?
                                                        "Time" :
                                                        view.getId() == R.id.text_hw_save_temp ?
                                                                "Save temperature" :
                                                                getKeyNameByKey(mType, keyIndex));
    }
}
