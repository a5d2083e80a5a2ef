/*
 * Builds a vertical colour palette in a RecyclerView. Row 0 shows the favourite colours, row 1
 * holds the basic controls (hue bars, saturation bars and an optional picker wheel), and each
 * later row shows one named colour group. Every row reads and writes the shared curSelectColor, so
 * a choice in one row is highlighted in the others after a rebind. Each choice is also reported
 * through allColorChangeListener. The basic row adds 0xff000000 before giving the value to its
 * views and subtracts it when storing, while the favourite and group rows store the tapped value
 * as it is.
 */
package com.valvodor.device.impl.striplight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.colorpickerview.ActionMode;
import com.valvodor.common.widget.colorpickerview.ColorEnvelope;
import com.valvodor.common.widget.colorpickerview.ColorPickerView;
import com.valvodor.common.widget.colorpickerview.flag.BubbleFlag;
import com.valvodor.common.widget.colorpickerview.flag.FlagMode;
import com.valvodor.common.widget.colorpickerview.listeners.ColorEnvelopeListener;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.impl.striplight.data.SceneColorLump;
import com.valvodor.device.impl.striplight.utils.LightStripTool;
import com.valvodor.device.impl.striplight.view.AllColorBarView;
import com.valvodor.device.impl.striplight.view.AllColorBarViewForScenePro;
import com.valvodor.device.impl.striplight.view.LightStripColorCircleView;
import com.valvodor.scenepro.utlis.SceneProTools;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 多段色板
 */
