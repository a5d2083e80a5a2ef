/*
 * Shows a scrolling list for choosing one color. Row 0 shows the like colors, row 1 shows two
 * color bars and a color picker that can be hidden, and each later row shows one named group of
 * preset colors. All rows share one current color, curSelectColor, stored without its alpha byte,
 * and the like and group rows mark the swatch equal to it. Any pick in any row updates that field,
 * reports a color through the AllColorBarView.OnColorChangeListener when one is set, and rebinds
 * rows so their marks follow. Callers supply data through setLikeColorData and setColorData, and
 * can push a selection made elsewhere through setCurSelectItemColor.
 */
package com.valvodor.device.impl.striplight.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.valvodor.device.impl.striplight.view.LightStripColorCircleView;

import java.util.ArrayList;
import java.util.List;

public class MusicSingleAddColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The like row shows its expand/collapse control only when it has more colors than this: 12
     * colors show it, while 10 do not.
     */
    private static final int LIKE_NUM_INIT = 10;
    /**
     * These view types are also the row positions. TYPE_ITEM (2) doubles as the position of the
     * first preset group, so group i sits at position i + 2.
     */
    private int TYPE_LIKE = 0;
    private int TYPE_BASIC = 1;
    private int TYPE_ITEM = 2;
    private Context context;
    private SceneColorLump likeColorsList = new SceneColorLump();
    private List<SceneColorLump> colorsList = new ArrayList<>();
    private AllColorBarView.OnColorChangeListener allColorChangeListener;
    /**
     * Current color with its alpha byte removed. An opaque ARGB int plus 16777216 (2^24) wraps the
     * top byte to zero, so 0xFFFF0000 (-65536) becomes 0x00FF0000 (16711680), and subtracting
     * 16777216 restores it. Zero is treated as no selection: the bars skip their initial setup and
     * the circle callbacks ignore it.
     */
    private int curSelectColor;
    /**
     * Flips on each click of the like row's toggle. It is kept on the adapter, not the holder, so
     * the state survives rebinding of row 0.
     */
    private boolean isShowLikeMore = false;
    public LightColorCallback selectColorCallback;
    //颜色选中回调接口
    public interface LightColorCallback {
        void onSelectColor(SceneColorLump colors);
    }

    /**
     * curSelectColor must be in the alpha-free form described on the field. If the listener is
     * null, picks are not reported.
     */
    public MusicSingleAddColorAdapter(Context context, AllColorBarView.OnColorChangeListener allColorChangeListener, int curSelectColor) {
        this.context = context;
        this.allColorChangeListener = allColorChangeListener;
        this.curSelectColor = curSelectColor;
    }

    /**
     * A null argument is ignored, so the listener cannot be cleared through this method.
     */
    public void setColorChangeListener(AllColorBarView.OnColorChangeListener allColorChangeListener) {
        if (allColorChangeListener != null) {
            this.allColorChangeListener = allColorChangeListener;
        }
    }

    /**
     * Keeps the given object itself, not a copy, so later changes to it appear on the next bind.
     * Null leaves the current like colors in place.
     */
    public void setLikeColorData(SceneColorLump tempData) {
        if (tempData != null) {
            this.likeColorsList = tempData;
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the groups into the adapter's own list. Null leaves the current list unchanged.
     */
    public void setColorData(List<SceneColorLump> tempData) {
        if (tempData != null) {
            this.colorsList.clear();
            this.colorsList.addAll(tempData);
            notifyDataSetChanged();
        }
    }

    /**
     * Takes the same alpha-free form as curSelectColor. Every row is rebound only when the value
     * actually changes.
     */
    public void setCurSelectItemColor(int selecColor) {
        if (curSelectColor != selecColor) {
            curSelectColor = selecColor;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // The like row and the bar row always come first, so an empty group list still yields 2
        // rows.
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LikeViewHolder) {
            ((LikeViewHolder) holder).buildEvent(likeColorsList);
        } else if (holder instanceof BasicViewHolder) {
            // The bar row stays unbound while there are no groups. Its listeners and initial
            // colors are set on a later bind, after setColorData has supplied data.
            if (colorsList.size() > 0) {
                ((BasicViewHolder) holder).buildEvent();
            }
        } else {
            ((ItemViewHolder) holder).buildEvent(colorsList.get(position - 2));
            // Shows the bottom spacer on the last group only. With 3 groups the rows are 2, 3 and
            // 4, and 3 - 1 + 2 = 4.
            if (position == colorsList.size() - 1 + TYPE_ITEM) {
                ((ItemViewHolder) holder).vItemBottom.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).vItemBottom.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Row 0 draws the like colors as a circle of swatches, or a placeholder when there are none,
     * plus an expand/collapse control for long lists.
     */
    class LikeViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlLikeOpen;
        LightStripColorCircleView cvLikeColor;
        TextView tvLikeOpen;
        LinearLayoutCompat llLikeEmpty;
        View vLikeLine;

        LikeViewHolder(View itemView) {
            super(itemView);
            rlLikeOpen = itemView.findViewById(R.id.rlLikeOpen);
            cvLikeColor = itemView.findViewById(R.id.cvLikeColor);
            cvLikeColor.setStrokeLineColor(context.getResources().getColor(R.color.cc4));
            cvLikeColor.setShowWhite(true);
            tvLikeOpen = itemView.findViewById(R.id.tvLikeOpen);
            llLikeEmpty = itemView.findViewById(R.id.llLikeEmpty);
            vLikeLine = itemView.findViewById(R.id.vLikeLine);
        }

        public void buildEvent(SceneColorLump likeColorsList) {

            // Index of curSelectColor among the like colors, or -1 if absent, so the circle marks
            // the current choice.
            int likeSelectedIndex = updateLikeView();
            cvLikeColor.setColors(likeColorsList.getColor(), likeSelectedIndex);
            cvLikeColor.setColorCallback(new LightStripColorCircleView.CheckColorCallback() {
                @Override
                public void onItemColor(int newColor) {
                    // Zero is ignored. Any other color is stored as is, made opaque again by
                    // subtracting 16777216 before it is reported with index 0 and touch type 1,
                    // and then every row is rebound.
                    if (newColor != 0) {
                        curSelectColor = newColor;
                        if (allColorChangeListener != null) {
                            allColorChangeListener.onColorChange(newColor - 16777216,0,1);
                        }
                        //all
                        notifyDataSetChanged();
                    }
                }
            });
            // The empty-state check runs first. Showing the colors also turns the toggle and line
            // on, so the count check below must come after it to hide them again for short lists.
            if (likeColorsList.getColor() != null && likeColorsList.getColor().length != 0) {
                updateLkeEmpty(false);
            } else {
                updateLkeEmpty(true);
            }

            if (likeColorsList.getColor() != null && likeColorsList.getColor().length > LIKE_NUM_INIT) {
                rlLikeOpen.setVisibility(View.VISIBLE);
                vLikeLine.setVisibility(View.VISIBLE);
            } else {
                rlLikeOpen.setVisibility(View.GONE);
                vLikeLine.setVisibility(View.GONE);
            }
            rlLikeOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the list is expanded, the click collapses it to the initial set with a
                    // down arrow; otherwise it expands with an up arrow. setBounds is required
                    // because setCompoundDrawables does not size the drawable itself.
                    if (isShowLikeMore) {
                        cvLikeColor.setShowColorInit(true, true);
                        tvLikeOpen.setText(com.tuya.ota.R.string.echo_use_unfold);
                        Drawable moreIcon = DeviceApp.instance.getResources().getDrawable(R.mipmap.icon_arrow_down_gray);
                        moreIcon.setBounds(0, 0, moreIcon.getMinimumWidth(), moreIcon.getMinimumHeight());
                        tvLikeOpen.setCompoundDrawables(null, null, moreIcon, null);
                    } else {
                        cvLikeColor.setShowColorInit(false, true);
                        tvLikeOpen.setText(com.tuya.ota.R.string.echo_use_packup);
                        Drawable moreIcon = DeviceApp.instance.getResources().getDrawable(R.mipmap.icon_arrow_up_gray);
                        moreIcon.setBounds(0, 0, moreIcon.getMinimumWidth(), moreIcon.getMinimumHeight());
                        tvLikeOpen.setCompoundDrawables(null, null, moreIcon, null);
                    }
                    isShowLikeMore = !isShowLikeMore;
                }
            });
        }

        /**
         * Shows either the placeholder or the circle, line and toggle, never both at once.
         */
        private void updateLkeEmpty(boolean isShow) {
            if (isShow) {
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
     * Row 1 holds a color bar (cbvColorPick), a second bar whose gradient runs from white to the
     * chosen color (acbvBaoHe), and a picker. A change in any of the three updates the other
     * views, stores the result and reports it.
     */
    class BasicViewHolder extends RecyclerView.ViewHolder {
        AllColorBarView cbvColorPick, acbvBaoHe;
        ColorPickerView cpvColorPicker;
        ImageView ivColorPicker;
        /**
         * Mirrors the value read from LightStripTool, and each toggle writes the new state back
         * there.
         */
        boolean isOpenColorPicker = false;

        BasicViewHolder(View itemView) {
            super(itemView);
            cbvColorPick = itemView.findViewById(R.id.cbvColorPick);
            cbvColorPick.setIsColorWhenEnd(true);
            cpvColorPicker = itemView.findViewById(R.id.cpvColorPicker);
            cpvColorPicker.setActionMode(ActionMode.LAST);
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
            ivColorPicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the picker's visibility and icon, then stores the new state through
                    // LightStripTool.
                    if (isOpenColorPicker) {
                        ivColorPicker.setImageResource(R.mipmap.icon_picker_close_black);
                        cpvColorPicker.setVisibility(View.GONE);
                    } else {
                        ivColorPicker.setImageResource(R.mipmap.icon_picker_open_black);
                        cpvColorPicker.setVisibility(View.VISIBLE);
                    }
                    isOpenColorPicker = !isOpenColorPicker;
                    LightStripTool.setLightLikeOpen(isOpenColorPicker);
                }
            });
            acbvBaoHe = itemView.findViewById(R.id.acbvBaoHe);
            acbvBaoHe.setBaoHeBarView(true);

        }

        public void buildEvent() {
            // Subtracts 2^24 to turn the alpha-free current color back into opaque ARGB before
            // handing it to the bar.
            cbvColorPick.setCurrentColor(curSelectColor - 16777216);
            cbvColorPick.setOnColorChangerListener((newColor, newPosition, newTouchType) -> {

                // The second bar's position and the first bar's new color are combined by
                // LightStripTool.colorSwitchHsv into the color that is stored and reported.
                float bright = acbvBaoHe.getCurColorPosition();
                int rgbColor = LightStripTool.colorSwitchHsv(newColor, bright);

                // Subtracting -16777216 adds 2^24, so the color is stored without its alpha byte.
                curSelectColor = rgbColor - -16777216;
                // Exceptions from the picker are printed and swallowed, so the bar update still
                // completes.
                try {
                    cpvColorPicker.selectColorWithoutListener(rgbColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The second bar's gradient is rebuilt from opaque white to the newly chosen bar
                // color.
                int[] baoHeColor = new int[] {0xffffffff, newColor};
                acbvBaoHe.setInitColors(baoHeColor);
                acbvBaoHe.setCurrentColor(rgbColor);

                //like
                updateLikeView();
                // Rebinds row 0 so the like circle re-marks curSelectColor, then rebinds the group
                // rows starting at position 2.
                notifyItemChanged(0);

                //all
                notifyItemRangeChanged(TYPE_ITEM, getItemCount());
                if (allColorChangeListener != null) {
                    allColorChangeListener.onColorChange(rgbColor, newPosition, newTouchType);
                }
            });
            // Skipped when nothing is selected. Otherwise the second bar's gradient ends at
            // colorSwitchHsv of the current color at position 1f, and its marker uses the opaque
            // current color.
            if (curSelectColor != 0) {
                int initColor = LightStripTool.colorSwitchHsv(curSelectColor - 16777216, 1f);
                int[] baoHeColor = new int[] {0xffffffff, initColor};
                acbvBaoHe.setInitColors(baoHeColor);
                acbvBaoHe.setCurrentColor(curSelectColor - 16777216);
            }
            acbvBaoHe.setOnColorPositionListener(new AllColorBarView.OnColorPositionChangeListener() {
                @Override
                public void onPositionChange(float position) {
                    // Combines the color held by the second bar with its new position. The first
                    // bar is not touched, so it stays where it is.
                    int rgbColor = LightStripTool.colorSwitchHsv(acbvBaoHe.getBaoHeSelectColor(), position);
                    curSelectColor = rgbColor - -16777216;
                    try {
                        cpvColorPicker.selectColorWithoutListener(rgbColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //like
                    updateLikeView();
                    notifyItemChanged(0);

                    //all
                    notifyItemRangeChanged(TYPE_ITEM, getItemCount());
                    if (allColorChangeListener != null) {
                        // Reports with index 0 and touch type 1, the same values the picker
                        // listener uses.
                        allColorChangeListener.onColorChange(rgbColor, 0, 1);
                    }
                }
            });


            try {
                // Moves the picker to the opaque current color before its listener is set again
                // below.
                cpvColorPicker.selectColorWithoutListener(curSelectColor - 16777216);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cpvColorPicker.setColorListener(new ColorEnvelopeListener() {
                @Override
                public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                    // The picked color is stored and reported as is. Its colorSwitchHsv value at
                    // 1f sets the first bar and the end of the second bar's gradient, while the
                    // second bar's marker takes the picked color.
                    int rgbColor = (int) (envelope.getColor());
                    int baoHeColor = LightStripTool.colorSwitchHsv(rgbColor, 1f);
                    cbvColorPick.setCurrentColor(baoHeColor);
                    curSelectColor = rgbColor - -16777216;

                    int[] baoHeColorChart = new int[]{0xffffffff, baoHeColor};
                    acbvBaoHe.setInitColors(baoHeColorChart);
                    acbvBaoHe.setCurrentColor(rgbColor);

                    //like
                    updateLikeView();
                    notifyItemChanged(0);

                    //all
                    notifyItemRangeChanged(TYPE_ITEM, getItemCount());
                    if (allColorChangeListener != null) {
                        allColorChangeListener.onColorChange(rgbColor, 0, 1);
                    }

                }
            });
        }
    }

    /**
     * Each row from position 2 on shows one preset group as a circle of swatches with its name.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        LightStripColorCircleView colorCard;
        TextView tvColorItemName;
        View vItemBottom;

        ItemViewHolder(View itemView) {
            super(itemView);
            colorCard = itemView.findViewById(R.id.colorCard);
            colorCard.setStrokeLineColor(context.getResources().getColor(R.color.cc4));
            colorCard.setShowWhite(true);
            tvColorItemName = itemView.findViewById(R.id.tvColorItemName);
            vItemBottom = itemView.findViewById(R.id.vItemBottom);
        }

        public void buildEvent(SceneColorLump type) {
            // Marks the first swatch equal to curSelectColor, or none when the index stays -1. The
            // group's color array must not be null, because it is read without a check.
            int selectedIndex = -1;
            for (int i = 0; i < type.getColor().length; i++) {
                if (type.getColor()[i] == curSelectColor) {
                    selectedIndex = i;
                    break;
                }
            }
            colorCard.setColors(type.getColor(), selectedIndex);
            colorCard.setColorCallback(new LightStripColorCircleView.CheckColorCallback() {
                @Override
                public void onItemColor(int newColor) {
                    // Zero is ignored. The color is reported as stored, with its index from
                    // LightStripTool.getColorListIndex over all groups and touch type 0, and every
                    // row is rebound so the marks follow the new choice.
                    if (newColor != 0) {
                        curSelectColor = newColor;
                        updateLikeView();

                        int selectedIndex = LightStripTool.getColorListIndex(colorsList, newColor);
                        if (allColorChangeListener != null) {
                            allColorChangeListener.onColorChange(newColor,selectedIndex,0);
                        }
                        //all
                        notifyDataSetChanged();
                    }
                }
            });
            tvColorItemName.setText(type.getName());
        }
    }

    /**
     * Finds the first like color equal to curSelectColor. It returns -1 when there is no like
     * array or no match, so like colors {A, B} with B selected give 1.
     */
    private int updateLikeView() {
        if (likeColorsList.getColor() == null) {
            return -1;
        }
        int selectedIndex = -1;
        int selectedColor = curSelectColor;
        for (int i = 0; i < likeColorsList.getColor().length; i++) {
            if (likeColorsList.getColor()[i] == selectedColor) {
                selectedIndex = i;
                break;
            }
        }
        return selectedIndex;
    }


    public void setLightColorCallback(LightColorCallback selectColorCallback) {
        this.selectColorCallback = selectColorCallback;
    }

}
