/*
 * Lists saved light-strip scenes under a title row at position 0 that has an add button. When the
 * scene-empty flag is set, a single empty-tip row replaces the list. Each scene row shows a
 * SceneColorLump as a color bar with a mode icon and a name, and a checked row's name is styled
 * white and bold. The selection lives in selectColorLump: each bind checks rows whose colors, mode
 * and rate match it, and a tap makes the tapped lump the selection, checks only that lump and
 * tells LightStripSceneCallback. The same callback also receives add, edit (long press) and
 * refresh requests.
 */
package com.valvodor.device.impl.striplight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.device.DeviceApp;
import com.valvodor.device.impl.striplight.data.SceneColorLump;
import com.valvodor.device.impl.striplight.utils.LightStripTool;
import com.valvodor.device.impl.striplight.view.LightStripLeanView;

import java.util.ArrayList;
import java.util.List;

public class LightSceneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the adapter's own list, refilled by copying. getColorLumps hands out this same list.
     */
    private List<SceneColorLump> colorLumps;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_EMPTY = 3;
    private LightStripSceneCallback stirpSceneCallback;
    private Context context;
    private SceneColorLump selectColorLump;

    /**
     * Changed only through setSceneEmpty, which does not redraw. The new layout shows after the
     * next refresh, such as setData or setColorLumps.
     */
    private boolean isSceneEmpty = false;

    public LightSceneAdapter(Context context, LightStripSceneCallback stirpSceneCallback) {
        colorLumps = new ArrayList<>();
        this.context = context;
        this.stirpSceneCallback = stirpSceneCallback;
    }

    /**
     * Keeps the current selection, unlike setData. A null list changes nothing.
     */
    public void setColorLumps(List<SceneColorLump> tempData) {
        if (tempData != null) {
            colorLumps.clear();
            colorLumps.addAll(tempData);
            notifyDataSetChanged();
        }
    }

    public void setData(List<SceneColorLump> tempData, SceneColorLump selectColorLump) {
        if (tempData != null) {
            colorLumps.clear();
            colorLumps.addAll(tempData);
            this.selectColorLump = selectColorLump;
            notifyDataSetChanged();
        }
    }

    /**
     * Clearing the selection also clears every check flag. buildEvent leaves a lump's flag
     * untouched when there is no selection, so without this an old check would stay visible.
     */
    public void setSelectColorLump(SceneColorLump selectColorLump) {
        this.selectColorLump = selectColorLump;
        if (selectColorLump == null) {
            for (SceneColorLump lump : colorLumps) {
                if (lump != null) {
                    lump.setCheck(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    public SceneColorLump getSelectColorLump() {
        return selectColorLump;
    }


    /**
     * Returns the live list, so any change the caller makes affects the rows shown.
     */
    public List<SceneColorLump> getColorLumps() {
        return colorLumps;
    }

    public boolean isSceneEmpty() {
        return isSceneEmpty;
    }

    @Override
    public int getItemCount() {
        // Example: 3 scenes give 4 rows. When the empty flag is set there are always 2 rows, the
        // title and one tip row, whatever the list holds.
        return isSceneEmpty ? 2 : colorLumps.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isSceneEmpty) {
            // The title occupies position 0 in both modes.
            return position == 0 ? TYPE_TITLE : TYPE_EMPTY;
        }
        return position == 0 ? TYPE_TITLE : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_strip_scene_title, parent, false);
            return new SceneTitleViewHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.strip_scene_empty_tip, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_strip_scene_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SceneTitleViewHolder) {
            SceneTitleViewHolder viewHolder = (SceneTitleViewHolder) holder;
            viewHolder.buildEvent();
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            viewHolder.buildEvent();
        } else {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Position 1 is list index 0 because of the title row.
            viewHolder.buildEvent(colorLumps.get(position - 1));
        }
    }

    class SceneTitleViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView addImage;

        SceneTitleViewHolder(View itemView) {
            super(itemView);
            addImage = itemView.findViewById(R.id.addImage);

        }

        public void buildEvent() {
            // The add button is hidden while the empty tip is shown, since the tip row offers its
            // own action instead.
            if (isSceneEmpty) {
                addImage.setVisibility(View.GONE);
            } else {
                addImage.setVisibility(View.VISIBLE);
                addImage.setOnClickListener(view -> {
                    if (stirpSceneCallback != null) {
                        stirpSceneCallback.addClick();
                    }
                });
            }
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCreateScene;

        EmptyViewHolder(View itemView) {
            super(itemView);
            tvCreateScene = itemView.findViewById(R.id.tvCreateScene);

        }

        public void buildEvent() {
            // A new listener is set on each bind, replacing the one from the earlier bind.
            tvCreateScene.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stirpSceneCallback != null) {
                        stirpSceneCallback.refreshSceneList();
                    }
                }
            });

        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        LightStripLeanView lvSceneColor;
        AppCompatImageView ivSceneIcon;
        AppCompatTextView tvSceneName;

        ItemViewHolder(View itemView) {
            super(itemView);
            lvSceneColor = itemView.findViewById(R.id.lvSceneColor);
            ivSceneIcon = itemView.findViewById(R.id.ivSceneIcon);
            tvSceneName = itemView.findViewById(R.id.tvSceneName);
        }

        public void buildEvent(SceneColorLump curColorLump) {
            // Matches by content: the same colors (via LightStripTool.intDataSame), the same mode
            // and the same rate. With no selection, the lump's existing check flag is shown as it
            // is.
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
            // Every unchecked row is reset to color c5 and normal weight, so a reused holder does
            // not keep the bold white style of an earlier checked row.
            if (curColorLump.isCheck()) {
                tvSceneName.setTextColor(Color.WHITE);
                tvSceneName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tvSceneName.setTextColor(DeviceApp.instance.getResources().getColor(R.color.c5));
                tvSceneName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            ivSceneIcon.setImageResource(LightStripTool.getStripSceneIcon(curColorLump.getMode()));
            lvSceneColor.setOnClickListener(view -> {
                // Uses equals to decide, so every lump equal to the tapped one is checked and all
                // others are cleared.
                for (SceneColorLump lump : colorLumps) {
                    if (lump.equals(curColorLump)) {
                        lump.setCheck(true);
                    } else {
                        lump.setCheck(false);
                    }
                }
                selectColorLump = curColorLump;
                if (stirpSceneCallback != null) {
                    stirpSceneCallback.clickColorLump(curColorLump);
                }
                // The rebind then recomputes each row's flag against the new selection.
                notifyDataSetChanged();
            });
            // Vibrates for 50 ms, and only when a callback is set. Returning true consumes the long
            // press, so lifting the finger does not also run the click handler above.
            lvSceneColor.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (stirpSceneCallback != null) {
                        LightStripTool.setVibration(DeviceApp.instance, 50L);
                        stirpSceneCallback.editColorLump(curColorLump);
                    }
                    return true;
                }
            });

        }
    }

    /**
     * Does not redraw the list.
     */
    public void setSceneEmpty(boolean sceneEmpty) {
        isSceneEmpty = sceneEmpty;
    }

    /**
     * All four methods are called from row listeners: clickColorLump on a tap, editColorLump on a
     * long press, addClick from the title's add button and refreshSceneList from the empty tip.
     */
    public interface LightStripSceneCallback {
        void clickColorLump(SceneColorLump colorLump);

        void addClick();

        void editColorLump(SceneColorLump colorLump);

        void refreshSceneList();
    }

}
