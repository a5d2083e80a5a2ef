/*
 * Shows rooms as groups of an expandable list, with each room's devices as its child rows, and
 * lets a device be moved between rooms from its row. Each room's device list is loaded from
 * RoomExtKt.getAllDevice the first time it is needed and then kept in roomDevices. Later moves
 * edit these cached lists, not the Room objects. The room set with setCurRoomInfo decides which
 * group shows its selection marker. It also decides whether a child's action moves the device out
 * to the default-type room or in to the selected room. After each move notifyDataSetChanged
 * redraws the rows from the cache, and getSortArrayForRoom returns a room's cached list by its id.
 */
package com.valvodor.space.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cn.valvodor.milebex.R;

import com.valvodor.common.logger.Logger;
import com.valvodor.connector.abs.DeviceType;
import com.valvodor.connector.abs.IDevice;
import com.valvodor.connector.abs.ext.RoomExtKt;
import com.valvodor.connector.enums.RoomType;
import com.valvodor.connector.service.IDeviceService;
import com.valvodor.space.dto.Room;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerRoomDeviceAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "ManagerRoomDeviceAdapter";
    private final Context mContext;
    /**
     * Group positions index straight into this list, so its order is the order the rooms are shown
     * in. The cache is keyed by its Room elements, so a new Room element causes a fresh load of
     * that room's devices.
     */
    public List<Room> roomList;
    // current room information
    private Room curSelectRoomInfo;
    /**
     * Called with the group position when the collapse control under a room's last child is
     * tapped. It has to be set before that control can be tapped, because onClick calls it
     * directly.
     */
    private ItemClickListener mItemClickListener;
    /**
     * Lazily filled per-room device lists, which are the working state that move out and move in
     * change. Device counts and child rows reflect moves made in this adapter. Lookups depend on
     * Room's equals and hashCode.
     */
    private Map<Room, List<IDevice>> roomDevices = new HashMap<>();

    public ManagerRoomDeviceAdapter(Context mContext, List<Room> roomList) {
        this.mContext = mContext;
        this.roomList = roomList;
    }

    /**
     * Only stores the reference, so visible rows pick up the new selection on the next redraw,
     * such as after notifyDataSetChanged. While it is null, the select markers and move actions
     * keep whatever was last bound to recycled views.
     */
    public void setCurRoomInfo(Room curSelectRoomInfo) {
        this.curSelectRoomInfo = curSelectRoomInfo;
    }

    @Override
    public int getGroupCount() {
        return roomList.size();
    }

    /**
     * number of devices in the room at the given position
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Goes through the cache, so the first call for a room loads its devices.
        return getCurChildData(groupPosition).size();
    }


    @Override
    public Room getGroup(int groupPosition) {
        return roomList.get(groupPosition);
    }


    @Override
    public String getChild(int groupPosition, int childPosition) {
        // Returns the device's unique id, not the IDevice object.
        return getCurChildData(groupPosition).get(childPosition).uniqueId();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Group and child ids are just positions, and they shift when rooms or devices move, so they
     * are not reported as stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * get the parent view
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder groupViewHolder;
        // A holder is created and filled only for a newly inflated view. Recycled views reuse the
        // holder stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_device_list, parent, false);
            groupViewHolder = new ViewHolder();
            convertView.setTag(groupViewHolder);
            groupViewHolder.rlArrowDownMore = (RelativeLayout) convertView.findViewById(R.id.rlArrowDownMore);
            groupViewHolder.device_count = convertView.findViewById(R.id.device_count);
            groupViewHolder.room_name = convertView.findViewById(R.id.room_name);
            groupViewHolder.select_text = convertView.findViewById(R.id.select_text);
            groupViewHolder.arrow_down_more_iv = convertView.findViewById(R.id.arrow_down_more_iv);
            groupViewHolder.room_device_list_item = convertView.findViewById(R.id.room_device_list_item);
        } else {
            groupViewHolder = (ViewHolder) convertView.getTag();
        }
        // An expanded room with devices hides the expand arrow and uses the top-rounded background
        // so it joins its child rows. A collapsed or empty room shows the arrow with the fully
        // rounded background. For example, a collapsed room with 3 devices shows the arrow and
        // room_shape_corner.
        if (getChildrenCount(groupPosition) > 0) {
            if (isExpanded) {
                groupViewHolder.rlArrowDownMore.setVisibility(View.GONE);
                groupViewHolder.room_device_list_item.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.shape_corner_up, null));
            } else {
                groupViewHolder.rlArrowDownMore.setVisibility(View.VISIBLE);
                groupViewHolder.room_device_list_item.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.room_shape_corner, null));
            }
        } else {
            groupViewHolder.rlArrowDownMore.setVisibility(View.VISIBLE);
            groupViewHolder.room_device_list_item.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.room_shape_corner, null));
        }
        // Shows the marker only on the room whose id matches the selected room's id.
        if (curSelectRoomInfo != null) {
            if (curSelectRoomInfo.getRoomID().equals(roomList.get(groupPosition).getRoomID())) {
                groupViewHolder.select_text.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.select_text.setVisibility(View.GONE);
            }
        }
        groupViewHolder.room_name.setText(roomList.get(groupPosition).getRoomName());
        List<IDevice> curChildData = getCurChildData(groupPosition);
        // Shows the size of the cached list as text, so three devices give "3". A null list shows
        // "0".
        if (curChildData != null) {
            groupViewHolder.device_count.setText(curChildData.size() + "");
        } else {
            groupViewHolder.device_count.setText("0");
        }
        return convertView;
    }

    /**
     * get the child view
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_device_child, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tvDeviceName = (TextView) convertView.findViewById(R.id.tvDeviceName);
            childViewHolder.ivDeviceIcon = (ImageView) convertView.findViewById(R.id.ivDeviceIcon);
            childViewHolder.tvMoveOutIn = (TextView) convertView.findViewById(R.id.tvMoveOutIn);
            childViewHolder.rlArrowUpMore = (RelativeLayout) convertView.findViewById(R.id.rlArrowUpMore);
            childViewHolder.child_rl = convertView.findViewById(R.id.child_rl);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        Room room = roomList.get(groupPosition);
        List<IDevice> curChildData = getCurChildData(groupPosition);
        // Name and icon are bound only when the room has devices. The icon lookup falls back to
        // infrared_others2_icon.
        if (curChildData.size() > 0) {
            IDevice item = curChildData.get(childPosition);
            childViewHolder.tvDeviceName.setText(IDeviceService.Companion.getInstance().getDeviceShowName(item));
            // Remote devices get their icon by their sub-device type as a string, and all other
            // devices by their device type.
            if (item.getDevType().equals(DeviceType.WoRemote.getCode())) {
                int commonIconRes = IDeviceService.Companion.getInstance().getCommonIconRes(item.subDeviceType() + "", R.mipmap.infrared_others2_icon);
                childViewHolder.ivDeviceIcon.setImageResource(commonIconRes);
            } else {
                int commonIconRes = IDeviceService.Companion.getInstance().getCommonIconRes(item.getDevType(), R.mipmap.infrared_others2_icon);
                childViewHolder.ivDeviceIcon.setImageResource(commonIconRes);
            }
        }
        // Children of the selected room offer move out, and children of other rooms offer move in.
        // The listener is set again on each bind, so a recycled view acts on its current group and
        // position.
        if (curSelectRoomInfo != null) {
            if (room.getRoomID().equals(curSelectRoomInfo.getRoomID())) {
                childViewHolder.tvMoveOutIn.setText(mContext.getResources().getText(R.string.home_item_move_out));
                childViewHolder.tvMoveOutIn.setTextColor(mContext.getResources().getColor(R.color.c1));
                childViewHolder.tvMoveOutIn.setOnClickListener(view -> {
                    Logger.d(TAG, "move out");
                    // Removes the device from this room's cached list and appends it to the first
                    // room whose type equals the default code. If there is no such room, the
                    // device is only removed. For example, moving one device out of a selected
                    // room with 3 leaves 2 there and adds 1 to the default room.
                    IDevice itemMac = curChildData.get(childPosition);
                    // move out
                    List<IDevice> curChildData1 = getCurChildData(groupPosition);
                    curChildData1.remove(itemMac);
                    // move into the default room
                    for (int i = 0; i < roomList.size(); i++) {
                        if (roomList.get(i).getRoomType() == RoomType.DEFAULT.getCode()) {
                            // find default room
                            List<IDevice> curChildData2 = getCurChildData(i);
                            curChildData2.add(itemMac);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                });
            } else {
                childViewHolder.tvMoveOutIn.setText(mContext.getResources().getText(R.string.home_item_move_in));
                childViewHolder.tvMoveOutIn.setTextColor(mContext.getResources().getColor(R.color.cc4));
                childViewHolder.tvMoveOutIn.setOnClickListener(view -> {
                    Logger.d(TAG, "move in");
                    // Takes the device out of this room's cached list and appends it to the
                    // selected room's list, which is found by matching the room id.
                    IDevice curDeviceMac = curChildData.get(childPosition);
                    Logger.d(TAG, "move in curDeviceMac=" + curDeviceMac.uniqueId());
                    // remove from the room it is currently in
                    List<IDevice> curChildData1 = getCurChildData(groupPosition);
                    curChildData1.remove(curDeviceMac);
                    Logger.d(TAG, "move in curChildData=" + curChildData1.toString());
                    // Checks the field again at click time, because the selection can change
                    // between binding and the tap.
                    if (curSelectRoomInfo != null) {
                        for (int i = 0; i < roomList.size(); i++) {
                            if (roomList.get(i).getRoomID().equals(curSelectRoomInfo.getRoomID())) {
                                // find the corresponding room information
                                List<IDevice> curRoomData = getCurChildData(i);
                                curRoomData.add(curDeviceMac);
                                break;
                            }
                        }
                    }
                    Logger.d(TAG, "notifyDataSetChanged");
                    // Redraws every row so that counts, labels and last-child styling follow the
                    // new list sizes.
                    notifyDataSetChanged();

                });
            }
        }
        // Only a room's last child shows the collapse control and the bottom-rounded background,
        // and earlier children get a plain white background. With 3 devices, positions 0 and 1 are
        // plain and position 2 is rounded. The size is read again here, so it already counts any
        // earlier move.
        if (childPosition < getCurChildData(groupPosition).size() - 1) {
            childViewHolder.rlArrowUpMore.setVisibility(View.GONE);
            childViewHolder.child_rl.setBackgroundColor(mContext.getResources().getColor(com.tuya.sdk.log.R.color.white));
        } else {
            childViewHolder.rlArrowUpMore.setVisibility(View.VISIBLE);
            childViewHolder.child_rl.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.shape_corner_down, null));
            childViewHolder.rlArrowUpMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the group position back so the host can collapse this room.
                    mItemClickListener.onCloseItemClick(groupPosition);
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onCloseItemClick(int groupPosition);
    }

    /**
     * Synchronized so the check and put on the cache happen as one step. While a room's entry is
     * non-null it is not loaded again, and each later call returns the same list object, so edits
     * from the move actions last.
     */
    private synchronized List<IDevice> getCurChildData(int groupPosition) {
        Room room = roomList.get(groupPosition);
        if (roomDevices.get(room) == null) {
            // the room contain the device.
            List<IDevice> curChildData = RoomExtKt.getAllDevice(room);
            roomDevices.put(room, curChildData);
        }
        return roomDevices.get(roomList.get(groupPosition));
    }


    /**
     * First fills the cache for every room in roomList. Then it scans all cached keys for a
     * matching room id and returns that room's cached list, including moves made in this adapter.
     * It returns null when no cached room has that id.
     */
    public List<IDevice> getSortArrayForRoom(String roomId) {
        if (roomList != null) {
            for (Room room : roomList) {
                if (roomDevices.get(room) == null) {
                    // the room contain the device.
                    List<IDevice> curChildData = RoomExtKt.getAllDevice(room);
                    roomDevices.put(room, curChildData);
                }
            }
        }
        List<IDevice> sort = new ArrayList<>();
        for (Room room : roomDevices.keySet()) {
            if (room.getRoomID().equals(roomId)) {
                return roomDevices.get(room);
            }
        }

        return null;
    }

    /**
     * Holds the group row's views and is stored in the row's tag, so recycled rows skip the
     * findViewById calls.
     */
    class ViewHolder {
        RelativeLayout rlArrowDownMore;
        TextView device_count;
        TextView room_name;
        TextView select_text;
        ImageView arrow_down_more_iv;
        RelativeLayout room_device_list_item;
    }

    /**
     * Holds the child row's views and is stored in the tag the same way, so getChildView can
     * rebind recycled rows directly.
     */
    static class ChildViewHolder {
        TextView tvDeviceName;
        ImageView ivDeviceIcon;
        TextView tvMoveOutIn;
        RelativeLayout rlArrowUpMore;
        RelativeLayout child_rl;
    }
}
