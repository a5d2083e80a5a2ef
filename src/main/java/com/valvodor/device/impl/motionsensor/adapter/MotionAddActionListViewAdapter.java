/*
 * Shows the devices a motion sensor scene can act on, one card per device with icon, name and room
 * label, and passes card taps to a listener. The owner sets the list through setData and the
 * listener through setOnListener. getItemCount reports zero until a list is set. Each bind reads
 * the device at the holder's layout position, picks the icon from the curtain type and group flag,
 * and asks the activity's device model for the room name.
 */
package com.valvodor.device.impl.motionsensor.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.common.interfaces.OnListItemInteractionListener;
import com.valvodor.connector.abs.DeviceType;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.abs.type.PhysicalDevice;
import com.valvodor.device.impl.motionsensor.ui.SensorAddActionActivity;
import com.valvodor.device.scene.data.IconTypeBeanKt;

import java.util.List;

public class MotionAddActionListViewAdapter extends RecyclerView.Adapter<MotionAddActionListViewAdapter.ViewHolder> {
    /**
     * Held by reference, and setData does not notify the adapter, so after setting or changing the
     * list the caller must trigger a redraw.
     */
    private List<PhysicalDevice> mDataArray;
    private OnListItemInteractionListener<PhysicalDevice> mListener;
    /**
     * May be null; binding then skips the room lookup and uses the fallback room labels.
     */
    private SensorAddActionActivity curActivity;
    public MotionAddActionListViewAdapter(SensorAddActionActivity activity) {
        this.curActivity = activity;
    }

    public void setData(List<PhysicalDevice> d) {
        this.mDataArray = d;
    }

    public void setOnListener(OnListItemInteractionListener<PhysicalDevice> mListener) {
        this.mListener = mListener;
    }

    /**
     * onBindViewHolder indexes mDataArray with this layout position instead of its position
     * argument.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        return holder.getLayoutPosition();
    }

    @Override
    public int getItemCount() {
        return (mDataArray == null) ? 0 : mDataArray.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recylerview_motion_scene_item, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final int rawPos = getRealPosition(holder);
        PhysicalDevice device = mDataArray.get(rawPos);
        // A curtain gets a group icon when its isGroup meta flag is set, and the flag counts as
        // false when absent. WoCurtain3 has its own group icon, other curtains share one, and
        // every non-group device uses the common icon for its type code.
        if(DeviceType.Companion.getCurtainTypes().contains(device.getDevType()))
        {
            if(device.getDevType().equals(DeviceType.WoCurtain3.getCode()))
            {
                if (device.getMeta("isGroup", false))
                {
                    holder.ivActionIcon.setImageResource(R.mipmap.device_curtain3_group_icon);
                }
                else
                {
                    holder.ivActionIcon.setImageResource(IconTypeBeanKt.getCommonIcon(device.getDevType()));
                }
            }
            else {
                if (device.getMeta("isGroup", false))
                {
                    holder.ivActionIcon.setImageResource(R.mipmap.device_curtain_group_icon);
                }
                else
                {
                    holder.ivActionIcon.setImageResource(IconTypeBeanKt.getCommonIcon(device.getDevType()));
                }
            }
        }
        else
        {
            holder.ivActionIcon.setImageResource(IconTypeBeanKt.getCommonIcon(device.getDevType()));
        }
        holder.tvActionName.setText(mDataArray.get(rawPos).getDevName());
        // The lookup needs a non-null activity and non-empty group and room IDs, or roomName stays
        // empty; for example, a set groupID with an empty roomID gives an empty name, so the
        // fallback labels apply.
        String roomName = (curActivity != null && !TextUtils.isEmpty(mDataArray.get(rawPos).getGroupID()) && !TextUtils.isEmpty(mDataArray.get(rawPos).getRoomID())) ? curActivity.getDeviceModel().getRoomName(mDataArray.get(rawPos).getGroupID(),mDataArray.get(rawPos).getRoomID()):"";

        if(!TextUtils.isEmpty(roomName)){
            holder.tvActionRoom.setText(roomName);
        }else {
            // With no room name, sensor action types show the all-devices label and any other type
            // shows the nearby label.
            if(DeviceType.Companion.getSensorActionTypes().contains(mDataArray.get(rawPos).getDevType())){
                holder.tvActionRoom.setText(DeviceApp.instance.getString(R.string.home_room_all_devices));
            }else {
                holder.tvActionRoom.setText(DeviceApp.instance.getText(R.string.home_room_nearby));
            }

        }
        // rawPos is fixed at bind time, so the tap reports the item bound here with that index;
        // without a listener the tap does nothing.
        holder.cvMotionActionItem.setOnClickListener(v -> {
            if (mListener != null) {
              mListener.onListItemClick(mDataArray.get(rawPos), rawPos);
            }
        });
    }

    /**
     * Looks up the four row views once per inflated item so that later binds reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivActionIcon;
        AppCompatTextView tvActionName;
        AppCompatTextView tvActionRoom;
        CardView cvMotionActionItem;

        ViewHolder(View view) {
            super(view);
            ivActionIcon = view.findViewById(R.id.ivActionIcon);
            tvActionName = view.findViewById(R.id.tvActionName);
            tvActionRoom = view.findViewById(R.id.tvActionRoom);
            cvMotionActionItem = view.findViewById(R.id.cvMotionActionItem);
        }
    }
}
