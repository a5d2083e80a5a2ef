/*
 * Shows dynamic light presets as round swatches in a RecyclerView, each swatch a bitmap built from
 * all the colours of one preset. It keeps a single selected position, with -1 for none, which
 * callers can set or read. Tapping a swatch selects it, or clears the selection if it was already
 * selected. The whole list is then redrawn so that the old highlight goes away.
 */
package com.valvodor.device.impl.bulb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.valvodor.common.widget.CircleImageview;
import com.valvodor.device.impl.bulb.bean.BulbDynamicPresetBean;
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils;

import java.util.List;

public class LoopSetAdapter extends RecyclerView.Adapter<LoopSetAdapter.ViewHolder> {
    private Context context;
    private List<BulbDynamicPresetBean> list;
    /**
     * -1 means no selection; a value that matches no bound position simply highlights nothing.
     */
    private int mSelectedPosition = -1;


    /**
     * Does not redraw anything; the change shows only once the list is refreshed.
     */
    public void setmSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }

    public int getmSelectedPosition() {
        return mSelectedPosition;
    }

    public LoopSetAdapter(Context context, List<BulbDynamicPresetBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public LoopSetAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LoopSetAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.loop_set_item, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageview colorItem;
        private CircleImageview colorItemBg;

        public ViewHolder(View view) {
            super(view);
            colorItem = view.findViewById(R.id.color_item);
            colorItemBg = view.findViewById(R.id.color_item_bg);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final LoopSetAdapter.ViewHolder holder, final int position) {

        // The default image and the pressed background are set first, and the bitmap set next
        // replaces the image.
        holder.colorItem.setImageDrawable(context.getResources().getDrawable(R.mipmap.bulb_color_default));
        holder.colorItem.setBackground(context.getResources().getDrawable(R.drawable.loop_previous_press));
        // The swatch bitmap is sized to 76 dp converted to pixels for the current screen density.
        holder.colorItem.setImageBitmap(BulbCommonUtils.getAverageBitmap(list.get(position).getAllColor(), QMUIDisplayHelper.dp2px(context, 76)));

        // Only the background view shows the selection, through its selected state.
        holder.colorItemBg.setSelected(mSelectedPosition == position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tapping the selected item again clears the selection
                if (mSelectedPosition == position) {
                    mSelectedPosition = -1;
                } else {
                    mSelectedPosition = position;
                }
                // A whole-list refresh is needed because the row that was selected before must
                // also be redrawn as unselected.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
    }

    private LoopSetAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(LoopSetAdapter.OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
