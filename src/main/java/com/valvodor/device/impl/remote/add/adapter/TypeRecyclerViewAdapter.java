/*
 * Shows a list of remote types as rows, each with a name and an icon, and reports a tapped row to
 * an optional listener. The adapter keeps a reference to the list it is given, and each bound row
 * looks up its icon from the item's remote type.
 */
package com.valvodor.device.impl.remote.add.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.common.interfaces.OnListItemInteractionListener;
import com.valvodor.device.impl.remote.bean.RemoteTypeBean;
import com.valvodor.device.scene.data.IconTypeBeanKt;

import java.util.ArrayList;
import java.util.List;

public class TypeRecyclerViewAdapter extends RecyclerView.Adapter<TypeRecyclerViewAdapter.ViewHolder> {

    private List<RemoteTypeBean> mDataArray;
    private OnListItemInteractionListener<RemoteTypeBean> mListener;
    private ArrayList<Integer> mSectionPositions;

    public TypeRecyclerViewAdapter(List<RemoteTypeBean> dataset) {
        mDataArray = dataset;
    }


    public void setOnListener(OnListItemInteractionListener<RemoteTypeBean> onListener) {
        this.mListener = onListener;
    }

    @Override
    public int getItemCount() {
        // A null dataset is treated as empty, so the RecyclerView shows no rows instead of
        // failing.
        return (mDataArray == null) ? 0 : mDataArray.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recylerview_type_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvDeviceTypeName.setText(mDataArray.get(position).getRemoteName());
        // The remote type is turned into a string with + "" because getCommonIcon takes a string
        // key.
        holder.ivDeviceTypeIcon.setImageResource(IconTypeBeanKt.getCommonIcon(mDataArray.get(position).getRemoteType() + ""));
        holder.llDeviceTypePart.setOnClickListener(view -> {
            // The listener is checked when the row is tapped, so setOnListener can be called after
            // rows are bound; if none is set, taps are ignored.
            if (mListener != null) {
                // Passes the item together with the position captured when this row was bound.
                mListener.onListItemClick(mDataArray.get(position), position);
            }
        });

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView ivDeviceTypeIcon;
        TextView tvDeviceTypeName;
        View llDeviceTypePart;

        /**
         * The three child views are looked up once per holder, so binding does not search the
         * layout again.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ivDeviceTypeIcon = itemView.findViewById(R.id.ivDeviceTypeIcon);
            tvDeviceTypeName = itemView.findViewById(R.id.tvDeviceTypeName);
            llDeviceTypePart = itemView.findViewById(R.id.llDeviceTypePart);
        }

    }


}
