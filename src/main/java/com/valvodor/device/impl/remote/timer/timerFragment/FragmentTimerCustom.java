/*
 * Timer key picker for a user-defined remote whose buttons all come from the stored device record.
 * onCreate builds an IR of type 9, loads the device by mRemoteID and titles the action bar with
 * its name. initView lists the device's keys in a three-column grid, and each tap sends that key's
 * name and stored bytes to formatAndEnter.
 */
package com.valvodor.device.impl.remote.timer.timerFragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.valvodor.common.interfaces.OnListItemInteractionListener;
import com.valvodor.device.abs.type.KeyDetail;
import com.valvodor.device.abs.type.RemoteDevice;
import com.valvodor.device.databinding.FragmentCustomBinding;
import com.valvodor.device.impl.remote.bean.ETIR;
import com.valvodor.device.impl.remote.bean.IR;
import com.valvodor.device.impl.remote.timer.adapter.DiyRecyclerViewAdapter;
import com.valvodor.device.repo.DeviceRepo;

import java.util.List;

public class FragmentTimerCustom extends BaseRemoteTimerFragment<FragmentCustomBinding> {
    private IR mIR = null;
    private RemoteDevice mSingleItemByID;
    /**
     * These fields are declared in this class and fixed to type 9 for building the IR.
     */
    private int mType = 9;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setHasOptionsMenu(true) lets this fragment contribute to the host's options menu.
        setHasOptionsMenu(true);
        mIR = ETIR.Builder(mType);
        // The device must be loaded here, because initView reads its key list; the title cast
        // requires the host to be an AppCompatActivity.
        mSingleItemByID = DeviceRepo.INSTANCE.loadOneRemoteDevice(mRemoteID);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(mSingleItemByID.getDeviceName());
    }

    @Override
    public void initView() {
        binding.recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter shows the device's own key list as loaded, with no fixed keys added.
        final List<KeyDetail> keyDetailList = mSingleItemByID.getKeyDetail();
        final DiyRecyclerViewAdapter adapter = new DiyRecyclerViewAdapter(keyDetailList);
        binding.recycler.setAdapter(adapter);
        adapter.setOnListener(new OnListItemInteractionListener<KeyDetail>() {
            @Override
            public void onListItemClick(KeyDetail keyDetail, int position) {
                // Key index -1 marks a key that has no fixed index, and the stored byte code is
                // sent as it is.
                formatAndEnter(-1, keyDetail.getKeyName(), keyDetail.getByteCode());
            }

            @Override
            public void onListItemLongClick(KeyDetail item, int position) {

            }

            @Override
            public void onListItemUpdate(KeyDetail item, int position) {

            }

            @Override
            public void onListItemDeleted(KeyDetail item) {

            }
        });
    }

    @Override
    protected void addAllViewToList() {

    }
}
