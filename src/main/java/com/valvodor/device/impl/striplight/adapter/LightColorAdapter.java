/*
 * Drives a scrollable light-strip color chooser whose rows are an optional favorites strip, one
 * control row, and one swatch row per preset color group. Every row reads and writes the shared
 * curSelectColor: a tap or drag in any row stores the new color, tells the host through the
 * OnColorChangeListener, and then refreshes the other rows so their highlights match. The host
 * loads presets with setColorData and favorites with setLikeColorData. It should set the display
 * flags before the first bind, because the view holders read some of them when they are created.
 * LikeColorCallback reports whether the current color is already among the favorites.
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
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.common.logger.Logger;
import com.valvodor.common.util.UiUtilsKt;
import com.valvodor.common.widget.colorpickerview.ActionMode;
import com.valvodor.common.widget.colorpickerview.ColorPickerView;
import com.valvodor.common.widget.colorpickerview.flag.BubbleFlag;
import com.valvodor.common.widget.colorpickerview.flag.FlagMode;
import com.valvodor.common.widget.colorpickerview.listeners.ColorEnvelopeListener;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils;
import com.valvodor.device.impl.striplight.data.SceneColorLump;
import com.valvodor.device.impl.striplight.utils.LightStripTool;
import com.valvodor.device.impl.striplight.view.AllColorBarView;
import com.valvodor.device.impl.striplight.view.AllColorBarViewForScenePro;
import com.valvodor.device.impl.striplight.view.LightStripColorCircleView;
import com.valvodor.scenepro.utlis.SceneProTools;

import java.util.ArrayList;
import java.util.List;

public class LightColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Notified from updateLikeView each time the favorite highlight is recomputed; may be null, in
     * which case nothing is reported.
     */
    public LightColorAdapter.LikeColorCallback likeColorCallback;
    private final Context context;
    private boolean isShowFavorite = true;
    /**
     * Starts as an empty group, so its getColor() may be null until setLikeColorData supplies
     * data; updateLikeView and the favorites row check for that.
     */
    private SceneColorLump likeColorsList = new SceneColorLump();
    private final List<SceneColorLump> colorsList = new ArrayList<>();
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder treats any value other than
     * TYPE_LIKE and TYPE_BASIC as a swatch row.
     */
    private int TYPE_LIKE = 0;
    private int TYPE_BASIC = 1;
    private int TYPE_ITEM = 2;
    /**
     * Favorites groups with more than this many colors get the expand/collapse toggle; ten or
     * fewer hide it.
     */
    private static final int LIKE_NUM_INIT = 10;
    /**
     * Read in the favorites and swatch holder constructors, so a change only reaches holders
     * created afterwards.
     */
    private boolean isShowWhiteStroke = true;
    /**
     * False means the favorites strip is collapsed to its initial colors; flipped by the toggle in
     * LikeViewHolder.
     */
    private boolean isShowLikeMore = false;

    /**
     * When true, BasicViewHolder.buildEvent swaps the divider color and icons for the no_map
     * variants, overriding the white-stroke styling.
     */
    private boolean notNeedMap = false;
    private AllColorBarView.OnColorChangeListener allColorChangeListener;
    /**
     * The color compared by exact int value against group and favorite colors to pick highlights;
     * rows strip its alpha byte by subtracting 0xFF000000 before handing it to the bars and
     * picker.
     */
    private int curSelectColor;

    private String fromPage;
    /**
     * fromPage is only passed to BasicViewHolder, where two specific values select the coarse
     * layout in scene-pro mode.
     */
    public LightColorAdapter(Context context, AllColorBarView.OnColorChangeListener onColorChangeListener,int curSelectColor,String fromPage) {
        this.context = context;
        allColorChangeListener = onColorChangeListener;
        this.curSelectColor = curSelectColor;
        this.fromPage = fromPage;
    }

    public void setNotNeedMap(boolean notNeedMap) {
        this.notNeedMap = notNeedMap;
    }

    /**
     * A null argument is ignored and leaves the current favorites in place; otherwise the whole
     * list is refreshed.
     */
    public void setLikeColorData(SceneColorLump tempData) {
        if (tempData != null) {
            likeColorsList = tempData;
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the groups into the adapter's own list, so later changes to the caller's list don't
     * reach the adapter; null is ignored.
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
        // Fixed rows ahead of the groups: the control row, plus the favorites row when shown.
        // Three groups with favorites give five rows.
        int need = 1;
        if (isShowFavorite) {
            need = 2;
        }
        return colorsList.size() + need;
    }

    @Override
    public int getItemViewType(int position) {
        // With favorites shown the layout is favorites, controls, groups; without them the control
        // row moves to position 0 and groups start at 1.
        int type;
        if (position == 0) {
            type = isShowFavorite ? TYPE_LIKE : TYPE_BASIC;
        } else if (position == 1) {
            type = isShowFavorite ? TYPE_BASIC : TYPE_ITEM;
        } else {
            type = TYPE_ITEM;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_LIKE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_color_like, parent, false);
            viewHolder = new LightColorAdapter.LikeViewHolder(view);
        } else if (viewType == TYPE_BASIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_strip_color_title, parent, false);
            viewHolder = new LightColorAdapter.BasicViewHolder(view,fromPage);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_strip_color_item, parent, false);
            viewHolder = new LightColorAdapter.ItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LightColorAdapter.LikeViewHolder) {
            LightColorAdapter.LikeViewHolder likeViewHolder = (LightColorAdapter.LikeViewHolder) holder;
            likeViewHolder.buildEvent(likeColorsList);
        } else if (holder instanceof LightColorAdapter.BasicViewHolder) {
            // The control row is left unbound while there are no groups, so its listeners and
            // current colors are not set until setColorData supplies data.
            if (colorsList.size() > 0) {
                LightColorAdapter.BasicViewHolder basicViewHolder = (LightColorAdapter.BasicViewHolder) holder;
                basicViewHolder.buildEvent();
            }
        } else {
            // Offset from adapter position to group index, matching getItemCount. With favorites
            // shown, position 2 maps to group 0.
            int num = 1;
            if (isShowFavorite) {
                num = 2;
            }
            LightColorAdapter.ItemViewHolder itemViewHolder = (LightColorAdapter.ItemViewHolder) holder;
            itemViewHolder.buildEvent(colorsList.get(position - num));
            // Only the last group row shows the bottom view. With favorites and three groups, that
            // is position 3 - 1 + 2 = 4.
            if (position == colorsList.size() - 1 + num) {
                itemViewHolder.vItemBottom.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.vItemBottom.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 设置当前选中的颜色值
     *
     * @param color color值带有FF
     */
    public void setCurSelectItemColor(int color) {
        // Skips the full refresh when the color is unchanged.
        if (curSelectColor != color) {
            curSelectColor = color;
            notifyDataSetChanged();
        }
    }

    /**
     * Selects a color and returns the name of the group holding it. 255 means a custom color and
     * returns the customize label; -1 searches all groups for curColor by value; any other value
     * is a running index across every group's colors in order. For groups of 3 and 4 colors, index
     * 4 lands on the second color of the second group. Returns an empty string when nothing
     * matches, leaving the selection unchanged.
     */
    public String setSelectColor(int colorModeIndex, int curColor) {
        if (colorModeIndex == 255) {
            curSelectColor = curColor;
            notifyDataSetChanged();
            return DeviceApp.instance.getString(R.string.strip_light_customize);
        }
        if (colorsList != null) {
            int num = -1;
            for (SceneColorLump lump : colorsList) {
                for (int color : lump.getColor()) {
                    if (colorModeIndex == -1) {
                        if (curColor == color) {
                            curSelectColor = color;
                            notifyDataSetChanged();
                            return lump.getName();
                        }
                    } else {
                        num += 1;
                        if (colorModeIndex == num) {
                            curSelectColor = color;
                            notifyDataSetChanged();
                            return lump.getName();
                        }
                    }
                }
            }
        }

        return "";
    }

    public void setLikeColorCallback(LightColorAdapter.LikeColorCallback likeColorCallback) {
        this.likeColorCallback = likeColorCallback;
    }

    public void setShowWhite(boolean isShow) {
        isShowWhiteStroke = isShow;
    }

    /**
     * Changes row count and types without any notification; existing rows only follow after the
     * next data-set refresh, so set this before data arrives.
     */
    public void setShowFavorite(boolean showFavorite) {
        isShowFavorite = showFavorite;
    }


    /**
     * Favorites row: a circle view of the liked colors, an empty-state panel, and a toggle that
     * expands past the first LIKE_NUM_INIT colors.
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
            // The stroke flag is read here once, so later setShowWhite calls don't reach existing
            // holders.
            cvLikeColor.setShowWhite(isShowWhiteStroke);
            tvLikeOpen = itemView.findViewById(R.id.tvLikeOpen);
            llLikeEmpty = itemView.findViewById(R.id.llLikeEmpty);
            vLikeLine = itemView.findViewById(R.id.vLikeLine);
            if (isShowWhiteStroke) {
                cvLikeColor.setStrokeLineColor(LightColorAdapter.this.context.getResources().getColor(R.color.cc4));
            }
        }

        /**
         * The parameter shadows the adapter's colorsList field and holds only the favorites group.
         */
        public void buildEvent(SceneColorLump colorsList) {
            //初始化未修改前选中效果
            int selectIndex = updateLikeView();
            //初始化展开状态并设置按钮
            updateLikeOpen(!isShowLikeMore, false);
            // selectIndex is -1 when the current color is not a favorite, in which case no swatch
            // is passed as selected.
            cvLikeColor.setColors(colorsList.getColor(), selectIndex);
            // A zero color is ignored. The stored selection keeps its alpha, while the host is
            // sent the alpha-stripped value, index 0 and type 1.
            cvLikeColor.setColorCallback(color -> {
                if (color != 0) {
                    curSelectColor = color;
                    if (allColorChangeListener != null)
                        allColorChangeListener.onColorChange(color - 0xFF000000, 0, 1);
                    LightColorAdapter.this.notifyDataSetChanged();
                }
            });

            // Empty and null both count as no favorites and show the empty panel instead of the
            // circle view.
            if (colorsList.getColor() == null || colorsList.getColor().length == 0) {
                updateLkeEmpty(true);
            } else {
                updateLkeEmpty(false);
            }

            // Must run after updateLkeEmpty, which shows the toggle whenever favorites exist; this
            // step hides it again for ten or fewer colors.
            if (colorsList.getColor() == null || colorsList.getColor().length <= LIKE_NUM_INIT) {
                rlLikeOpen.setVisibility(View.GONE);
                vLikeLine.setVisibility(View.GONE);
            } else {
                rlLikeOpen.setVisibility(View.VISIBLE);
                vLikeLine.setVisibility(View.VISIBLE);
            }

            // Passes the old flag before flipping it. From the collapsed default,
            // updateLikeOpen(false) expands and the flag becomes true.
            rlLikeOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateLikeOpen(isShowLikeMore, true);
                    isShowLikeMore = !isShowLikeMore;
                }
            });
        }


        /**
         * Switches between the empty-state panel and the color view with its toggle and divider.
         */
        private void updateLkeEmpty(boolean empty) {
            if (empty) {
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

        /**
         * True collapses the circle to its initial colors and labels the toggle to unfold with a
         * down arrow; false shows all colors with a fold label and an up arrow. Animation is used
         * only for user taps, not for rebinding.
         */
        private void updateLikeOpen(boolean isShowAll, boolean isNeedAnimation) {
            Drawable drawable;
            if (isShowAll) {
                cvLikeColor.setShowColorInit(true, isNeedAnimation);
                tvLikeOpen.setText(R.string.echo_use_unfold);
                drawable = DeviceApp.instance.getResources().getDrawable(R.mipmap.icon_arrow_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvLikeOpen.setCompoundDrawables(null, null, drawable, null);
            } else {
                cvLikeColor.setShowColorInit(false, isNeedAnimation);
                tvLikeOpen.setText(R.string.echo_use_packup);
                drawable = DeviceApp.instance.getResources().getDrawable(R.mipmap.icon_arrow_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvLikeOpen.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    /**
     * Control row: a hue bar, a BaoHe gradient bar, and a collapsible color picker that mirror one
     * another through curSelectColor. Each has a fine and a scene-pro coarse variant.
     */
    class BasicViewHolder extends RecyclerView.ViewHolder {

        AllColorBarView cbvColorPick;
        AllColorBarViewForScenePro cbvColorPro;
        ColorPickerView cpvColorPicker;
        ImageView ivColorPicker;
        ImageView ivLightStripBrightness,ivLightBaoHe;
        View line;
        View helpView;
        TextView tvColorTitle;
        AllColorBarView acbvBaoHe;
        AllColorBarViewForScenePro acbvBaoHePro;
        boolean isOpenColorPicker = false;

        BasicViewHolder(View itemView,String fromPage) {
            super(itemView);
            tvColorTitle = itemView.findViewById(R.id.tvColorTitle);
            cbvColorPick = itemView.findViewById(R.id.cbvColorPick);

            // The coarse-layout hue bar is looked up in every mode, so buildEvent can update both
            // bars without checking which layout is visible.
            cbvColorPro = itemView.findViewById(R.id.coarseLayout).findViewById(R.id.colorPro);

            helpView = itemView.findViewById(R.id.helpView);
            cpvColorPicker = itemView.findViewById(R.id.cpvColorPicker);
            cpvColorPicker.setActionMode(ActionMode.LAST);
            ivLightStripBrightness = itemView.findViewById(R.id.ivLightStripBrightness);
            ivLightBaoHe = itemView.findViewById(R.id.ivLightBaoHe);
            line = itemView.findViewById(R.id.line);
            BubbleFlag bubbleFlag = new BubbleFlag(DeviceApp.instance);
            bubbleFlag.setFlagMode(FlagMode.FADE);
            cpvColorPicker.setFlagView(bubbleFlag);
            // The picker's open state comes from LightStripTool, and each toggle writes it back,
            // so new holders start in the last chosen state.
            isOpenColorPicker = LightStripTool.getLightLikeOpen();
            ivColorPicker = itemView.findViewById(R.id.ivColorPicker);

            // In scene-pro mode on the two manual-add pages, the coarse layout is used. The picker
            // button is re-pointed to the coarse copy, and the pro BaoHe bar replaces the standard
            // one.
            if(SceneProTools.INSTANCE.isScenePro()&&(fromPage.equals("ScenePro_Add_Manual")||fromPage.equals("Scene_Add_Manual"))){
                ivColorPicker=(ImageView)itemView.findViewById(R.id.coarseLayout).findViewById(R.id.pickerIv);
                itemView.findViewById(R.id.fineLayout).setVisibility(View.GONE);
                itemView.findViewById(R.id.coarseLayout).setVisibility(View.VISIBLE);

                itemView.findViewById(R.id.baoheLL).setVisibility(View.GONE);
                itemView.findViewById(R.id.acbvBaoHePro).setVisibility(View.VISIBLE);
            }else{
                itemView.findViewById(R.id.fineLayout).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.coarseLayout).setVisibility(View.GONE);

                itemView.findViewById(R.id.baoheLL).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.acbvBaoHePro).setVisibility(View.GONE);
            }

            // Errors from selecting the color are caught and printed, so a color the picker
            // rejects does not abort holder creation.
            try {
                cpvColorPicker.selectColorWithoutListener(curSelectColor - 0xFF000000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isOpenColorPicker) {
                helpView.setVisibility(View.VISIBLE);
                cpvColorPicker.setVisibility(View.VISIBLE);
            } else {
                helpView.setVisibility(View.GONE);
                cpvColorPicker.setVisibility(View.GONE);
            }
            ivColorPicker.setSelected(isOpenColorPicker);
            // Both views are made visible before animating, so each zoom runs on a laid-out view.
            // Closing shrinks them from 30 dp and 220 dp to 0; opening grows them back.
            ivColorPicker.setOnClickListener(v -> {
                helpView.setVisibility(View.VISIBLE);
                cpvColorPicker.setVisibility(View.VISIBLE);
                if (isOpenColorPicker) {
                    BulbCommonUtils.startZoomAnim(helpView, UiUtilsKt.dp2Px(30), 0);
                    BulbCommonUtils.startZoomAnim(cpvColorPicker, UiUtilsKt.dp2Px(220), 0);
                } else {
                    BulbCommonUtils.startZoomAnim(helpView, 0, UiUtilsKt.dp2Px(30));
                    BulbCommonUtils.startZoomAnim(cpvColorPicker,  0, UiUtilsKt.dp2Px(220));
                    // Re-selects the current color in the picker 200 ms after the expand starts,
                    // without firing its listener.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Logger.d("curSelectColor","curSelectColor"+curSelectColor);
                                cpvColorPicker.selectColorWithoutListener(curSelectColor - 0xFF000000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 200);
                }
                isOpenColorPicker = !isOpenColorPicker;
                ivColorPicker.setSelected(isOpenColorPicker);
                LightStripTool.setLightLikeOpen(isOpenColorPicker);
            });

            acbvBaoHe = itemView.findViewById(R.id.acbvBaoHe);
            acbvBaoHe.setBaoHeBarView(true);

            acbvBaoHePro = itemView.findViewById(R.id.acbvBaoHePro);
            acbvBaoHePro.setBaoHeBarView(true);

        }

        /**
         * Applies styling, then syncs every control to curSelectColor and installs the listeners
         * that keep them in step. The notNeedMap block runs after the white-stroke block, so its
         * divider and icons win when both flags are set.
         */
        public void buildEvent() {
            if (isShowWhiteStroke) {
                line.setBackgroundColor(LightColorAdapter.this.context.getResources().getColor(R.color.divider_color));
                cbvColorPick.setIsColorWhenEnd(true);
                cbvColorPro.setIsColorWhenEnd(false);
                itemView.setBackgroundResource(R.drawable.setting_cardview_top_corner);
                ivLightStripBrightness.setImageResource(R.mipmap.strip_color_seek_icon_black);
                ivLightBaoHe.setImageResource(R.mipmap.icon_baohe_black);
                tvColorTitle.setTextColor(LightColorAdapter.this.context.getResources().getColor(R.color.cc4));
                ivColorPicker.setImageResource(R.drawable.colour_disk_switch_black_selector);
            }
            if (notNeedMap) {
                line.setBackgroundColor(0x1affffff);
                ivColorPicker.setImageResource(R.drawable.colour_disk_switch_black_selector_no_map);
                ivLightStripBrightness.setImageResource(R.mipmap.strip_color_seek_icon_no_map);
                ivLightBaoHe.setImageResource(R.mipmap.icon_baohe_no_map);
            }
            cbvColorPick.setCurrentColor(curSelectColor - 0xFF000000);
            cbvColorPick.setOnColorChangerListener(this::initColorChangeListener);

            cbvColorPro.setCurrentColor(curSelectColor - 0xFF000000);
            cbvColorPro.setOnColorChangerListener(this::initColorChangeListener);

            // With no color selected, the BaoHe bars keep their previous gradient and position.
            if(curSelectColor!=0) {
                int[] c = {Color.WHITE, LightStripTool.colorSwitchHsv(curSelectColor - 0xFF000000, 1)};
                acbvBaoHe.setInitColors(c);
                acbvBaoHe.setCurrentColor(curSelectColor - 0xFF000000);

                acbvBaoHePro.setInitColors(c);
                acbvBaoHePro.setCurrentColor(curSelectColor - 0xFF000000);
            }
            acbvBaoHe.setOnColorPositionListener(this::initBaoheChangerListener);
            acbvBaoHePro.setOnColorPositionListener(this::initBaoheChangerListener);
            try {
                cpvColorPicker.selectColorWithoutListener(curSelectColor - 0xFF000000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A picker change sends the picker color to the BaoHe bars and the
            // colorSwitchHsv(color, 1) form to the hue bars. The change is then saved, with its
            // alpha stripped, as the shared selection.
            cpvColorPicker.setColorListener((ColorEnvelopeListener) (envelope, fromUser) -> {
                int color = envelope.getColor();
                int hsvColor = LightStripTool.colorSwitchHsv(color, 1);
                cbvColorPick.setCurrentColor(hsvColor);
                cbvColorPro.setCurrentColor(hsvColor);
                curSelectColor = color - 0xFF000000;

                int[] c = {Color.WHITE, hsvColor};
                acbvBaoHe.setInitColors(c);
                acbvBaoHe.setCurrentColor(color);
                acbvBaoHePro.setInitColors(c);
                acbvBaoHePro.setCurrentColor(color);
                // The refresh skips this control row, position 1 with favorites or 0 without, so
                // the control being dragged is not rebound mid-gesture.
                if (isShowFavorite) {
                    updateLikeView();
                    LightColorAdapter.this.notifyItemChanged(0);
                    LightColorAdapter.this.notifyItemRangeChanged(2, LightColorAdapter.this.getItemCount());
                } else {
                    LightColorAdapter.this.notifyItemRangeChanged(1, LightColorAdapter.this.getItemCount());
                }

                // Reports with index 0 and type 1, the same values the favorites row uses.
                if (allColorChangeListener != null)
                    allColorChangeListener.onColorChange(color, 0,1);
            });

        }

        /**
         * 监听暖光
         *
         * @param type 1~0  颜色渐变色位置
         */
        private void initBaoheChangerListener(float type) {
            // The bar is chosen by scene-pro mode alone, not by which bar is visible.
            int color=SceneProTools.INSTANCE.isScenePro()?acbvBaoHePro.getBaoHeSelectColor():acbvBaoHe.getBaoHeSelectColor();
            // The position, from 1 down to 0, is applied to the bar's selected color through
            // colorSwitchHsv. The result becomes the shared selection and is pushed to the picker
            // without looping back through the picker's listener.
            color = LightStripTool.colorSwitchHsv(color, type);
            curSelectColor = color - 0xFF000000;
            try {
                cpvColorPicker.selectColorWithoutListener(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isShowFavorite) {
                updateLikeView();
                LightColorAdapter.this.notifyItemChanged(0);
                LightColorAdapter.this.notifyItemRangeChanged(2, LightColorAdapter.this.getItemCount());
            } else {
                LightColorAdapter.this.notifyItemRangeChanged(1, LightColorAdapter.this.getItemCount());
            }

            if (allColorChangeListener != null)
                allColorChangeListener.onColorChange(color, 0,1);
        }

        /**
         * A hue-bar change is combined with the current BaoHe position to form the final color.
         * The BaoHe gradient is rebuilt from white to the raw hue, so its ends follow the new hue.
         * Index and type from the bar are passed through to the host unchanged.
         */
        private void initColorChangeListener(int color, int index,int type) {
            int hsvColor;
            // The pro bar's position is used only when scene-pro mode is on and that bar is
            // actually visible; otherwise the standard bar decides.
            if(SceneProTools.INSTANCE.isScenePro()&&acbvBaoHePro.getVisibility()==View.VISIBLE)
                hsvColor = LightStripTool.colorSwitchHsv(color, acbvBaoHePro.getCurColorPosition());
            else
                hsvColor = LightStripTool.colorSwitchHsv(color, acbvBaoHe.getCurColorPosition());
            curSelectColor = hsvColor - 0xFF000000;
            try {
                cpvColorPicker.selectColorWithoutListener(hsvColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int[] c = {Color.WHITE, color};
            acbvBaoHe.setInitColors(c);
            acbvBaoHe.setCurrentColor(hsvColor);
            acbvBaoHePro.setInitColors(c);
            acbvBaoHePro.setCurrentColor(hsvColor);
            if (isShowFavorite) {
                updateLikeView();
                LightColorAdapter.this.notifyItemChanged(0);
                LightColorAdapter.this.notifyItemRangeChanged(2, LightColorAdapter.this.getItemCount());
            } else {
                LightColorAdapter.this.notifyItemRangeChanged(1, LightColorAdapter.this.getItemCount());
            }

            if (allColorChangeListener != null)
                allColorChangeListener.onColorChange(hsvColor, index,type);
        }
    }

    /**
     * Swatch row for one preset group: a circle of its colors, its name, and a bottom view shown
     * only on the last group.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        LightStripColorCircleView colorCard;
        TextView tvColorItemName;
        LinearLayoutCompat llColorItem;
        View vItemBottom;

        ItemViewHolder(View itemView) {
            super(itemView);
            colorCard = itemView.findViewById(R.id.colorCard);
            colorCard.setShowWhite(isShowWhiteStroke);
            tvColorItemName = itemView.findViewById(R.id.tvColorItemName);
            vItemBottom = itemView.findViewById(R.id.vItemBottom);
            llColorItem = itemView.findViewById(R.id.llColorItem);
        }


        public void buildEvent(SceneColorLump colors) {
            if (isShowWhiteStroke) {
                colorCard.setStrokeLineColor(LightColorAdapter.this.context.getResources().getColor(R.color.cc4));
                llColorItem.setBackgroundResource(R.drawable.setting_cardview_item);
                vItemBottom.setBackgroundResource(R.drawable.setting_cardview_bottom_corner);
                tvColorItemName.setTextColor(LightColorAdapter.this.context.getResources().getColor(R.color.cc4));
            }
            // Highlights the first color equal to the shared selection; -1 means none of this
            // group's colors matches.
            int selectIndex = -1;
            for (int i = 0; i < colors.getColor().length; i++) {
                if (colors.getColor()[i] == curSelectColor) {
                    selectIndex = i;
                    break;
                }
            }
            colorCard.setColors(colors.getColor(), selectIndex);
            // A tap stores the color, re-reports the favorite state, and asks LightStripTool for
            // its index within all groups. The host then gets type 0, and every row is redrawn so
            // the highlight moves to the new swatch.
            colorCard.setColorCallback(color -> {
                if (color != 0) {
                    curSelectColor = color;
                    updateLikeView();
                    int index = LightStripTool.getColorListIndex(colorsList, curSelectColor);
                    if (allColorChangeListener != null)
                        allColorChangeListener.onColorChange(color, index,0);
                    LightColorAdapter.this.notifyDataSetChanged();
                }
            });
            tvColorItemName.setText(colors.getName());
        }
    }

    /**
     * Finds the current color among the favorites by exact value and returns its index, or -1.
     * When the favorites array is null it returns -1 without calling the callback. Otherwise the
     * callback gets true only when the color is already a favorite.
     */
    private int updateLikeView() {
        if (likeColorsList.getColor() == null) {
            return -1;
        }
        int color = curSelectColor;
        int selectIndex = -1;
        for (int i = 0; i < likeColorsList.getColor().length; i++) {
            if (likeColorsList.getColor()[i] == color) {
                selectIndex = i;
                break;
            }
        }
        if (likeColorCallback != null)
            likeColorCallback.onLikeColor(likeColorsList, selectIndex != -1);
        return selectIndex;
    }

    /**
     * Implemented by the host to learn whether the selected color is already in the given
     * favorites group.
     */
    public interface LikeColorCallback {
        void onLikeColor(SceneColorLump colors, Boolean isNeedAdd);
    }
}
