/*
 * Backs a RecyclerView for a light strip's music single-colour screen, with three fixed header
 * rows followed by one row per colour group. Row 0 holds the music sensitivity bar and a
 * more-colours button, row 1 shows the favourite colours, and row 2 holds the hue bar, the
 * saturation bar and the colour wheel. Every row reads and writes the shared curSelectColor. After
 * a change, the adapter calls notify methods so that other rows rebind and highlight the same
 * colour. Callers load data through the setters. Picks are reported to allColorChangeListener,
 * membership in the favourites goes to likeColorCallback, and sensitivity or mode requests go to
 * topCallback.
 */
package com.valvodor.device.impl.striplight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.common.logger.Logger;
import com.valvodor.common.widget.colorpickerview.ActionMode;
import com.valvodor.common.widget.colorpickerview.ColorEnvelope;
import com.valvodor.common.widget.colorpickerview.ColorPickerView;
import com.valvodor.common.widget.colorpickerview.flag.BubbleFlag;
import com.valvodor.common.widget.colorpickerview.flag.FlagMode;
import com.valvodor.common.widget.colorpickerview.listeners.ColorEnvelopeListener;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.impl.striplight.data.MusicSensitivityCallBack;
import com.valvodor.device.impl.striplight.data.SceneColorLump;
import com.valvodor.device.impl.striplight.data.StripMusicData;
import com.valvodor.device.impl.striplight.utils.LightStripTool;
import com.valvodor.device.impl.striplight.view.AllColorBarView;
import com.valvodor.device.impl.striplight.view.LightStripColorCircleView;

import java.util.ArrayList;
import java.util.List;

