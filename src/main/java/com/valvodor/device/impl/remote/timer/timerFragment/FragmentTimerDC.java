/*
 * Timer key picker for a camera remote with a single fixed shutter button plus a three-column
 * RecyclerView of other keys. Both feed onViewClicked, which names the key and calls viewClick.
 */
package com.valvodor.device.impl.remote.timer.timerFragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.valvodor.milebex.R;

import com.valvodor.device.databinding.FragmentDcBinding;
import com.valvodor.device.impl.remote.timer.adapter.KeyDetailExtensiveRecyclerViewAdapter;

import java.util.ArrayList;

public class FragmentTimerDC extends BaseRemoteTimerFragment<FragmentDcBinding> {
    @Override
    public void initView() {
        // The adapter starts empty and routes item clicks to onViewClicked; the last argument is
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
        // Only the photo button is fixed, and it gets its own anonymous listener because this
        // class does not implement OnClickListener.
        mViewList.add(binding.textDcPhoto);
        binding.textDcPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
    }

    public void onViewClicked(View v) {
        String keyName = (String) v.getTag();
        // The photo button is sent as "Camera"; any other view is named by getKeyNameByKey from
        // its String tag.
        viewClick(v, v.getId() == R.id.text_dc_photo
                ? "Camera" :
                getKeyNameByKey(mType, keyName));
    }
}
