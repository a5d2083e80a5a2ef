/*
 * Lists RemoteDevice entries as rows showing the device name and an icon chosen from the device's
 * sub-type. Row taps are forwarded to an optional listener with the item and its position. The
 * adapter only reads the caller's list, and a null list shows no rows.
 */
package com.valvodor.device.impl.remote.timer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.common.interfaces.OnListItemInteractionListener;
import com.valvodor.device.abs.type.RemoteDevice;
import com.valvodor.device.scene.data.IconTypeBeanKt;

import java.util.List;

public class TimerRemoteListRecyclerViewAdapter extends RecyclerView.Adapter<TimerRemoteListRecyclerViewAdapter.ViewHolder> {
    private static final String TAG = "TimerListRecyclerViewAd";

    /**
     * The caller's list, held by reference; edits made to it appear once the caller notifies the
     * adapter.
     */
    private List<RemoteDevice> mDataArray;
    private OnListItemInteractionListener<RemoteDevice> mListener;

    public TimerRemoteListRecyclerViewAdapter(List<RemoteDevice> items) {
        mDataArray = items;
    }

    /**
     * Replaces any earlier listener; passing null turns tap handling off.
     */
    public void setOnListener(OnListItemInteractionListener<RemoteDevice> listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return null == mDataArray ? 0 : mDataArray.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recylerview_timer_remote_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder, int position) {
        holder.remote_name_tv.setText(mDataArray.get(position).getDeviceName());
        // The sub-type is converted with String.valueOf before the shared icon lookup, which the
        // timer action list also uses for its action types.
        holder.typeIv.setImageResource(IconTypeBeanKt.getCommonIcon(String.valueOf(mDataArray.get(position).subDeviceType())));

        // Taps reach the listener only when one is set. The reported device is read from the list
        // again at the bind-time position.
        holder.item.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onListItemClick(mDataArray.get(position), position);
            }
        });

    }

    /**
     * Views are found once per inflated row; item is the root_ll view that receives the taps.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {


        View item;
        AppCompatImageView arrow_iv;
        AppCompatImageView typeIv;
        AppCompatTextView remote_name_tv;

        ViewHolder(View view) {
            super(view);
            item = view.findViewById(R.id.root_ll);
            arrow_iv = view.findViewById(R.id.arrow_iv);
            remote_name_tv = view.findViewById(R.id.remote_name_tv);
            typeIv = view.findViewById(R.id.type_iv);
        }
    }
}
