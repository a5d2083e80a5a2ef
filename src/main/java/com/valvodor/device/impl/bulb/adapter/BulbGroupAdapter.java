/*
 * Feeds a list widget with one row per bulb device and draws each row from that device's run data.
 * getView reuses rows through a ViewHolder stored as the view tag and picks a card background by
 * row position. It then paints either an online state, with on/off text, a brightness percent and
 * mode text, or an offline state with dimmed colours. The selection flag from the constructor
 * applies to every row alike.
 */
package com.valvodor.device.impl.bulb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ProgressDesView;
import com.valvodor.connector.abs.IDevice;
import com.valvodor.connector.abs.RunDataType;
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils;

import java.util.ArrayList;

public class BulbGroupAdapter extends BaseAdapter {

    /**
     * The caller's list is held by reference, so changes the caller makes show up after
     * notifyDataSetChanged.
     */
    public ArrayList<IDevice> devicelist;
    public Context mContext;
    /**
     * One flag covers the whole adapter, so every row's select icon gets the same selected state,
     * and no method here changes it after construction.
     */
    private boolean isSelect;

    public final static String TAG = "BulbGroupAdapter";

    public BulbGroupAdapter(Context context, ArrayList<IDevice> arrayList, boolean isSelect) {
        super();
        devicelist = arrayList;
        mContext = context;
        this.isSelect = isSelect;
    }

    @Override
    public int getCount() {
        return devicelist.size();
    }

