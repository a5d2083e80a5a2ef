/*
 * Shows a list of dynamic light-strip effects, each a SceneColorLump drawn as a color bar with a
 * mode icon and a name, with an optional title row above them. setData takes the caller's list and
 * the current selection. Each bind then marks a row checked when its colors, mode and rate match
 * that selection. Tapping a row's color bar makes that lump the selection, reports it through
 * StripDynamicCallback and rebinds every row, so only matching rows stay checked.
 */
package com.valvodor.device.impl.striplight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.device.DeviceApp;
import com.valvodor.device.impl.striplight.data.SceneColorLump;
import com.valvodor.device.impl.striplight.utils.LightStripTool;
import com.valvodor.device.impl.striplight.view.LightStripLeanView;

import java.util.ArrayList;
import java.util.List;

/**
 * 灯带适配器-动态效果列表
 */
public class LightDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * After setData this holds the caller's own list, not a copy, so later changes to that list
     * show up here at the next refresh.
     */
    private List<SceneColorLump> colorLumps;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_ITEM = 2;
    private StripDynamicCallback stripDynamicCallback;
    private Context context;
    private SceneColorLump selectColorLump;
    private boolean isScene;
    /**
     * Fixed at construction. When true, position 0 is the title row and every item row sits one
     * position after its list index.
     */
    private final boolean showTitle;

    public LightDynamicAdapter(Context context, boolean showTitle, StripDynamicCallback stripDynamicCallback) {
        colorLumps = new ArrayList<>();
        this.context = context;
        this.showTitle = showTitle;
        this.stripDynamicCallback = stripDynamicCallback;
    }

    /**
     * A null list is ignored, and so is the new selection passed with it. Otherwise both the list
     * and the selection are replaced and all rows are redrawn.
     */
    public void setData(List<SceneColorLump> tempData, SceneColorLump selectColorLump) {
        if (tempData != null) {
            colorLumps = tempData;
            this.selectColorLump = selectColorLump;
            notifyDataSetChanged();
        }
    }

    /**
     * Only stores the selection and refreshes nothing, so rows show it after their next bind.
     */
    public void setCurSelectLump(SceneColorLump selectColorLump) {
        this.selectColorLump = selectColorLump;
    }


    @Override
    public int getItemCount() {
        // Example: 4 lumps give 5 rows with a title, and 4 rows without one.
        if (showTitle) {
            return colorLumps.size() + 1;
        } else {
            return colorLumps.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return showTitle && position == 0 ? TYPE_TITLE : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.strip_add_scene_color_title, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_strip_scene_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The title row's layout needs no data, so nothing is bound for it.
        if (holder instanceof TitleViewHolder) {

        } else {
            // Removes the title offset: with a title, position 1 maps to list index 0.
            if (showTitle) {
                ((ItemViewHolder) holder).buildEvent(colorLumps.get(position - 1));
            } else {
                ((ItemViewHolder) holder).buildEvent(colorLumps.get(position));
            }
        }
    }


    private void instanceView(ConstraintLayout view, SceneColorLump colorLump) {
        if (colorLump == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            if (selectColorLump != null) {
                colorLump.setCheck(colorLump.equals(selectColorLump));
            } else {
                colorLump.setCheck(false);
            }
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        LightStripLeanView lvSceneColor;
        AppCompatImageView ivSceneIcon;
        AppCompatTextView tvSceneName;

        ItemViewHolder(View itemView) {
            super(itemView);
            lvSceneColor = itemView.findViewById(R.id.lvSceneColor);
            // Set once per holder, because RecyclerView reuses the holder for other rows.
            lvSceneColor.setStrokeLineColor(context.getResources().getColor(R.color.cc4));
            ivSceneIcon = itemView.findViewById(R.id.ivSceneIcon);
            tvSceneName = itemView.findViewById(R.id.tvSceneName);

        }

        public void buildEvent(SceneColorLump curColorLump) {
            // Compares by content rather than by reference, so a selection rebuilt from other data
            // still marks the matching row. With no selection, the lump keeps whatever check flag
            // it already carries.
            if (selectColorLump != null) {
                boolean colorSame = LightStripTool.intDataSame(selectColorLump.getColor(), curColorLump.getColor());
                boolean modeSame = selectColorLump.getMode() == curColorLump.getMode();
                boolean rateSame = selectColorLump.getRate() == curColorLump.getRate();
                if (colorSame && modeSame && rateSame) {
                    curColorLump.setCheck(true);
                } else {
                    curColorLump.setCheck(false);
                }
            }
            lvSceneColor.setColors(curColorLump.getColor(), curColorLump.isCheck());
            tvSceneName.setText(curColorLump.getName());
            tvSceneName.setTextColor(DeviceApp.instance.getResources().getColor(R.color.c5));
            ivSceneIcon.setImageResource(LightStripTool.getStripSceneIcon(curColorLump.getMode()));
            // Rebinding every row is what clears the previously checked row, because each row's
            // flag is recomputed only inside buildEvent.
            lvSceneColor.setOnClickListener(view -> {
                selectColorLump = curColorLump;
                if (stripDynamicCallback != null) {
                    stripDynamicCallback.clickColorLump(curColorLump);
                }
                notifyDataSetChanged();
            });

        }
    }


    /**
     * Receives the tapped lump after it has become the selection and before notifyDataSetChanged
     * is called.
     */
    public interface StripDynamicCallback {
        void clickColorLump(SceneColorLump colorLump);
    }

}
