/*
 * Lists music-mode color groups, each a SceneColorLump whose color array is drawn as a row of
 * circles, with an optional title row that also holds a color seek bar. All rows share one color
 * value, curSelectColor. Each bind checks the first circle equal to it. Tapping a non-transparent
 * circle replaces that value, reports the change to the seek-bar listener and to
 * LightColorCallback, then redraws every row. setSelectColor lets the caller choose a color by a
 * flat index that runs across all groups, and it returns that group's name.
 */
package com.valvodor.device.impl.striplight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.device.DeviceApp;
import com.valvodor.device.impl.striplight.data.SceneColorLump;
import com.valvodor.device.impl.striplight.utils.LightStripTool;
import com.valvodor.device.impl.striplight.view.ColorSeekBar;
import com.valvodor.device.impl.striplight.view.LightStripColorCircleView;

import java.util.ArrayList;
import java.util.List;

public class LightMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * setColorData fills this list by copying, so the caller's list can change afterwards without
     * affecting the rows.
     */
    private List<SceneColorLump> colorsList;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_ITEM = 2;
    private ColorSeekBar.OnColorChangeListener colorChangeListener;
    private Context context;
    private boolean showTitle;
    /**
     * Holds a color value, not an index. It is matched against each group's colors with ==.
     */
    private int curSelectColor;
    public LightColorCallback selectColorCallback;


    public LightMusicAdapter(Context context, ColorSeekBar.OnColorChangeListener colorChangeListener, boolean showTitle, int curSelectColor) {
        colorsList = new ArrayList<>();
        this.context = context;
        this.showTitle = showTitle;
        this.colorChangeListener = colorChangeListener;
        this.curSelectColor = curSelectColor;
    }

    /**
     * A null input leaves the current list as it is.
     */
    public void setColorData(List<SceneColorLump> tempData) {
        if (tempData != null) {
            colorsList.clear();
            colorsList.addAll(tempData);
            notifyDataSetChanged();
        }
    }

    /**
     * Always redraws, unlike setCurSelectItemColor, which skips the redraw when the color is
     * unchanged.
     */
    public void setCurSelectColor(int curSelectColor) {
        this.curSelectColor = curSelectColor;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // No extra row is added for the title. With showTitle set, the first group fills the title
        // row at position 0 and the item rows show groups 1 onward, each at its own list index.
        return colorsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showTitle && position == 0 ? TYPE_TITLE : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_strip_music_title, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.strip_music_color_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            // With an empty list the title row is left unbound.
            if (colorsList.size() > 0) {
                TitleViewHolder viewHolder = (TitleViewHolder) holder;
                viewHolder.buildEvent(colorsList.get(0));
                // The seek bar is moved to the selected color on every bind of the title.
                viewHolder.seekBar.setColorLocation(curSelectColor);
            }
        } else {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.buildEvent(colorsList.get(position));
            // The bottom view appears only under the last group.
            if (position == colorsList.size() - 1) {
                viewHolder.vItemBottom.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vItemBottom.setVisibility(View.GONE);
            }
        }
    }

    public void setCurSelectItemColor(int curSelectColor) {
        if (this.curSelectColor != curSelectColor) {
            this.curSelectColor = curSelectColor;
            notifyDataSetChanged();
        }
    }


    class TitleViewHolder extends RecyclerView.ViewHolder {
        LightStripColorCircleView cvBasicColor;
        ColorSeekBar seekBar;

        TitleViewHolder(View itemView) {
            super(itemView);
            cvBasicColor = itemView.findViewById(R.id.cvBasicColor);
            cvBasicColor.setShowWhite(false);
            seekBar = itemView.findViewById(R.id.seekBar);
            seekBar.setOnColorChangeListener(colorChangeListener);
        }

        public void buildEvent(SceneColorLump colors) {
            // Stays -1 when no color matches, and the circle view receives -1 as the check index.
            // Example: colors {A, B, C} with curSelectColor B give 1.
            int checkIndex = -1;
            for (int i = 0; i < colors.getColor().length; i++) {
                if (colors.getColor()[i] == curSelectColor) {
                    checkIndex = i;
                    break;
                }
            }
            cvBasicColor.setColors(colors.getColor(), checkIndex);
            // Fires on every bind where the group holds the selected color, not only after a tap,
            // so the callback can run repeatedly for the same group.
            if (checkIndex != -1 && selectColorCallback != null) {
                selectColorCallback.onSelectColor(colors);
            }


            cvBasicColor.setColorCallback(color -> {
                // Taps that report Color.TRANSPARENT are ignored and change nothing.
                if (color != Color.TRANSPARENT) {
                    curSelectColor = color;
                    int colorListIndex = LightStripTool.getColorListIndex(colorsList, curSelectColor);
                    if (colorChangeListener != null) {
                        // The first argument is always -1. The second comes from
                        // LightStripTool.getColorListIndex for the tapped color across all groups.
                        colorChangeListener.onColorChangeEndListener(-1, colorListIndex, color);
                    }
                    if (selectColorCallback != null) {
                        selectColorCallback.onSelectColor(colors);
                    }
                    // Redraws all rows so that the previously checked circle, which may be in
                    // another group, is cleared.
                    notifyDataSetChanged();
                }
            });
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvColorItemName;
        LightStripColorCircleView colorCard;
        View vItemBottom;

        ItemViewHolder(View itemView) {
            super(itemView);
            colorCard = itemView.findViewById(R.id.colorCard);
            colorCard.setShowWhite(false);
            tvColorItemName = itemView.findViewById(R.id.tvColorItemName);
            vItemBottom = itemView.findViewById(R.id.vItemBottom);
        }

        /**
         * Works like the title row's buildEvent, with the same matching, callback and tap
         * handling, and also sets the group's name.
         */
        public void buildEvent(SceneColorLump colors) {
            int checkIndex = -1;
            for (int i = 0; i < colors.getColor().length; i++) {
                if (colors.getColor()[i] == curSelectColor) {
                    checkIndex = i;
                    break;
                }
            }
            colorCard.setColors(colors.getColor(), checkIndex);
            if (checkIndex != -1 && selectColorCallback != null) {
                selectColorCallback.onSelectColor(colors);
            }


            colorCard.setColorCallback(color -> {
                if (color != Color.TRANSPARENT) {
                    curSelectColor = color;
                    int colorListIndex = LightStripTool.getColorListIndex(colorsList, curSelectColor);
                    if (colorChangeListener != null) {
                        colorChangeListener.onColorChangeEndListener(-1, colorListIndex, color);
                    }
                    if (selectColorCallback != null) {
                        selectColorCallback.onSelectColor(colors);
                    }
                    notifyDataSetChanged();
                }
            });
            tvColorItemName.setText(colors.getName());
        }
    }

    public String setSelectColor(int colorModeIndex) {
        // The value 0xff returns the customize label and leaves the selection unchanged.
        if (colorModeIndex == 0xff) {
            return DeviceApp.instance.getString(R.string.strip_light_customize);
        } else if (colorsList != null) {
            // Counts across groups. Example: with groups X {c0, c1, c2} and Y {c3, c4}, index 3
            // lands on c3, selects it, redraws the rows and returns Y's name.
            int index = -1;
            for (SceneColorLump lump : colorsList) {
                int[] colros = lump.getColor();
                for (int color : colros) {
                    index++;
                    if (colorModeIndex == index) {
                        this.curSelectColor = color;
                        notifyDataSetChanged();
                        return lump.getName();
                    }
                }
            }
        }
        // Reached when the index is negative or past the last color. In that case the selection is
        // left as it was and an empty string is returned.
        return "";
    }

    /**
     * Until this is called, selections are not reported, because both bind and tap check for null
     * first.
     */
    public void setLightColorCallback(LightColorCallback selectColorCallback) {
        this.selectColorCallback = selectColorCallback;
    }

    /**
     * Receives the whole group that holds the selected color, not the color itself.
     */
    public interface LightColorCallback {
        void onSelectColor(SceneColorLump colorLump);
    }


}
