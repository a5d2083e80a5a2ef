/*
 * Lists four pan-tilt preset points with indices 0 to 3. Each row is labelled with a localized
 * name followed by the one-based number, so index 0 shows as the name plus 1.
 */
package com.valvodor.device.impl.camera.pantilt.adapter;

import cn.valvodor.milebex.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PanTiltPresetPointAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private List<Integer> points = new ArrayList<Integer>() {{
        add(0);
        add(1);
        add(2);
        add(3);
    }};

    public PanTiltPresetPointAdapter() {
        super(R.layout.item_pan_tilt_cam_preset_point);
        // The fixed list is handed over at construction, so the rows exist without any outside
        // data.
        this.setNewData(points);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setText(R.id.tvPointName, getContext().getString(R.string.pan_tilt_preset_point_name) + (item + 1));
    }
}