    @Override
    public Object getItem(int position) {
        return devicelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the device when the
        // list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        IDevice device = devicelist.get(position);
        // Views are inflated and looked up only when no recycled row is passed in; a recycled row
        // brings its holder back through getTag.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bulb_group_item, parent, false);
            mViewHolder = new ViewHolder();
            mViewHolder.mDeviceIconIv = convertView.findViewById(R.id.device_icon_iv);
            mViewHolder.mDeviceNameTv = convertView.findViewById(R.id.device_name);
            mViewHolder.mDeviceStatusTv = convertView.findViewById(R.id.bulb_status_on_off);
            mViewHolder.mTransAndSpeedTv = convertView.findViewById(R.id.bulb_transparency_status);
            mViewHolder.mBulbModeTv = convertView.findViewById(R.id.bulb_color_status);
            mViewHolder.mSignalIv = convertView.findViewById(R.id.signal_iv);
            mViewHolder.viewLine = convertView.findViewById(com.tuya.ota.R.id.view_line);
            mViewHolder.bulbSelectGroupIv = convertView.findViewById(R.id.bulb_select_group);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The background is chosen by position. With three rows, row 0 gets the top-corner card,
        // row 1 the middle item and row 2 the bottom-corner card; a single row gets the fully
        // rounded card.
        if (devicelist.size() > 1) {
            if (position == 0) {
                convertView.setBackgroundResource(R.drawable.setting_cardview_top_corner);
            } else if (position == devicelist.size() - 1) {
                convertView.setBackgroundResource(R.drawable.setting_cardview_bottom_corner);
            } else {
                convertView.setBackgroundResource(R.drawable.setting_cardview_item);
            }
        } else {
            convertView.setBackgroundResource(R.drawable.setting_cardview_corner);
        }
        mViewHolder.mDeviceNameTv.setText(device.getDevName());
        mViewHolder.bulbSelectGroupIv.setSelected(isSelect);
        // Both branches set colours, the visibility of the detail lines and the icon state,
        // because a recycled row still carries the previous device's look.
        if (device.getRunBoolValue(RunDataType.WO_IOT_CONNECTED, false)) {
            mViewHolder.mSignalIv.setVisibility(View.VISIBLE);
            mViewHolder.mDeviceStatusTv.setVisibility(View.VISIBLE);
            mViewHolder.mDeviceNameTv.setTextColor(mContext.getResources().getColor(R.color.cc4));
            mViewHolder.mDeviceStatusTv.setTextColor(mContext.getResources().getColor(R.color.cc3));
            mViewHolder.mTransAndSpeedTv.setTextColor(mContext.getResources().getColor(R.color.cc3));
            mViewHolder.mBulbModeTv.setTextColor(mContext.getResources().getColor(R.color.cc3));
            // When switched on, the brightness line, the mode line and the divider show; when off
            // they are hidden, though their text is still set below.
            if (device.getRunBoolValue(RunDataType.WO_BULB_SWITCH_STATUS,false)) {
                mViewHolder.mDeviceStatusTv.setText(mContext.getResources().getString(R.string.text_turn_on));
                mViewHolder.viewLine.setVisibility(View.VISIBLE);
                mViewHolder.mTransAndSpeedTv.setVisibility(View.VISIBLE);
                mViewHolder.mBulbModeTv.setVisibility(View.VISIBLE);
                mViewHolder.mDeviceIconIv.setBackgroundResource(R.drawable.circle_border_red_1dp);
            } else {
                mViewHolder.mDeviceStatusTv.setText(mContext.getResources().getString(R.string.text_turn_off));
                mViewHolder.viewLine.setVisibility(View.GONE);
                mViewHolder.mTransAndSpeedTv.setVisibility(View.GONE);
                mViewHolder.mBulbModeTv.setVisibility(View.GONE);
                mViewHolder.mDeviceIconIv.setBackgroundResource(R.drawable.circle_border_cc1_1dp);
            }
            // Brightness is read from run data with 0 as the default, so a bulb without that value
            // shows "0%".
            mViewHolder.mTransAndSpeedTv.setText(getColorString(device.getRunIntValue(RunDataType.WO_BULB_AL,0)));
            mViewHolder.mBulbModeTv.setText(BulbCommonUtils.getBulbModeText(device.getRunIntValue(RunDataType.WO_BULB_MODE,0)));
            mViewHolder.mDeviceIconIv.setActivated(true);
        } else {
            mViewHolder.mTransAndSpeedTv.setTextColor(mContext.getResources().getColor(R.color.cc1));
            mViewHolder.mDeviceStatusTv.setTextColor(mContext.getResources().getColor(R.color.cc1));
            mViewHolder.mBulbModeTv.setTextColor(mContext.getResources().getColor(R.color.cc1));
            mViewHolder.mTransAndSpeedTv.setVisibility(View.GONE);
            mViewHolder.mBulbModeTv.setVisibility(View.GONE);
            mViewHolder.viewLine.setVisibility(View.GONE);
            // The offline reminder takes the place of the on/off text, and the signal icon uses
            // INVISIBLE rather than GONE so it keeps its space in the row.
            mViewHolder.mDeviceStatusTv.setText(mContext.getResources().getString(com.tuya.ota.R.string.devicelist_offline_remind));
            mViewHolder.mSignalIv.setVisibility(View.INVISIBLE);
            mViewHolder.mDeviceNameTv.setTextColor(mContext.getResources().getColor(R.color.cc1));
            mViewHolder.mDeviceIconIv.setBackgroundResource(R.drawable.circle_border_cc1_1dp);
            mViewHolder.mDeviceIconIv.setActivated(false);
        }
        // Online icons are drawn at full opacity and offline ones at 30%, on top of the activated
        // flag set above.
        mViewHolder.mDeviceIconIv.setAlpha(device.getRunBoolValue(RunDataType.WO_IOT_CONNECTED, false) ? 1.0f : 0.3f);
        return convertView;
    }

    /**
     * Appends a percent sign to the raw value with no clamping; for example, 75 becomes "75%".
     */
    private String getColorString(int brightness) {
        return brightness + "%";
    }

    /**
     * Caches a row's child views so that recycled rows skip findViewById.
     */
    class ViewHolder {
        private ProgressDesView mDeviceIconIv;
        private TextView mDeviceStatusTv, mTransAndSpeedTv, mBulbModeTv;
        private AppCompatTextView mDeviceNameTv;
        private ImageView mSignalIv;
        private View viewLine;
        private AppCompatImageView bulbSelectGroupIv;
    }
}
