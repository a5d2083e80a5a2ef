/*
 * Shows mode names as check boxes in a RecyclerView. A row is checked when its position appears in
 * the position list given to the constructor. Each check change is reported to the item listener
 * with the row position and its new state. The adapter never changes that position list itself.
 */
package com.valvodor.device.impl.bulb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import java.util.ArrayList;
import java.util.List;

public class ModeSelectAdapter extends RecyclerView.Adapter<ModeSelectAdapter.ViewHolder> {
    private Context context;
    private List<String> modestringlist;
    private int mSelectedPosition = -1;
    private final ArrayList<Integer> modePositionList;


    public void setSelected(int position){
        this.mSelectedPosition = position;
    }

    public ModeSelectAdapter(Context context, List<String> modestringlist, ArrayList<Integer> modePositionList) {
        this.context = context;
        this.modestringlist = modestringlist;
        this.modePositionList = modePositionList;

    }

    @NonNull
    @Override
    public ModeSelectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ModeSelectAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.mode_select_item, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatCheckBox modeItem;
        public ViewHolder(View view) {
            super(view);
            modeItem = view.findViewById(R.id.mode_item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ModeSelectAdapter.ViewHolder holder, final int position) {
        // Detaching the listener first keeps the setChecked calls below from reporting a change on
        // a recycled row.
        holder.modeItem.setOnCheckedChangeListener(null);
        // The position is boxed and compared by value; for example, a list of [0, 2] checks rows 0
        // and 2.
        if (modePositionList.contains(position)){
            holder.modeItem.setChecked(true);
        }else {
            holder.modeItem.setChecked(false);

        }
        holder.modeItem.setText(modestringlist.get(position));
        // Reports each toggle with the row position captured at bind time.
        holder.modeItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mOnItemClickListener.onItemClick(buttonView,position,isChecked);
            }
        });

    }

    @Override
    public int getItemCount() {
        return modestringlist.size();
    }

    /**
     * Rounds to the nearest pixel; for example, 10 dp at density 2.75 gives 27.5 + 0.5, which
     * truncates to 28 px.
     */
    public static int dip2px(Context context, float dpValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position , boolean isCheck);
        void onItemLongClick(View view,int position);
    }

    private ModeSelectAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(ModeSelectAdapter.OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
