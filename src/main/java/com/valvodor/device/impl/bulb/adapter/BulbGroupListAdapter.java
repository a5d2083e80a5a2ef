package com.valvodor.device.impl.bulb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valvodor.milebex.R;

import com.valvodor.connector.abs.IDevice;

import java.util.ArrayList;

/**
 * The bulbs of an existing group (group info page): the rows of BulbGroupAdapter without the
 * selection mark.
 */
public class BulbGroupListAdapter extends BulbGroupAdapter {

    public BulbGroupListAdapter(Context context, ArrayList<IDevice> arrayList) {
        super(context, arrayList, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.findViewById(R.id.bulb_select_group).setVisibility(View.GONE);
        return view;
    }
}
