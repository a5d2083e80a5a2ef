/*
 * Binds RearrangeItemBean items to grid cells that show the key name, with a red border when
 * checked and a grey one otherwise. A tap flips the bean's isItemCheck, redraws the border and
 * passes the bean to the listener. A long press hands the holder to the shared ItemTouchHelper to
 * start a drag. The list is held by reference, so the owner's changes appear once the owner calls
 * notify.
 */
package com.valvodor.device.impl.remote.learn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.remote.bean.RearrangeItemBean;

import java.util.List;

/**
 * description ：点击扩展遥控器的adapter
 */

public class ExtenButtonRearrangeAdapter extends RecyclerView.Adapter<ExtenButtonRearrangeAdapter.ViewHolder> {

    private Context context;
    /**
     * Same list object the owning screen reorders and deletes from; the constructor stores the
     * reference and does not copy it.
     */
    private List<RearrangeItemBean> rearrangeDataList;
    private OnExtenButtonClickListener onExtenButtonClickListener;
    private ItemTouchHelper mItemHelper;

    public ExtenButtonRearrangeAdapter(Context context, List<RearrangeItemBean> rearrangeDataList, ItemTouchHelper mItemHelper, OnExtenButtonClickListener onExtenButtonClickListener) {
        this.context = context;
        this.rearrangeDataList = rearrangeDataList;
        this.mItemHelper = mItemHelper;
        this.onExtenButtonClickListener = onExtenButtonClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rearrange_extensive_button, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.iv_extensive_button.setActivated(true);

        holder.tv_extensive_button_name.setText(rearrangeDataList.get(position).keyNameString);
        // The "" prefix turns a null key into the text "null" instead of failing.
        holder.itemView.setTag("" + rearrangeDataList.get(position).keyString);
        //点击不同的选中状态
        holder.clExtensiveRoot.setOnClickListener(view -> {
            // 拖拽后绑定时的position可能已过期，使用当前位置
            int currentPosition = holder.getAdapterPosition();
            // NO_POSITION means the holder is no longer tied to an adapter item, so such taps are
            // ignored.
            if (currentPosition == RecyclerView.NO_POSITION) {
                return;
            }

            // Flips the flag and repaints only this holder's border, without a notify call.
            if (rearrangeDataList.get(currentPosition).isItemCheck) {
                rearrangeDataList.get(currentPosition).isItemCheck=false;
                holder.clExtensiveRoot.setBackground(context.getResources().getDrawable(R.drawable.circle_border_grey));
            } else {
                rearrangeDataList.get(currentPosition).isItemCheck=true;
                holder.clExtensiveRoot.setBackground(context.getResources().getDrawable(R.drawable.red_border));
            }

            // The listener receives the bean after its flag has changed, so it reads the new
            // isItemCheck.
            if (onExtenButtonClickListener != null)
                onExtenButtonClickListener.extenButtonClick(rearrangeDataList.get(currentPosition));


        });

        holder.clExtensiveRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The only drag trigger, because the helper disables long-press drag; returning
                // false leaves the long-click unconsumed.
                mItemHelper.startDrag(holder);
                return false;
            }
        });

        // The border is set on every bind so a recycled holder does not keep the previous item's
        // colour.
        if (rearrangeDataList.get(position).isItemCheck) {
            holder.clExtensiveRoot.setBackground(context.getResources().getDrawable(R.drawable.red_border));
        } else {
            holder.clExtensiveRoot.setBackground(context.getResources().getDrawable(R.drawable.circle_border_grey));
        }


    }


    @Override
    public int getItemCount() {
        // A null list yields a count of 0 and an empty grid.
        return rearrangeDataList == null ? 0 : rearrangeDataList.size();
    }

    public interface OnExtenButtonClickListener {
        void extenButtonClick(RearrangeItemBean item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout clExtensiveRoot;
        AppCompatImageView iv_extensive_button;

        AppCompatTextView tv_extensive_button_name;

        public ViewHolder(View itemView) {
            super(itemView);

            clExtensiveRoot = (ConstraintLayout) itemView.findViewById(R.id.clExtensiveRoot);
            iv_extensive_button = (AppCompatImageView) itemView.findViewById(R.id.iv_extensive_button);
            tv_extensive_button_name = (AppCompatTextView) itemView.findViewById(R.id.tv_extensive_button_name);
        }
    }


}