public class StripScheduleColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The three view type constants match the fixed layout: position 0 is the favourite row,
     * position 1 is the basic controls row, and every position from 2 on is a colour group.
     */
    private int TYPE_LIKE = 0;//喜爱颜色
    private int TYPE_BASIC = 1;//基本颜色,seekbar控制颜色
    private int TYPE_ITEM = 2;//多段颜色
    /**
     * Kept apart from colorsList because it is always drawn at position 0 and is never counted
     * among the group rows.
     */
    private SceneColorLump likeColorsList = new SceneColorLump();//喜爱颜色要单独显示
    private List<SceneColorLump> colorsList = new ArrayList<>();
    public LightColorCallback selectColorCallback;//选中颜色时通知调光
    /**
     * The favourite row shows its expand/collapse toggle only when it holds more than this many
     * colours.
     */
    private static final int LIKE_NUM_INIT = 10; //喜爱默认展示数量
    /**
     * Shared by every favourite-row holder and flipped on each tap of the toggle; true means the
     * full list is currently expanded.
     */
    private  boolean isShowLikeMore = false;//喜爱展示更多
    /**
     * This one value drives the highlight in every row; comparisons against group and favourite
     * colours use it exactly as stored.
     */
    private int curSelectColor;//当前选中的颜色
    private AllColorBarView.OnColorChangeListener allColorChangeListener;

    public StripScheduleColorAdapter(Context context, AllColorBarView.OnColorChangeListener allColorChangeListener, int curSelectColor) {
        this.context = context;
        this.allColorChangeListener = allColorChangeListener;
        this.curSelectColor = curSelectColor;
    }

    /**
     * Rebinds every row even when the colour is unchanged, unlike setCurSelectItemColor.
     */
    public void setCurSelectColor(int curSelectColor) {
        this.curSelectColor = curSelectColor;
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored and the previous favourites stay shown; otherwise the given
     * object itself becomes the favourites.
     */
    public void setLikeColorData(SceneColorLump tempData) {
        if (tempData != null) {
            likeColorsList = tempData;
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show until this is called again; null is ignored.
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
        // The two fixed rows are always present, so an empty group list still gives a count of 2.
        return colorsList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_LIKE;
        } else if (position == 1) {
            return TYPE_BASIC;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LIKE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_add_color_like, parent, false);
            return new LikeViewHolder(view);
        } else if (viewType == TYPE_BASIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_add_color_seekbar, parent, false);
            return new BasicViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.strip_music_add_color_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LikeViewHolder) {
            ((LikeViewHolder) holder).buildEvent(likeColorsList);
        } else if (holder instanceof BasicViewHolder) {
            // With no colour groups loaded, the basic row is created but its bars and picker get
            // no listeners or current colour.
            if (colorsList.size() > 0) {
                ((BasicViewHolder) holder).buildEvent();
            }
        } else {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Group rows start at position 2, so position 2 binds colorsList index 0.
            itemViewHolder.buildEvent(colorsList.get(position - 2));
            // Only the last group row shows the bottom spacer; with 3 groups the count is 5 and
            // position 4 equals 3 - 1 + 2.
            if (position == colorsList.size() - 1 + 2) {
                itemViewHolder.vItemBottom.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.vItemBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 取出当前颜色在喜爱颜色中的位置，如果喜爱颜色没有就返回-1
     */
    private int updateLikeView() {
        // Linear scan that returns the first matching index, so a colour listed twice highlights
        // only its first copy; a null favourite array gives -1.
        int selectIndex = -1;
        int ctLikeColor = curSelectColor;
        if (likeColorsList.getColor() == null) {
            selectIndex = -1;
        } else {
            for (int i = 0; i < likeColorsList.getColor().length; i++) {
                if (likeColorsList.getColor()[i] == ctLikeColor) {
                    selectIndex = i;
                    break;
                }
            }
        }
        return selectIndex;
    }

    /**
     * Skips the full rebind when the colour is already selected.
     */
    public void setCurSelectItemColor(int color) {
        if (curSelectColor != color){
            curSelectColor = color;
            notifyDataSetChanged();
        }

    }


    /**
     * Draws one named colour group as a ring of swatches and reports a tapped swatch as the new
     * shared selection.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        LightStripColorCircleView colorCard;
        TextView tvColorItemName;
        View vItemBottom;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            colorCard = itemView.findViewById(R.id.colorCard);
            colorCard.setStrokeLineColor(context.getResources().getColor(R.color.cc4));
            tvColorItemName = itemView.findViewById(R.id.tvColorItemName);
            vItemBottom = itemView.findViewById(R.id.vItemBottom);
        }

        public void buildEvent(SceneColorLump colors) {
            int selectIndex = -1;
            // Expects a non-null colour array; the first entry equal to curSelectColor is
            // highlighted, or none when the index stays -1.
            for (int i = 0; i < colors.getColor().length; i++) {
                if (colors.getColor()[i] == curSelectColor) {
                    selectIndex = i;
                    break;
                }
            }
            colorCard.setColors(colors.getColor(), selectIndex);
            colorCard.setColorCallback(selectedColor -> {
                // A reported colour of 0 is ignored, so it can never become the selection from
                // this row.
                if (selectedColor != 0) {
                    curSelectColor = selectedColor;
                    updateLikeView();
                    // The position sent to the listener comes from LightStripTool's lookup over
                    // all groups, and the type argument is 0.
                    int index = LightStripTool.getColorListIndex(colorsList, curSelectColor);
                    if (allColorChangeListener != null) {
                        allColorChangeListener.onColorChange(selectedColor, index,0);
                    }
                    // A full rebind is needed so the favourite row, the basic bars and the other
                    // group rows all move their highlight to the new colour.
                    notifyDataSetChanged();
                }
            });
            tvColorItemName.setText(colors.getName());
        }
    }


    /**
     * Holds the hue bars, the saturation bars and the picker wheel, and keeps them showing the
     * same colour by updating one another directly.
     */
    class BasicViewHolder extends RecyclerView.ViewHolder {
        AllColorBarView cbvColorPick;
        AllColorBarViewForScenePro cbvColorPro;
        ColorPickerView cpvColorPicker;
        ImageView ivColorPicker;
        /**
         * Mirrors the visibility of the picker wheel and is stored through LightStripTool so the
         * open or closed state is kept for new holders.
         */
        boolean isOpenColorPicker;
        AllColorBarView acbvBaoHe;
        AllColorBarViewForScenePro acbvBaoHePro;

        BasicViewHolder(@NonNull View itemView) {
            super(itemView);
            isOpenColorPicker = false;
            cbvColorPick = itemView.findViewById(R.id.cbvColorPick);
            cbvColorPick.setIsColorWhenEnd(true);
            // The scene-pro hue bar is looked up inside coarseLayout, so that container must be in
            // the inflated layout in both modes.
            cbvColorPro = itemView.findViewById(R.id.coarseLayout).findViewById(R.id.colorPro);
            cbvColorPro.setIsColorWhenEnd(false);
            cpvColorPicker = itemView.findViewById(R.id.cpvColorPicker);
            cpvColorPicker.setActionMode(ActionMode.LAST);
            // 创建气泡拾取器,此处以BubbleFlag为例
            BubbleFlag flag = new BubbleFlag(DeviceApp.instance);
            flag.setFlagMode(FlagMode.FADE);
            cpvColorPicker.setFlagView(flag);

            if (LightStripTool.getLightLikeOpen()) {
                cpvColorPicker.setVisibility(View.VISIBLE);
            } else {
                cpvColorPicker.setVisibility(View.GONE);
            }
            isOpenColorPicker = LightStripTool.getLightLikeOpen();
            ivColorPicker = itemView.findViewById(R.id.ivColorPicker);

            acbvBaoHe = itemView.findViewById(R.id.acbvBaoHe);
            acbvBaoHe.setBaoHeBarView(true);
            acbvBaoHePro = itemView.findViewById(R.id.acbvBaoHePro);
            acbvBaoHePro.setBaoHeBarView(true);
            // In scene-pro mode the coarse layout and the pro saturation bar are shown, and the
            // toggle icon is swapped for the one inside coarseLayout; otherwise the fine layout
            // and the standard saturation bar are shown.
            if (SceneProTools.INSTANCE.isScenePro()) {
                ivColorPicker = itemView.findViewById(R.id.coarseLayout).findViewById(R.id.pickerIv);
                ivColorPicker.setImageResource(R.drawable.colour_disk_switch_black_selector);
                itemView.findViewById(R.id.fineLayout).setVisibility(View.GONE);
                itemView.findViewById(R.id.coarseLayout).setVisibility(View.VISIBLE);
                LinearLayoutCompat.LayoutParams ll = (LinearLayoutCompat.LayoutParams) itemView.findViewById(R.id.coarseLayout).getLayoutParams();
                ll.topMargin = 0;
                itemView.findViewById(R.id.baoheLL).setVisibility(View.GONE);
                itemView.findViewById(R.id.acbvBaoHePro).setVisibility(View.VISIBLE);
            } else {
                itemView.findViewById(R.id.fineLayout).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.coarseLayout).setVisibility(View.GONE);
                itemView.findViewById(R.id.baoheLL).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.acbvBaoHePro).setVisibility(View.GONE);
            }

            ivColorPicker.setSelected(isOpenColorPicker);
            // Toggles the wheel, saves the new state through LightStripTool and keeps the icon's
            // selected state in step with it.
            ivColorPicker.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isOpenColorPicker) {
                                cpvColorPicker.setVisibility(View.GONE);
                            } else {
                                cpvColorPicker.setVisibility(View.VISIBLE);
                            }
                            isOpenColorPicker = !isOpenColorPicker;
                            LightStripTool.setLightLikeOpen(isOpenColorPicker);
                            ivColorPicker.setSelected(isOpenColorPicker);
                        }
                    }
            );

        }

        public void buildEvent() {
            // Both hue bars get the stored colour with opaque alpha added, and both report through
            // the same handler.
            cbvColorPick.setCurrentColor(curSelectColor + 0xff000000);
            cbvColorPick.setOnColorChangerListener(this::colorChangeListener);
            cbvColorPro.setCurrentColor(curSelectColor + 0xff000000);
            cbvColorPro.setOnColorChangerListener(this::colorChangeListener);

            // When curSelectColor is 0 the saturation bars keep whatever gradient and position
            // they had before.
            if (curSelectColor != 0) {
                // The saturation gradient runs from white to the colour colorSwitchHsv returns for
                // the current colour with a position of 1.
                int baoHeHsvColor = LightStripTool.colorSwitchHsv(curSelectColor + 0xff000000, 1);
                int[] newBaohe = new int[]{Color.WHITE, baoHeHsvColor};
                acbvBaoHe.setInitColors(newBaohe);
                acbvBaoHe.setCurrentColor(curSelectColor + 0xff000000);
                acbvBaoHePro.setInitColors(newBaohe);
                acbvBaoHePro.setCurrentColor(curSelectColor + 0xff000000);
            }
            acbvBaoHe.setOnColorPositionListener(this::onPositionChange);
            acbvBaoHePro.setOnColorPositionListener(this::onPositionChange);

            // Moves the wheel to match without firing its own listener, which would otherwise
            // report the colour back; any failure is only logged.
            try {
                cpvColorPicker.selectColorWithoutListener(curSelectColor + 0xff000000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cpvColorPicker.setColorListener(new ColorEnvelopeListener() {
                @Override
                public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                    // The wheel gives a colour with alpha; the hue bars get the colorSwitchHsv
                    // result with position 1, while the saturation bars get the exact picked
                    // colour.
                    int selectedColor = envelope.getColor();
                    int baoHeHsvColor = LightStripTool.colorSwitchHsv(selectedColor, 1);
                    cbvColorPick.setCurrentColor(baoHeHsvColor);
                    cbvColorPro.setCurrentColor(baoHeHsvColor);
                    curSelectColor = selectedColor - 0xff000000;
                    int[] newBaohe = new int[]{Color.WHITE, baoHeHsvColor};
                    acbvBaoHe.setInitColors(newBaohe);
                    acbvBaoHe.setCurrentColor(selectedColor);
                    acbvBaoHePro.setInitColors(newBaohe);
                    acbvBaoHePro.setCurrentColor(selectedColor);
                    updateLikeView();
                    // Row 0 and rows from 2 on are refreshed but not row 1, so the controls being
                    // dragged are not rebound mid-gesture.
                    notifyItemChanged(0);
                    notifyItemRangeChanged(2, getItemCount());
                    if (allColorChangeListener != null) {
                        // Wheel choices are reported with position 0 and type 1.
                        allColorChangeListener.onColorChange(selectedColor, 0,1);
                    }
                }
            });
        }

        /**
         * Receives the saturation position from whichever bar the current mode shows, and combines
         * it with that bar's colour to form the new selection.
         */
        public void onPositionChange(float cur) {
            int curColor = LightStripTool.colorSwitchHsv(SceneProTools.INSTANCE.isScenePro()?acbvBaoHePro.getBaoHeSelectColor():acbvBaoHe.getBaoHeSelectColor(), cur);
            // Stores the colour without alpha and moves the wheel silently to the same colour.
            curSelectColor = curColor - 0xff000000;
            try {
                cpvColorPicker.selectColorWithoutListener(curColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateLikeView();
            notifyItemChanged(0);
            notifyItemRangeChanged(2, getItemCount());
            if (allColorChangeListener != null) {
                allColorChangeListener.onColorChange(curColor, 0,1);
            }
        }


        /**
         * Handles a hue bar change: the chosen hue is combined with the saturation bar's current
         * position, so moving the hue keeps the chosen saturation.
         */
        private void colorChangeListener(int selectColor, int curColorPosition, int addType) {
            int colorSelect = 0;
            if (SceneProTools.INSTANCE.isScenePro()){
                colorSelect = LightStripTool.colorSwitchHsv(selectColor, acbvBaoHePro.getCurColorPosition());
            }else {
                colorSelect = LightStripTool.colorSwitchHsv(selectColor, acbvBaoHe.getCurColorPosition());
            }
            curSelectColor = colorSelect - 0xff000000;
            try {
                cpvColorPicker.selectColorWithoutListener(colorSelect);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The new saturation gradient ends at the raw hue colour rather than at the combined
            // result, while both saturation bars are positioned on the combined colour.
            int[] newBaohe = new int[]{Color.WHITE, selectColor};
            acbvBaoHe.setInitColors(newBaohe);
            acbvBaoHe.setCurrentColor(colorSelect);

            acbvBaoHePro.setInitColors(newBaohe);
            acbvBaoHePro.setCurrentColor(colorSelect);
            updateLikeView();
            notifyItemChanged(0);
            notifyItemRangeChanged(2, getItemCount());
            if (allColorChangeListener != null) {
                // Unlike the wheel and saturation handlers, this one passes on the position and
                // type given by the hue bar.
                allColorChangeListener.onColorChange(colorSelect, curColorPosition,addType);
            }

        }
    }

    /**
     * Draws the favourite colours with an empty-state view and an expand/collapse toggle for long
     * lists.
     */
    class LikeViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlLikeOpen;
        LightStripColorCircleView cvLikeColor;
        TextView tvLikeOpen;
        LinearLayoutCompat llLikeEmpty;
        View vLikeLine;

        LikeViewHolder(@NonNull View itemView) {
            super(itemView);
            rlLikeOpen = itemView.findViewById(R.id.rlLikeOpen);
            cvLikeColor = itemView.findViewById(R.id.cvLikeColor);
            cvLikeColor.setStrokeLineColor(context.getResources().getColor(R.color.cc4));
            tvLikeOpen = itemView.findViewById(R.id.tvLikeOpen);
            llLikeEmpty = itemView.findViewById(R.id.llLikeEmpty);
            vLikeLine = itemView.findViewById(R.id.vLikeLine);
        }

        public void buildEvent(SceneColorLump colors) {
            // The highlight index comes from the shared lookup against curSelectColor, giving -1
            // when the favourites do not contain it.
            int selectIndex = updateLikeView();
            cvLikeColor.setColors(colors.getColor(), selectIndex);
            cvLikeColor.setColorCallback(selectedColor -> {
                if (selectedColor != 0) {
                    curSelectColor = selectedColor;
                    if (allColorChangeListener != null) {
                        // The stored value has no alpha added, but the listener receives it with
                        // 0xff000000 added and with position 0 and type 1.
                        allColorChangeListener.onColorChange(selectedColor + 0xff000000, 0,1);
                    }
                    notifyDataSetChanged();
                }
            });

            // Both a null array and an empty array show the empty-state view.
            if (colors.getColor() == null || colors.getColor().length == 0) {
                updateLkeEmpty(true);
            } else {
                updateLkeEmpty(false);
            }

            // Runs after updateLkeEmpty, which makes the toggle visible whenever there are
            // colours; this check hides it again unless there are more than LIKE_NUM_INIT colours,
            // so the two steps must stay in this order.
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
                    // When the list is expanded the tap collapses it and shows the unfold label
                    // with a down arrow; otherwise it expands and shows the pack-up label with an
                    // up arrow.
                    if (isShowLikeMore) {
                        cvLikeColor.setShowColorInit(true, true);
                        tvLikeOpen.setText(com.tuya.ota.R.string.echo_use_unfold);
                        Drawable rightDows = DeviceApp.instance.getResources().getDrawable(R.mipmap.icon_arrow_down_gray);
                        // setCompoundDrawables draws using the drawable's bounds as set, so the
                        // bounds are set to the intrinsic minimum size first.
                        rightDows.setBounds(0, 0, rightDows.getMinimumWidth(), rightDows.getMinimumHeight());
                        tvLikeOpen.setCompoundDrawables(null, null, rightDows, null);
                    } else {
                        cvLikeColor.setShowColorInit(false, true);
                        tvLikeOpen.setText(com.tuya.ota.R.string.echo_use_packup);
                        Drawable rightDows = DeviceApp.instance.getResources().getDrawable(R.mipmap.icon_arrow_up_gray);
                        rightDows.setBounds(0, 0, rightDows.getMinimumWidth(), rightDows.getMinimumHeight());
                        tvLikeOpen.setCompoundDrawables(null, null, rightDows, null);
                    }
                    isShowLikeMore = !isShowLikeMore;
                }
            });
        }

        /**
         * Switches between the empty-state view and the list with its divider and toggle.
         */
        private void updateLkeEmpty(boolean isEmpty) {
            if (isEmpty) {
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


    public interface LightColorCallback {

        public void onSelectColor(SceneColorLump scene);
    }


    public void setLightColorCallback(LightColorCallback selectColorCallback) {
        this.selectColorCallback = selectColorCallback;
    }

    /**
     * A selectIndex of 0xff means a custom colour: it is stored as given and the customize label
     * is returned. A selectIndex of -1 finds the first group holding that exact colour. Any other
     * value is treated as a running index over all groups flattened in order; with groups of 3 and
     * 4 colours, index 4 is the second colour of the second group, and that group's name is
     * returned.
     */
    public String setSelectColor(int selectIndex, int color) {
        if (selectIndex == 0xff) {
            curSelectColor = color;
            notifyDataSetChanged();
            return DeviceApp.instance.getString(R.string.strip_light_customize);
        } else if (colorsList != null) {
            int index = -1;
            for (SceneColorLump lump : colorsList) {
                for (int lampColor : lump.getColor()) {
                    index += 1;
                    if (selectIndex == -1) {
                        if (color == lampColor) {
                            curSelectColor = lampColor;
                            notifyDataSetChanged();
                            return lump.getName();
                        }
                    } else {
                        if (selectIndex == index) {
                            curSelectColor = lampColor;
                            notifyDataSetChanged();
                            return lump.getName();
                        }
                    }
                }
            }
        }
        // No match leaves the selection unchanged, does not rebind and returns an empty name.
        return "";
    }

}
