/*
 * Shows up to ten colors as a fixed row of circle slots, with an edit mode that gates every
 * change. While isEditStatus is false the slots only display colors; when it is true, color slots
 * show delete buttons, open the shared color popup on tap and start a drag on long press, and the
 * slot after the last color offers an add button. The popup is built once in the constructor and
 * keeps its choice in curPopupColor. Its OK button passes that choice to updateSetColorData, which
 * edits schemeColorList in place and hands the list to the callback. The context must be an
 * Activity, because the popup dims and restores its window.
 */
package com.valvodor.device.impl.striplight.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.striplight.data.SceneColorLump;
import com.valvodor.device.impl.striplight.data.StripColorData;
import com.valvodor.device.impl.striplight.utils.LightStripTool;
import com.valvodor.device.impl.striplight.view.AllColorBarView;
import com.valvodor.device.impl.striplight.view.CircleView;

import java.util.ArrayList;
import java.util.List;

public class MusicSetMoreColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Colors carry 0xFF in the top byte, as the picker conversions assume. After setData or
     * setSchemeColorList this is the caller's own list, changed in place by delete and OK, so it
     * must allow add and remove.
     */
    private List<Integer> schemeColorList = new ArrayList<>();
    private ItemTouchHelper mItemHelper;

    private List<SceneColorLump> colorListPairs = new ArrayList<>();
    /**
     * Listeners read this when tapped, not when bound, so a change takes effect even before the
     * rebind that setEditStatus asks for.
     */
    private boolean isEditStatus = false;
    private PopupWindow curAddColorPopuwindow;

    private StripSceneSetColorCallback setColorCallback;
    /**
     * Slot the open popup edits, or -1 when adding; read by OK for picker color types 1 and 2.
     */
    private int curSelectPosition = 0;

    /**
     * Popup choice held without the alpha byte, plus its color type; it is not reset between
     * openings.
     */
    StripColorData curPopupColor = new StripColorData();

    MusicSingleAddColorAdapter stripColorListPairsAdapter;

    TextView tvAddColorOk;


    /**
     * colorListPairs must be set before initPopupWindow passes it to the picker adapter.
     */
    public MusicSetMoreColorAdapter(Context context, ItemTouchHelper itemTouchHelper) {
        this.context = context;
        this.mItemHelper = itemTouchHelper;
        this.colorListPairs = LightStripTool.getStripColorList();
        initPopupWindow();
    }

    /**
     * Takes the list by reference and redraws; null leaves the old list in place.
     */
    public void setData(List<Integer> tempData) {
        if (tempData != null) {
            schemeColorList = tempData;
            notifyDataSetChanged();
        }
    }

    /**
     * Same swap as setData but with no redraw, so the caller must notify the adapter before the
     * slots show the new colors.
     */
    public void setSchemeColorList(List<Integer> tempData) {
        if (tempData != null) {
            schemeColorList = tempData;
        }
    }

    /**
     * Redraws because delete and add visibility is decided in onBindViewHolder.
     */
    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
        notifyDataSetChanged();
    }

    /**
     * The picker adapter exists from the constructor on, so new groups are pushed and redrawn at
     * once.
     */
    public void setColorListPairs(List<SceneColorLump> sceneColorLumpList) {
        if (sceneColorLumpList != null) {
            colorListPairs = sceneColorLumpList;
            if (stripColorListPairsAdapter != null) {
                stripColorListPairsAdapter.setColorData(sceneColorLumpList);
                stripColorListPairsAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setSetColorCallBack(StripSceneSetColorCallback callback) {
        if (callback != null) {
            this.setColorCallback = callback;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.strip_scene_color_scheme, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * With three colors in edit mode, slots 0 to 2 show colors with delete buttons, slot 3 the add
     * button and slots 4 to 9 faint circles; out of edit mode, slots 3 to 9 are all faint with no
     * add button. With ten colors there is never an add slot.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (position < schemeColorList.size()) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.buildEvent(schemeColorList.get(position), position, holder);
            itemViewHolder.ivSchemeAdd.setVisibility(View.GONE);
            if (isEditStatus) {
                itemViewHolder.ivSchemeDelete.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.ivSchemeDelete.setVisibility(View.GONE);
            }
            // A lone color never shows delete, so the row cannot be emptied from here.
            if (schemeColorList.size() == 1) {
                itemViewHolder.ivSchemeDelete.setVisibility(View.GONE);
            }
        } else {
            ((ItemViewHolder) holder).vColorClick.setOnClickListener(null);
            ((ItemViewHolder) holder).vColorClick.setOnLongClickListener(null);
            // Clearing the listeners keeps a recycled holder from editing or dragging an index
            // that no longer holds a color; 0x1AFFFFFF is white at low alpha, marking an empty
            // slot.
            if (isEditStatus) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.ivSchemeDelete.setVisibility(View.GONE);
                itemViewHolder.cvSceneColorScheme.setColor(0x1AFFFFFF);
                if (position == schemeColorList.size()) {
                    itemViewHolder.ivSchemeAdd.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.ivSchemeAdd.setVisibility(View.GONE);
                }
            } else {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.ivSchemeAdd.setVisibility(View.GONE);
                itemViewHolder.ivSchemeDelete.setVisibility(View.GONE);
                itemViewHolder.cvSceneColorScheme.setColor(0x1AFFFFFF);
            }
        }
    }

    /**
     * Holds one slot's views; color, add and empty slots share this layout and differ only in
     * visibility and listeners.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlColorScheme;

        CircleView cvSceneColorScheme;

        ImageView ivSchemeDelete;

        ImageView ivSchemeAdd;

        View vColorClick;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            rlColorScheme = (RelativeLayout) itemView.findViewById(R.id.rlColorScheme);
            cvSceneColorScheme = (CircleView) itemView.findViewById(R.id.cvSceneColorScheme);
            cvSceneColorScheme.setShowWhite(false);
            ivSchemeDelete = (ImageView) itemView.findViewById(R.id.ivSchemeDelete);
            ivSchemeAdd = (ImageView) itemView.findViewById(R.id.ivSchemeAdd);
            ivSchemeAdd.setImageResource(R.mipmap.strip_add_icon_white);
            // Set once here because appending never depends on position; visibility alone decides
            // whether the button can be tapped.
            ivSchemeAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAddColorPopupWindow(v, -1);
                }
            });
            vColorClick = (View) itemView.findViewById(R.id.vColorClick);
        }


        /**
         * Listeners capture the bind-time position, kept current because every change calls
         * notifyDataSetChanged and rebinds all slots.
         */
        public void buildEvent(Integer curColorValue, int position, RecyclerView.ViewHolder holder) {
            cvSceneColorScheme.setColor(curColorValue);

            ivSchemeDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove(int) drops by index: with [red, green, blue], deleting slot 0 leaves
                    // [green, blue]. The delete button only shows in edit mode with at least two
                    // colors.
                    if (schemeColorList.get(position) != null) {
                        schemeColorList.remove(position);
                        notifyDataSetChanged();
                        if (setColorCallback != null) {
                            // Passes the same list object, already changed, not a copy.
                            setColorCallback.colorListUpdate(schemeColorList);
                        }
                    }
                }
            });

            vColorClick.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Outside edit mode the long press does nothing; returning false leaves it
                    // unconsumed either way.
                    if (isEditStatus) {
                        mItemHelper.startDrag(holder);
                    }
                    return false;
                }
            });

            vColorClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditStatus) {
                        openAddColorPopupWindow(v, position);
                    }
                }
            });
        }
    }


    /**
     * Appends for -1, otherwise removes and reinserts at the same index so the length stays. Any
     * exception, such as an index past the end, is printed and skips the redraw and the callback,
     * with the list unchanged.
     */
    private void updateSetColorData(int pEditColor, int position) {
        try {
            if (position == -1) {
                schemeColorList.add(pEditColor);
            } else {
                schemeColorList.remove(position);
                schemeColorList.add(position, pEditColor);
            }
            notifyDataSetChanged();
            if (setColorCallback != null) {
                setColorCallback.colorListUpdate(schemeColorList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns early while the popup shows, so repeated taps open it once. An existing slot's color
     * is preselected; for -1 the picker keeps its previous state, first 0xFF0000. Listeners are
     * replaced on each opening so they capture this position.
     */
    private void openAddColorPopupWindow(View v, int position) {
        if (curAddColorPopuwindow != null && curAddColorPopuwindow.isShowing()) {
            return;
        }
        curAddColorPopuwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // Dims the activity window while the popup shows; the dismiss listener in initPopupWindow
        // restores alpha 1.
        lp.alpha = 0.8f;
        ((Activity) context).getWindow().setAttributes(lp);

        if (stripColorListPairsAdapter != null) {
            curSelectPosition = position;
            if (position != -1 && position < schemeColorList.size()) {
                // the picker works with colors without the alpha channel
                stripColorListPairsAdapter.setCurSelectItemColor(schemeColorList.get(position) - 0xff000000);
                // For example 0xFFFF0000 minus 0xff000000 gives 0x00FF0000, the picker's red; type
                // 0 sends OK through the branch that uses position.
                curPopupColor.setColor(schemeColorList.get(position) - 0xff000000);
                curPopupColor.setColorType(0);
            }

            stripColorListPairsAdapter.setColorChangeListener(new AllColorBarView.OnColorChangeListener() {
                @Override
                public void onColorChange(int color, int colorIndex, int colorType) {
                    // Types 1 and 2 deliver colors with alpha, stripped here so curPopupColor
                    // holds one form; other types only change the type, leaving OK inert.
                    if (colorType == 0) {
                        curPopupColor.setColor(color);
                    } else if (colorType == 1 || colorType == 2) {
                        curPopupColor.setColor(color - 0xff000000);
                    }
                    curPopupColor.setColorType(colorType);
                }
            });
            // Adds the alpha back, e.g. 0x00FF0000 to 0xFFFF0000; type 0 uses the captured
            // position and types 1 and 2 use curSelectPosition, set to the same value above.
            tvAddColorOk.setOnClickListener(view -> {
                // the stored colors carry the alpha channel again
                if (curPopupColor.getColorType() == 0) {
                    updateSetColorData(curPopupColor.getColor() + 0xff000000, position);
                    curAddColorPopuwindow.dismiss();
                } else if (curPopupColor.getColorType() == 1 || curPopupColor.getColorType() ==2) {
                    updateSetColorData(curPopupColor.getColor() + 0xff000000, curSelectPosition);
                    curAddColorPopuwindow.dismiss();
                }
            });
        }
    }


    /**
     * Builds the single popup: cancel and OK buttons and a vertical picker list holding
     * colorListPairs and LightStripTool's liked color, preselected to 0xFF0000 as type 0.
     */
    private void initPopupWindow() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_add_scene_color, null);
        View cancelBtn = contentView.findViewById(R.id.tvAddColorCancle);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curAddColorPopuwindow != null) {
                    curAddColorPopuwindow.dismiss();
                }
            }
        });
        tvAddColorOk = contentView.findViewById(R.id.tvAddColorOk);

        RecyclerView rvColorSceneList = contentView.findViewById(R.id.rvColorSceneList);
        stripColorListPairsAdapter = new MusicSingleAddColorAdapter(context, null, 0xff0000);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvColorSceneList.setLayoutManager(manager);

        rvColorSceneList.setAdapter(stripColorListPairsAdapter);

        SimpleItemAnimator animator = (SimpleItemAnimator) rvColorSceneList.getItemAnimator();
        // No change animations, so picker rows redraw their selection without cross-fading; the
        // cast fits RecyclerView's default animator.
        animator.setSupportsChangeAnimations(false);

        stripColorListPairsAdapter.setColorData(colorListPairs);

        SceneColorLump sceneColorLump = LightStripTool.getLightLikeColor();
        stripColorListPairsAdapter.setLikeColorData(sceneColorLump);
        stripColorListPairsAdapter.setCurSelectItemColor(0xFF0000);
        curPopupColor.setColor(0xFF0000);
        curPopupColor.setColorType(0);

        curAddColorPopuwindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable plus outside-touchable lets an outside tap dismiss the popup and
        // run the alpha reset below.
        curAddColorPopuwindow.setBackgroundDrawable(new BitmapDrawable());
        curAddColorPopuwindow.setFocusable(true);
        curAddColorPopuwindow.setOutsideTouchable(true);
        curAddColorPopuwindow.setAnimationStyle(R.style.PopupWindow);
        curAddColorPopuwindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 1f;
            ((Activity) context).getWindow().setAttributes(lp);
        });
    }


    /**
     * Fixed at ten slots whatever the list size, so empty circles fill the row after the colors.
     */
    @Override
    public int getItemCount() {
        return 10;
    }

    /**
     * Receives the changed list after each delete or confirmed edit; it is the list the caller
     * passed in.
     */
    public interface StripSceneSetColorCallback {
        public void colorListUpdate(List<Integer> tempList);
    }
}
