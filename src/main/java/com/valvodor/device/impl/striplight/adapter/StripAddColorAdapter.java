/*
 * Builds a scrolling color-choice list for a light strip: row 0 shows saved favorite colors, row 1
 * holds a hue bar, a saturation bar and an optional color wheel, and each later row shows one
 * named group of preset colors. All rows read and write the shared curSelectColor, which is kept
 * as a 24-bit RGB value without alpha. Each touch handler updates it, reports to the outer
 * AllColorBarView.OnColorChangeListener, and asks RecyclerView to rebind other rows so their
 * highlights follow. Callers fill the rows through setLikeColorData and setColorData, and move the
 * selection through setCurSelectColor, setCurSelectItemColor or setSelectColor.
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
import com.valvodor.device.impl.striplight.view.ColorSeekBar;
import com.valvodor.device.impl.striplight.view.LightStripColorCircleView;

import java.util.ArrayList;
import java.util.List;

public class StripAddColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Favorite count above which the expand/collapse row is shown; with 10 or fewer favorites it
     * stays hidden.
     */
    private static final int LIKE_NUM_INIT = 10;

    private Context context;

    /**
     * View type ids follow fixed positions: 0 is favorites, 1 is the picker, and 2 and up are
     * preset groups (see getItemViewType).
     */
    private int TYPE_LIKE = 0;
    private int TYPE_BASIC = 1;
    private int TYPE_ITEM = 2;

    /**
     * Preset groups; group i is drawn at adapter position i + 2.
     */
    private List<SceneColorLump> colorsList = new ArrayList<>();

    /**
     * Selected color as RGB without the alpha byte, e.g. red is 0xFF0000. The code adds 0xFF000000
     * to get an opaque ARGB int for the views and subtracts it again when reading them back. Zero
     * is treated as no selection.
     */
    private int curSelectColor = 0;

    private AllColorBarView.OnColorChangeListener allColorChangeListener;

    private ColorSeekBar.OnColorChangeListener colorChangeListener;

    /**
     * Expanded state of the favorites row is held by the adapter, so it is kept when that row's
     * holder is rebound.
     */
    private boolean isShowLikeMore = false;

    private SceneColorLump likeColorsList = new SceneColorLump();

    public StripAddColorAdapter(Context context, AllColorBarView.OnColorChangeListener listener, int curColor) {
        this.context = context;
        allColorChangeListener = listener;
        curSelectColor = curColor;
    }

    /**
     * Null is ignored, so the previous favorites stay shown; otherwise the given object is kept by
     * reference and all rows are rebound.
     */
    public void setLikeColorData(SceneColorLump tempData) {
        if (tempData != null) {
            likeColorsList = tempData;
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the groups into the adapter's own list, so later changes to the caller's list do not
     * show until this is called again; null leaves the current groups in place.
     */
    public void setColorData(List<SceneColorLump> tempData) {
        if (tempData != null) {
            colorsList.clear();
            colorsList.addAll(tempData);
            notifyDataSetChanged();
        }
    }

    /**
     * Always rebinds, unlike setCurSelectItemColor, which skips the refresh when the color is
     * unchanged.
     */
    public void setCurSelectColor(int curColor) {
        curSelectColor = curColor;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Two fixed rows (favorites and picker) come before the groups, so the count is at least 2
        // even with no groups.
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
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_scene_add_color_like, parent, false);
            LikeViewHolder likeViewHolder = new LikeViewHolder(view);
            return likeViewHolder;
        } else if (viewType == TYPE_BASIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_scene_add_color_seekbar, parent, false);
            BasicViewHolder basicViewHolder = new BasicViewHolder(view);
            return basicViewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_scene_add_color_item, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            return itemViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LikeViewHolder) {
            ((LikeViewHolder) holder).buildEvent(likeColorsList);
        } else if (holder instanceof BasicViewHolder) {
            // The picker row is left unbound until at least one preset group exists, so its
            // listeners and starting color are set only after setColorData has delivered data.
            if (colorsList.size() > 0) {
                ((BasicViewHolder) holder).buildEvent();
            }
        } else {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Positions 0 and 1 are the fixed rows, so position 2 maps to group 0.
            itemViewHolder.buildEvent(colorsList.get(position - 2));
            // Only the last group row shows the bottom spacer; with 3 groups the rows are 2, 3 and
            // 4, and 4 equals 2 + 3 - 1.
            if (position == 2 + colorsList.size() - 1) {
                itemViewHolder.vItemBottom.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.vItemBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * find the current color in the like colors
     *
     * @return index in the like colors, or -1
     */
    private int updateLikeView() {
        // A null favorites array returns early; otherwise the first matching slot wins, so a color
        // saved twice reports its lower index.
        if (likeColorsList.getColor() == null) {
            return -1;
        }
        int likeCurIndex = -1;
        for (int i = 0; i < likeColorsList.getColor().length; i++) {
            if (likeColorsList.getColor()[i] == curSelectColor) {
                likeCurIndex = i;
                break;
            }
        }

        return likeCurIndex;
    }

    /**
     * Refreshes only when the color actually changes, avoiding a full rebind for a repeated value.
     */
    public void setCurSelectItemColor(int curColor) {
        if (curSelectColor != curColor) {
            curSelectColor = curColor;
            notifyDataSetChanged();
        }
    }

    public String setSelectColor(int modeIndex) {
        // Mode 0xFF returns the customize label without touching the selection. Any other value
        // counts through the colors of all groups in order, starting at 0; e.g. with groups of 3
        // and 4 colors, 4 selects the second color of the second group and returns that group's
        // name. A number past the last color returns an empty string and leaves the selection as
        // it was.
        if (modeIndex == 0xFF) {
            return DeviceApp.instance.getString(R.string.strip_light_customize);
        }
        if (colorsList != null) {
            int count = -1;
            for (SceneColorLump colors : colorsList) {
                for (int color : colors.getColor()) {
                    // Pre-incrementing from -1 makes the first color of the first group index 0.
                    if (modeIndex == ++count) {
                        curSelectColor = color;

                        notifyDataSetChanged();
                        return colors.getName();
                    }
                }
            }
        }
        return "";
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        LightStripColorCircleView colorCard;
        TextView tvColorItemName;
        View vItemBottom;

        ItemViewHolder(View itemView) {
            super(itemView);
            colorCard = itemView.findViewById(R.id.colorCard);
            colorCard.setStrokeLineColor(context.getResources().getColor(R.color.cc4));
            tvColorItemName = itemView.findViewById(R.id.tvColorItemName);
            vItemBottom = itemView.findViewById(R.id.vItemBottom);
        }

        public void buildEvent(SceneColorLump colors) {
            // Stays -1 when the selected color is not in this group, and that value is passed on
            // as the highlight index.
            int curIndex = -1;
            for (int i = 0; i < colors.getColor().length; i++) {
                if (colors.getColor()[i] == curSelectColor) {
                    curIndex = i;
                    break;
                }
            }
            colorCard.setColors(colors.getColor(), curIndex);
            colorCard.setColorCallback(color -> {
                // A reported 0 is skipped, so a tap never clears the selection.
                if (color != 0) {
                    curSelectColor = color;
//                    sort to like index
                    updateLikeView();
                    // The index is looked up across all groups through LightStripTool, not within
                    // this row, before it goes to the listener with type 0.
                    int curIndex1 = LightStripTool.getColorListIndex(colorsList, curSelectColor);
                    if (allColorChangeListener != null) {
                        allColorChangeListener.onColorChange(color, curIndex1, 0);
                    }
                    // Full rebind, so the favorites, picker and every group row move their
                    // highlight to the new color.
                    notifyDataSetChanged();
                }
            });
            tvColorItemName.setText(colors.getName());
        }
    }

    class BasicViewHolder extends RecyclerView.ViewHolder {

        AllColorBarView cbvColorPick;

        AllColorBarView acbvBaoHe;

        ImageView ivColorPicker;

        ColorPickerView cpvColorPicker;

        /**
         * Mirrors the wheel's visibility; its starting value comes from the setting saved through
         * LightStripTool.
         */
        boolean isOpenColorPicker = false;

        BasicViewHolder(View itemView) {
            super(itemView);
            //            白光模式+彩光模式，per;颜色拾取器
            cbvColorPick = itemView.findViewById(R.id.cbvColorPick);
            cpvColorPicker = itemView.findViewById(R.id.cpvColorPicker);
            cpvColorPicker.setActionMode(ActionMode.LAST);
            BubbleFlag bubbleFlag = new BubbleFlag(DeviceApp.instance);
            bubbleFlag.setFlagMode(FlagMode.FADE);
            cpvColorPicker.setFlagView(bubbleFlag);
//            最開始颜色拾取器是否顯示控制
            if (LightStripTool.getLightLikeOpen()) {
                cpvColorPicker.setVisibility(View.VISIBLE);
            } else {
                cpvColorPicker.setVisibility(View.GONE);
            }
            // The wheel's open state is a saved setting, so a new holder opens it the same way as
            // the last one.
            isOpenColorPicker = LightStripTool.getLightLikeOpen();
            ivColorPicker = itemView.findViewById(R.id.ivColorPicker);
            ivColorPicker.setImageResource(R.drawable.colour_disk_switch_black_selector);
            ivColorPicker.setSelected(isOpenColorPicker);

            // Each tap flips the wheel's visibility, the toggle icon's selected state and the
            // saved setting together, so the three stay in step.
            ivColorPicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isOpenColorPicker) {
                        cpvColorPicker.setVisibility(View.GONE);
                    } else {
                        cpvColorPicker.setVisibility(View.VISIBLE);
                    }
                    isOpenColorPicker = !isOpenColorPicker;
                    ivColorPicker.setSelected(isOpenColorPicker);
                    LightStripTool.setLightLikeOpen(isOpenColorPicker);
                }
            });
            acbvBaoHe = itemView.findViewById(R.id.acbvBaoHe);
            // Marks this second bar as the saturation bar; its gradient is set below from white to
            // the current hue.
            acbvBaoHe.setBaoHeBarView(true);
        }

        public void buildEvent() {
            // With no selection the picker starts at red; this writes the shared field, so other
            // rows also see red after this bind.
            if (curSelectColor == 0) {
                curSelectColor = 0xFF0000;
            }
            // The hue bar takes opaque ARGB, so the alpha byte is added: 0xFF0000 becomes
            // 0xFFFF0000.
            cbvColorPick.setCurrentColor(curSelectColor + 0xFF_00_00_00);
            cbvColorPick.setOnColorChangerListener((color, colorInt, type) -> {
                // Hue bar listener: the hue from the bar is combined with the saturation bar's
                // current position through LightStripTool.colorSwitchHsv, and the result with
                // alpha removed becomes the selection.
                int colorSwitch = LightStripTool.colorSwitchHsv(color, acbvBaoHe.getCurColorPosition());
                curSelectColor = colorSwitch - 0xFF_00_00_00;
//                颜色拾取更新
                try {
                    // Sets the wheel without firing its own listener, so that listener does not
                    // write the bars and selection back again; any exception from the wheel is
                    // logged and the rest of the update still runs.
                    cpvColorPicker.selectColorWithoutListener(colorSwitch);
                } catch (Exception e) {
                    e.printStackTrace();
                }
//                    包和更新
                int[] mColors = {0xFFFFFFFF, color};
                acbvBaoHe.setInitColors(mColors);
                acbvBaoHe.setCurrentColor(colorSwitch);
//               update to like
                updateLikeView();
                // Rebinds row 0 and the group rows but not this row, so the bars being dragged
                // keep their holder and listeners.
                notifyItemChanged(0);
                notifyItemRangeChanged(2, getItemCount());
                if (allColorChangeListener != null) {
                    // Reports the saturation-adjusted color, passing the bar's own index and type
                    // through unchanged.
                    allColorChangeListener.onColorChange(colorSwitch, colorInt, type);
                }
            });
//            包和更新路径/拓展
            if (curSelectColor != 0) {
                // The gradient end is the selected color run through colorSwitchHsv at position
                // 1f, while the marker is placed at the selected color itself.
                int[] mColors = {0xFFFFFFFF, LightStripTool.colorSwitchHsv(curSelectColor + 0xFF_00_00_00, 1f)};
                acbvBaoHe.setInitColors(mColors);
                acbvBaoHe.setCurrentColor(curSelectColor + 0xFF_00_00_00);
            }
            acbvBaoHe.setOnColorPositionListener(new AllColorBarView.OnColorPositionChangeListener() {
                @Override
                public void onPositionChange(float per) {
                    // Saturation bar listener: per is the bar position, applied to the bar's hue
                    // through colorSwitchHsv.
                    int widthPosition = LightStripTool.colorSwitchHsv(acbvBaoHe.getBaoHeSelectColor(), per);
                    curSelectColor = widthPosition - 0xFF_00_00_00;
                    try {
                        cpvColorPicker.selectColorWithoutListener(widthPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //               update to like
                    updateLikeView();
                    notifyItemChanged(0);
                    notifyItemRangeChanged(2, getItemCount());
                    if (allColorChangeListener != null) {
                        // Reported with index 0 and type 1, the same values the wheel path uses.
                        allColorChangeListener.onColorChange(widthPosition, 0, 1);
                    }
                }
            });
//                颜色拾取路径控制
            try {
                // Moves the wheel to the selection on every bind without firing its listener.
                cpvColorPicker.selectColorWithoutListener(curSelectColor + 0xFF_00_00_00);
            } catch (Exception e) {
                e.printStackTrace();
            }
//                颜色拾取
            cpvColorPicker.setColorListener(new ColorEnvelopeListener() {
                @Override
                public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                    int colorInt = envelope.getColor();
                    // The hue bar gets the wheel color run through colorSwitchHsv at 1f, while the
                    // selection keeps the wheel color as picked.
                    int mColorHsvToHsv = LightStripTool.colorSwitchHsv(colorInt, 1f);
//                        白光模式，更新
                    cbvColorPick.setCurrentColor(mColorHsvToHsv);
//                        包和竖排更新
                    curSelectColor = colorInt - 0xFF_00_00_00;
                    int[] mColors = {0xFFFFFFFF, mColorHsvToHsv};
                    acbvBaoHe.setInitColors(mColors);
                    acbvBaoHe.setCurrentColor(colorInt);
//                    update to like
                    updateLikeView();
                    notifyItemChanged(0);
                    notifyItemRangeChanged(2, getItemCount());
                    if (allColorChangeListener != null) {
                        allColorChangeListener.onColorChange(colorInt, 0, 1);
                    }
                }
            });
        }
    }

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
            tvLikeOpen = itemView.findViewById(R.id.tvLikeOpen);
            llLikeEmpty = itemView.findViewById(R.id.llLikeEmpty);
            vLikeLine = itemView.findViewById(R.id.vLikeLine);
        }

        public void buildEvent(SceneColorLump colors) {
            // The highlight index comes from the shared selection and is -1 when that color is not
            // a favorite.
            int likeIndex = updateLikeView();
            cvLikeColor.setColors(colors.getColor(), likeIndex);
            cvLikeColor.setColorCallback(color -> {
                if (color != 0) {
                    curSelectColor = color;
                    if (allColorChangeListener != null) {
                        // Favorites are reported with alpha added and type 1, whereas the group
                        // rows pass the raw color with type 0.
                        allColorChangeListener.onColorChange(color + 0xFF_00_00_00, 0, 1);
                    }
                    notifyDataSetChanged();
                }
            });
            // A null or empty favorites array switches the row to its empty placeholder.
            if (colors.getColor() == null || colors.getColor().length == 0) {
                updateLkeEmpty(true);
            } else {
                updateLkeEmpty(false);
            }
            // This check must run after updateLkeEmpty, because its non-empty branch always shows
            // the expand row and divider; here they are hidden again unless there are more than 10
            // favorites.
            if (colors.getColor() != null && colors.getColor().length > LIKE_NUM_INIT) {
                rlLikeOpen.setVisibility(View.VISIBLE);
                vLikeLine.setVisibility(View.VISIBLE);
            } else {
                rlLikeOpen.setVisibility(View.GONE);
                vLikeLine.setVisibility(View.GONE);
            }
            // The branch reads the old isShowLikeMore, sets the color row, label and arrow to the
            // opposite state, and only then flips the field.
            rlLikeOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isShowLikeMore) {
                        cvLikeColor.setShowColorInit(true, true);
                        tvLikeOpen.setText(com.tuya.ota.R.string.echo_use_unfold);
                        Drawable drawable = DeviceApp.instance.getResources().getDrawable(R.mipmap.icon_arrow_down_gray);//获取drawable中的图片
                        // setCompoundDrawables draws using bounds already on the drawable, so they
                        // must be set before the call below.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片大小
                        tvLikeOpen.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        cvLikeColor.setShowColorInit(false, true);
                        tvLikeOpen.setText(com.tuya.ota.R.string.echo_use_packup);
                        Drawable drawable = DeviceApp.instance.getResources().getDrawable(R.mipmap.icon_arrow_up_gray);//获取drawable中的图片
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片大小
                        tvLikeOpen.setCompoundDrawables(null, null, drawable, null);
                    }
                    isShowLikeMore = !isShowLikeMore;
                }
            });
        }

        /**
         * Switches between the placeholder and the color row, divider and expand row; the
         * non-empty case shows all three, and buildEvent then narrows the last two.
         */
        private void updateLkeEmpty(boolean emptyLike) {
            if (emptyLike) {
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

    public LightColorCallback selectColorCallback;

    public void setLightColorCallback(LightColorCallback lightSceneCallback) {
        this.selectColorCallback = lightSceneCallback;
    }

    public interface LightColorCallback {
        void onSelectColor(SceneColorLump colorsTemp);
    }
}
