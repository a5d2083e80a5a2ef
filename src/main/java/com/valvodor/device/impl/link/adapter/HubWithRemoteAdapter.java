/*
 * RecyclerView adapter that lists remote devices, with an optional header view shown above them.
 * Once a header is set, adapter position 0 is the header and every data row sits one position
 * lower, so getRealPosition maps a holder back to its list index. Binding a row sets the device
 * name, an icon chosen from the sub-device type and, when an activity was given, the room name
 * looked up through that activity. A click hands the device and its list index to the listener, if
 * one is set.
 */
package com.valvodor.device.impl.link.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.common.interfaces.OnListItemInteractionListener;
import com.valvodor.device.abs.type.RemoteDevice;
import com.valvodor.device.impl.link.mini.ui.activity.HubMiniControlActivity;
import com.valvodor.device.scene.data.IconTypeBeanKt;

import java.util.List;

public class HubWithRemoteAdapter extends RecyclerView.Adapter<HubWithRemoteAdapter.ViewHolder> {
    public final static int TYPE_HEADER = 0;  //说明是带有Header的
    public final static int TYPE_NORMAL = 1;
    /**
     * Used only to look up room names; when it is null, the room label is left unchanged.
     */
    private HubMiniControlActivity curActivity;
    /**
     * Read directly on every bind and click, so its index order defines row order after any
     * header.
     */
    private final List<RemoteDevice> mRemoteList;
    private OnListItemInteractionListener<RemoteDevice> mListener;

    private View mHeaderView;

    public HubWithRemoteAdapter(HubMiniControlActivity mActivity, List<RemoteDevice> remoteDeviceList) {
        this.curActivity = mActivity;
        mRemoteList = remoteDeviceList;
    }

    public void setOnListener(OnListItemInteractionListener<RemoteDevice> listener) {
        mListener = listener;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports a new row at position 0 so that existing rows move down by one.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null)
            return TYPE_NORMAL;
        if (position == 0)
            return TYPE_HEADER;
        return TYPE_NORMAL;
    }


    /*
     * 由于我们加了一个Header，所有的位置position都向下偏移了1
     * 所以我们需要加一个方法去获取真正的position
     * 在 bindData 中我们都必须用这个方法进行位置的替换
     * */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Uses the layout position. With a header, position 3 maps to list index 2.
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // With a header, the count is the list size plus one, so 4 remotes give 5 rows.
        return mRemoteList == null ? 1 : mHeaderView == null ? mRemoteList.size() : mRemoteList.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // The header view itself becomes the holder's item view; binding returns early for it,
            // so its child lookups are never used.
            return new ViewHolder(mHeaderView);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_hub_remote_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Captured as final so the click listener below reports the index this row was bound with.
        final int pos = getRealPosition(holder);
        holder.tvDeviceName.setText(mRemoteList.get(pos).getDevName());
        // The numeric sub-device type is turned into a string, because that is the key the icon
        // lookup takes.
        String iconType = mRemoteList.get(pos).subDeviceType() + "";
        holder.ivDeviceIcon.setImageResource(IconTypeBeanKt.getCommonIcon(iconType));
        holder.rlHubRemoteItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListItemClick(mRemoteList.get(pos), pos);
                }
            }
        });
        /*
         * 获取遥控器对应的房间名称
         * */
        if(curActivity != null){
            String remoteRoomName = curActivity.getRemoteRoomName(mRemoteList.get(pos).getGroupID(),mRemoteList.get(pos).getRoomID());
            holder.tvRoomName.setText(remoteRoomName);
        }
    }

    /**
     * Caches the row's child views once per inflated row, so binding does not search for them
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView ivDeviceIcon;
        TextView tvDeviceName;
        View rlHubRemoteItem;
        TextView tvRoomName;

        ViewHolder(View itemView) {
            super(itemView);
            ivDeviceIcon = itemView.findViewById(R.id.ivDeviceIcon);
            tvDeviceName = itemView.findViewById(R.id.tvDeviceName);
            rlHubRemoteItem = itemView.findViewById(R.id.rlHubRemoteItem);
            tvRoomName = itemView.findViewById(R.id.tvRoomName);
        }
    }
}