public class MusicSingleColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private AllColorBarView.OnColorChangeListener allColorChangeListener;
    /**
     * Holds the selected colour shared by all rows. The picker paths store it with alpha removed:
     * 0xFF336699 - 0xFF000000 gives 0x00336699. Subtracting 0x1000000 later wraps back to
     * 0xFF336699.
     */
    private int curSelectColor;//当前选择颜色
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder. The first
     * three types belong to fixed positions 0, 1 and 2.
     */
    private int TYPE_TOP = 0;
    private int TYPE_LIKE = 1;
    private int TYPE_BASIC = 2;
    private int TYPE_ITEM = 3;
    /**
     * A favourites list longer than this shows the expand/collapse control in the favourites row.
     */
    private static final int LIKE_NUM_INIT = 10;
    private StripMusicData musicTopData = new StripMusicData();
    /**
     * Replaced by setLikeColorData and searched by updateLikeView for the selected colour.
     */
    private SceneColorLump likeColorsList = new SceneColorLump(); //喜爱颜色值
    /**
     * Owned copy of the colour groups. Group i is shown at adapter position i + 3.
     */
    private final List<SceneColorLump> colorsList = new ArrayList<>();

    public LikeColorCallback likeColorCallback;
    private MusicSensitivityCallBack topCallback;
    /**
     * Holders read this in their constructors, so it has to be set before the rows are first
     * created; setShowWhite does not rebind anything.
     */
    private boolean isShowWhiteStroke = true;// 是否显示白色边框
    /**
     * Expand state of the favourites row. It lives on the adapter, so it outlasts rebinding of
     * that row.
     */
    private boolean isShowLikeMore = false;

    private int curSelectColorSeekBar = 0;

    /**
     * When true, the basic row switches its divider colour and its icons to an alternate set.
     */
    private boolean notNeedMap = false;

    public MusicSingleColorAdapter(Context context, AllColorBarView.OnColorChangeListener allColorChangeListener, int curSelectColor) {
        this.context = context;
        this.allColorChangeListener = allColorChangeListener;
        this.curSelectColor = curSelectColor;
    }

    public void setNotNeedMap(boolean notNeedMap) {
        this.notNeedMap = notNeedMap;
    }

    /**
     * A null argument is ignored. Only row 0 is rebound, because only the top holder reads
     * musicTopData.
     */
    public void setTopData(StripMusicData tempData) {
        if (tempData != null) {
            musicTopData = tempData;
            notifyItemChanged(0);
        }
    }

    /**
     * A null argument is ignored. The whole list is rebound because favourites and colour rows
     * both depend on the selected colour.
     */
    public void setLikeColorData(SceneColorLump tempData) {
        if (tempData != null) {
            likeColorsList = tempData;
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the list instead of keeping the caller's reference, so later changes to the argument
     * do not affect the rows. A null argument leaves the current colours unchanged.
     */
    public void setColorData(List<SceneColorLump> tempData) {
        if (tempData != null) {
            colorsList.clear();
            colorsList.addAll(tempData);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        // The three header rows are always counted. An empty colour list still gives 3 rows.
        return colorsList.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 2 are fixed headers; every later position maps to colorsList.get(position
        // - 3) in onBindViewHolder.
        if (position == 0) {
            return TYPE_TOP;
        } else if (position == 1) {
            return TYPE_LIKE;
        } else if (position == 2) {
            return TYPE_BASIC;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_music_top, parent, false);
            return new TopViewHolder(view);
        } else if (viewType == TYPE_LIKE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_color_like, parent, false);
            return new LikeViewHolder(view);
        } else if (viewType == TYPE_BASIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_strip_color_title, parent, false);
            return new BasicViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_strip_color_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            ((TopViewHolder) holder).buildEvent(musicTopData);
        } else if (holder instanceof LikeViewHolder) {
            ((LikeViewHolder) holder).buildEvent(likeColorsList);
        } else if (holder instanceof BasicViewHolder) {
            // With no colour groups loaded, the basic row is left unbound and keeps its
            // constructor state.
            if (colorsList.size() > 0) {
                ((BasicViewHolder) holder).buildEvent();
            }
        } else {
            ((ItemViewHolder) holder).buildEvent(colorsList.get(position - 3));
            // Only the last colour row shows the bottom-corner view. With 4 groups, that is
            // position 4 - 1 + 3 = 6.
            if (position == colorsList.size() - 1 + 3) {
                ((ItemViewHolder) holder).vItemBottom.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).vItemBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置当前选中的颜色
     */
    public void setCurSelectItemColor(int color) {
        // Skips the full rebind when the colour has not changed.
        if (curSelectColor != color) {
            curSelectColor = color;
            notifyDataSetChanged();
        }
    }

    /**
     * 按颜色模式序号或颜色值选中颜色
     *
     * @param colorModeParam      0xff 为自定义颜色，-1 按颜色值匹配，其余为颜色序号
     * @param curSelectColorParam 颜色值
     * @return colorName
     */
    public String setSelectColor(int colorModeParam, int curSelectColorParam) {
        // Stays empty when neither the value nor the index matches anything.
        String colorName = "";
        if (colorModeParam == 0xff) {
            curSelectColor = curSelectColorParam;
            notifyDataSetChanged();
            // The custom case returns the localized "customize" label and does not search the
            // colour groups.
            colorName = DeviceApp.instance.getString(R.string.strip_light_customize);
        } else if (colorsList != null) {
            // Counts colours across all groups flattened in order. With groups of 3 and 4 colours,
            // index 4 is the second colour of the second group.
            int currentMode = 0;
            for (SceneColorLump lump : colorsList) {
                for (int colorValue : lump.getColor()) {
                    // In value mode, the first exact match wins, and the name of its group is
                    // returned.
                    if (colorModeParam == -1) {
                        if (curSelectColorParam == colorValue) {
                            curSelectColor = colorValue;
                            notifyDataSetChanged();
                            return lump.getName();
                        }
                    } else {
                        if (colorModeParam == currentMode) {
                            curSelectColor = colorValue;
                            notifyDataSetChanged();
                            return lump.getName();
                        }
                    }
                    currentMode++;
                }
            }
        }
        return colorName;
    }

    public void setLikeColorCallback(LikeColorCallback callback) {
        this.likeColorCallback = callback;
    }

    public void setTopCallback(MusicSensitivityCallBack callback) {
        this.topCallback = callback;
    }

    /**
     * Sets only the flag. Holders that already exist keep the stroke setting they read when they
     * were built.
     */
    public void setShowWhite(boolean showWhite) {
        isShowWhiteStroke = showWhite;
    }

    /**
     * Colour-group row: a circle view of that group's colours plus the group name.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        LightStripColorCircleView colorCard;
        TextView tvColorItemName;
        View vItemBottom;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            colorCard = itemView.findViewById(R.id.colorCard);
            // The stroke style is fixed when the holder is built, from the current
            // isShowWhiteStroke.
            colorCard.setShowWhite(isShowWhiteStroke);
            tvColorItemName = itemView.findViewById(R.id.tvColorItemName);
            vItemBottom = itemView.findViewById(R.id.vItemBottom);
        }

        public void buildEvent(SceneColorLump colors) {
            if (isShowWhiteStroke) {
                colorCard.setStrokeLineColor(context.getResources().getColor(R.color.cc4));
                itemView.setBackgroundResource(R.drawable.setting_cardview_item);
                vItemBottom.setBackgroundResource(R.drawable.setting_cardview_bottom_corner);
                tvColorItemName.setTextColor(context.getResources().getColor(R.color.cc4));
            }
            // Finds the index of the selected colour within this group. The value -1 means the
            // group does not contain it, so no circle is highlighted.
            int position = -1;
            for (int i = 0; i < colors.getColor().length; i++) {
                if (colors.getColor()[i] == curSelectColor) {
                    position = i;
                    break;
                }
            }
            colorCard.setColors(colors.getColor(), position);
            // A zero colour from the circle view is ignored. Otherwise the colour becomes the
            // selection, favourites membership is reported, and the colour's flattened index is
            // looked up for the listener.
            colorCard.setColorCallback((color) -> {
                if (color != 0) {
                    curSelectColor = color;
                    updateLikeView();
                    int colorSelectModel = LightStripTool.getColorListIndex(colorsList, curSelectColor);
                    if (allColorChangeListener != null) {
                        allColorChangeListener.onColorChange(color, colorSelectModel, 0);
                    }
                    // A full rebind lets every row, including other groups and the basic bars,
                    // reflect the new selection.
                    notifyDataSetChanged();
                }
            });
            tvColorItemName.setText(colors.getName());
        }
    }

    // 底板
    class BasicViewHolder extends RecyclerView.ViewHolder {
        TextView tvColorTitle;
        AllColorBarView cbvColorPick;
        ColorPickerView cpvColorPicker;
        ImageView ivColorPicker;
        ImageView ivLightStripBrightness;
        AllColorBarView acbvBaoHe;
        View helpView, line;
        ImageView ivLightBaoHe;
        /**
         * Whether the wheel is expanded. The state is restored from LightStripTool and written
         * back on every toggle, so it persists across rows and screens.
         */
        boolean isOpenColorPicker = false;

        BasicViewHolder(@NonNull View itemView) {
            super(itemView);
            tvColorTitle = itemView.findViewById(R.id.tvColorTitle);
            cbvColorPick = itemView.findViewById(R.id.cbvColorPick);
            cpvColorPicker = itemView.findViewById(R.id.cpvColorPicker);
            helpView = itemView.findViewById(R.id.helpView);
            cpvColorPicker.setActionMode(ActionMode.LAST);
            ivLightStripBrightness = itemView.findViewById(R.id.ivLightStripBrightness);
            ivLightBaoHe = itemView.findViewById(R.id.ivLightBaoHe);
            line = itemView.findViewById(com.tuya.ota.R.id.line);
            BubbleFlag bubbleFlag = new BubbleFlag(DeviceApp.instance);
            bubbleFlag.setFlagMode(FlagMode.FADE);
            cpvColorPicker.setFlagView(bubbleFlag);
            isOpenColorPicker = LightStripTool.getLightLikeOpen();
            if (isOpenColorPicker) {
                cpvColorPicker.setVisibility(View.VISIBLE);
                helpView.setVisibility(View.VISIBLE);
            } else {
                cpvColorPicker.setVisibility(View.GONE);
                helpView.setVisibility(View.GONE);
            }
            ivColorPicker = itemView.findViewById(R.id.ivColorPicker);
            ivColorPicker.setSelected(isOpenColorPicker);
            ivColorPicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOpenColorPicker) {
                        cpvColorPicker.setVisibility(View.GONE);
                        helpView.setVisibility(View.GONE);
                    } else {
                        cpvColorPicker.setVisibility(View.VISIBLE);
                        helpView.setVisibility(View.VISIBLE);
                        // Moves the wheel's selector to the current colour 200 ms after the wheel
                        // is made visible, instead of doing it at once. Any exception is printed
                        // and the toggle still completes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Logger.d("curSelectColor", "curSelectColor" + curSelectColor);
                                    // Subtracting 0x1000000 wraps the alpha-free stored value back
                                    // to an opaque ARGB colour.
                                    cpvColorPicker.selectColorWithoutListener(curSelectColor - 0x1000000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 200L);
                    }
                    // Flips the state only after the branch on the old value has run, then
                    // persists it and updates the button's selected look.
                    isOpenColorPicker = !isOpenColorPicker;
                    LightStripTool.setLightLikeOpen(isOpenColorPicker);
                    ivColorPicker.setSelected(isOpenColorPicker);
                }
            });
            acbvBaoHe = itemView.findViewById(R.id.acbvBaoHe);
            // Puts this bar in saturation mode. Its gradient runs from white to the current hue
            // and is set through setInitColors.
            acbvBaoHe.setBaoHeBarView(true);
        }

        /**
         * Runs on every bind of row 2. Because the colour listeners call notifyItemRangeChanged
         * from position 2, they rebind this row too and reattach these listeners.
         */
        public void buildEvent() {
            if (isShowWhiteStroke) {
                line.setBackgroundColor(0x1a000000);
                itemView.setBackgroundResource(R.drawable.setting_cardview_top_corner);
                ivLightStripBrightness.setImageResource(R.mipmap.strip_color_seek_icon_black);
                ivLightBaoHe.setImageResource(R.mipmap.icon_baohe_black);
                tvColorTitle.setTextColor(context.getResources().getColor(R.color.cc4));
            }
            // Applied after the white-stroke block, so its divider colour and icons override those
            // set there.
            if (notNeedMap) {
                line.setBackgroundColor(Color.parseColor("#1affffff"));
                ivColorPicker.setImageResource(R.drawable.colour_disk_switch_black_selector_no_map);
                ivLightStripBrightness.setImageResource(R.mipmap.strip_color_seek_icon_no_map);
                ivLightBaoHe.setImageResource(R.mipmap.icon_baohe_no_map);
            }
            cbvColorPick.setIsColorWhenEnd(true);
            // Restores opaque alpha before the bar displays the colour.
            cbvColorPick.setCurrentColor(curSelectColor - 0x1000000);
            cbvColorPick.setOnColorChangerListener((color, selectModel, colorModeParam) -> {
                // Applies the saturation bar's current position to the hue picked on the bar. The
                // alpha-free result becomes the selection.
                int newColor = LightStripTool.colorSwitchHsv(color, acbvBaoHe.getCurColorPosition());
                curSelectColor = newColor - 0xFF000000;
                try {
                    cpvColorPicker.selectColorWithoutListener(newColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Rebuilds the saturation gradient from white to the raw hue, so the bar matches
                // the new hue.
                acbvBaoHe.setInitColors(new int[]{Color.WHITE, color});
                acbvBaoHe.setCurrentColor(newColor);
                updateLikeView();
                // Refreshes the top row, and this row and the colour rows, so highlights follow
                // the new colour. The favourites row is handled only through updateLikeView.
                notifyItemChanged(0);
                notifyItemRangeChanged(2, getItemCount());
                if (allColorChangeListener != null) {
                    allColorChangeListener.onColorChange(newColor, selectModel, colorModeParam);
                }

            });
            // A zero selection counts as none, so the saturation bar keeps its existing gradient.
            if (curSelectColor != 0) {
                // Takes the selected colour at full saturation (1f) as the coloured end of the
                // saturation gradient.
                int color = LightStripTool.colorSwitchHsv((curSelectColor - 0x1000000), 1f);
                acbvBaoHe.setInitColors(new int[]{0xFFFFFFFF, color});
                acbvBaoHe.setCurrentColor(curSelectColor - 0x1000000);
            }
            acbvBaoHe.setOnColorPositionListener(new AllColorBarView.OnColorPositionChangeListener() {
                @Override
                public void onPositionChange(float percent) {
                    // Applies the new saturation percent to the bar's base colour and reports the
                    // result with arguments 0 and 1.
                    int color = LightStripTool.colorSwitchHsv(acbvBaoHe.getBaoHeSelectColor(), percent);
                    curSelectColor = color - 0xFF000000;
                    try {
                        cpvColorPicker.selectColorWithoutListener(color);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    updateLikeView();
                    notifyItemChanged(0);
                    notifyItemRangeChanged(2, getItemCount());
                    if (allColorChangeListener != null) {
                        allColorChangeListener.onColorChange(color, 0, 1);
                    }

                }
            });
            try {
                // Shows the current selection on the wheel without triggering the wheel's listener
                // below.
                cpvColorPicker.selectColorWithoutListener(curSelectColor - 0x1000000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cpvColorPicker.setColorListener(new ColorEnvelopeListener() {
                @Override
                public void onColorSelected(ColorEnvelope colorEnvelope, boolean fromUser) {
                    int color = colorEnvelope.getColor();
                    // The hue bar gets the wheel colour at full saturation, while the saturation
                    // bar is set to the exact wheel colour.
                    int colorRes = LightStripTool.colorSwitchHsv(color, 1f);
                    cbvColorPick.setCurrentColor(colorRes);
                    curSelectColor = color - 0xFF000000;
                    acbvBaoHe.setInitColors(new int[]{0xFFFFFFFF, colorRes});
                    acbvBaoHe.setCurrentColor(color);
                    updateLikeView();
                    notifyItemChanged(0);
                    notifyItemRangeChanged(2, getItemCount());
                    if (allColorChangeListener != null) {
                        allColorChangeListener.onColorChange(color, 0, 1);
                    }
                }
            });
        }
    }

    //喜爱颜色
    class LikeViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlLikeOpen;
        LightStripColorCircleView cvLikeColor;
        TextView tvLikeOpen;
        LinearLayoutCompat llLikeEmpty;
        TextView tvLikeEmptyTip;
        View vLikeLine;

        LikeViewHolder(@NonNull View itemView) {
            super(itemView);
            rlLikeOpen = itemView.findViewById(R.id.rlLikeOpen);
            cvLikeColor = itemView.findViewById(R.id.cvLikeColor);
            // Stroke style is fixed at construction, like the colour rows.
            cvLikeColor.setShowWhite(isShowWhiteStroke);
            tvLikeOpen = itemView.findViewById(R.id.tvLikeOpen);
            llLikeEmpty = itemView.findViewById(R.id.llLikeEmpty);
            vLikeLine = itemView.findViewById(R.id.vLikeLine);
            if(isShowWhiteStroke) {
                cvLikeColor.setStrokeLineColor(context.getResources().getColor(R.color.cc4));
            }
            tvLikeEmptyTip = itemView.findViewById(R.id.tvLikeEmptyTip);
            tvLikeEmptyTip.setText(R.string.favorites_color_empty_tip);
        }

        public void buildEvent(SceneColorLump colors) {
            // updateLikeView supplies the index of the selected colour among the favourites, or
            // -1, and notifies likeColorCallback as a side effect.
            int position = updateLikeView();
            cvLikeColor.setColors(colors.getColor(), position);
            cvLikeColor.setColorCallback((color) -> {
                if (color != 0) {
                    curSelectColor = color;
                    if (allColorChangeListener != null) {
                        // The circle view's colour is stored as the selection as-is, but the
                        // listener receives it minus 0x1000000, with alpha restored, along with
                        // arguments 0 and 1.
                        allColorChangeListener.onColorChange(color - 0x1000000, 0, 1);
                    }
                    notifyDataSetChanged();
                }
            });

            // A null or empty favourites array switches the row to the empty tip.
            if (colors.getColor() == null || colors.getColor().length == 0) {
                updateLkeEmpty(true);
            } else {
                updateLkeEmpty(false);
            }

            // Must run after updateLkeEmpty, which makes the expand control visible for any
            // non-empty list. This check then hides it again unless there are more than
            // LIKE_NUM_INIT colours.
            if (colors.getColor() != null && colors.getColor().length > LIKE_NUM_INIT) {
                rlLikeOpen.setVisibility(View.VISIBLE);
                vLikeLine.setVisibility(View.VISIBLE);
            } else {
                rlLikeOpen.setVisibility(View.GONE);
                vLikeLine.setVisibility(View.GONE);
            }
            rlLikeOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles between the collapsed and the full list. The label and arrow icon
                    // change to match, and the shared isShowLikeMore flips afterwards.
                    if (isShowLikeMore) {
                        cvLikeColor.setShowColorInit(true, true);
                        tvLikeOpen.setText(com.tuya.ota.R.string.echo_use_unfold);
                        Drawable markDrawable = DeviceApp.instance.getResources().getDrawable(R.mipmap.icon_arrow_down);
                        markDrawable.setBounds(0, 0, markDrawable.getMinimumWidth(), markDrawable.getMinimumHeight());
                        tvLikeOpen.setCompoundDrawables(null, null, markDrawable, null);
                    } else {
                        cvLikeColor.setShowColorInit(false, true);
                        tvLikeOpen.setText(com.tuya.ota.R.string.echo_use_packup);
                        Drawable markDrawable = DeviceApp.instance.getResources().getDrawable(R.mipmap.icon_arrow_up);
                        markDrawable.setBounds(0, 0, markDrawable.getMinimumWidth(), markDrawable.getMinimumHeight());
                        tvLikeOpen.setCompoundDrawables(null, null, markDrawable, null);
                    }
                    isShowLikeMore = !isShowLikeMore;
                }
            });
        }

        /**
         * Shows either the empty tip or the circle view, divider and expand control. A non-empty
         * list shows all three, and buildEvent may then hide the control.
         */
        private void updateLkeEmpty(boolean isLikeEmpty) {
            if (isLikeEmpty) {
                llLikeEmpty.setVisibility(View.VISIBLE);
                vLikeLine.setVisibility(View.GONE);
                rlLikeOpen.setVisibility(View.GONE);
                cvLikeColor.setVisibility(View.GONE);
            } else {
                llLikeEmpty.setVisibility(View.GONE);
                vLikeLine.setVisibility(View.VISIBLE);
                rlLikeOpen.setVisibility(View.VISIBLE);
                cvLikeColor.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Top row: the music sensitivity bar with its percent label, and a more-colours button.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {
        SeekBar sbMusicSensitivity;
        TextView tvMusicSensitivity;
        TextView tvSingleColor;
        TextView tvMoreColor;

        TopViewHolder(@NonNull View itemView) {
            super(itemView);
            sbMusicSensitivity = itemView.findViewById(R.id.sbMusicSensitivity);
            tvMusicSensitivity = itemView.findViewById(R.id.tvMusicSensitivity);
            tvSingleColor = itemView.findViewById(R.id.tvSingleColor);
            tvMoreColor = itemView.findViewById(R.id.tvMoreColor);
            // Defaults to 100% until buildEvent applies the stored sensitivity.
            sbMusicSensitivity.setProgress(100);
            tvMusicSensitivity.setText(100 + "%");
            tvSingleColor.setTextColor(Color.WHITE);
            tvSingleColor.setBackground(DeviceApp.instance.getDrawable(R.drawable.light_music_button_bg));
            tvMoreColor.setTextColor(DeviceApp.instance.getResources().getColor(R.color.c5));
            tvMoreColor.setBackgroundColor(DeviceApp.instance.getResources().getColor(com.tuya.ota.R.color.transparent));
        }

        public void buildEvent(StripMusicData musicData) {
            // The label is read back from the bar, so it shows the value after any clamping done
            // by the SeekBar.
            sbMusicSensitivity.setProgress(musicData.getSensitivity());
            tvMusicSensitivity.setText(sbMusicSensitivity.getProgress() + "%");
            sbMusicSensitivity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                // Reports only when the drag ends, giving one callback per adjustment instead of
                // one per progress step.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    tvMusicSensitivity.setText(seekBar.getProgress() + "%");
                    if (topCallback != null) {
                        topCallback.onProgress(seekBar.getProgress());
                    }
                }
            });
            tvMoreColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (topCallback != null) {
                        // Passes mode value 2 to the top callback when more colours is tapped.
                        topCallback.onChangeColor(2);
                    }
                }
            });
        }
    }

    /**
     * Returns the index of curSelectColor in the favourites, or -1 when it is absent or the
     * favourites array is null. In the null case, no callback is made. Otherwise likeColorCallback
     * learns whether the selection is a favourite, so the caller can update its like state after
     * each colour change.
     */
    private int updateLikeView() {
        int position = -1;
        if (likeColorsList.getColor() == null) return position;
        int color = curSelectColor;
        boolean isLike = false;
        for (int i = 0; i < likeColorsList.getColor().length; i++) {
            if (likeColorsList.getColor()[i] == color) {
                position = i;
                break;
            }
        }
        if (likeColorCallback != null) {
            likeColorCallback.onLikeColor(likeColorsList, position != -1);
        }
        return position;
    }

    /**
     * Receives the current favourites group and whether the selected colour is in it. It is called
     * from updateLikeView.
     */
    public interface LikeColorCallback {
        public void onLikeColor(SceneColorLump color, Boolean isLike);
    }

}
