/*
 * Lists the actions of a timer from TimerDetail entries. Each row shows the action name, an icon
 * chosen from its type, the delay in seconds and a description built by SceneDataUtils. Taps on
 * the row and on the delete icon are forwarded to the optional listener as separate events. The
 * adapter itself never changes the list.
 */
package com.valvodor.device.impl.remote.timer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.common.interfaces.OnListItemInteractionListener;
import com.valvodor.device.impl.remote.deviceroom.TimerDetail;
import com.valvodor.device.scene.data.IconTypeBeanKt;
import com.valvodor.device.scene.utlis.SceneDataUtils;

import java.util.List;

public class TimerActionListRecyclerViewAdapter extends RecyclerView.Adapter<TimerActionListRecyclerViewAdapter.ViewHolder> {
    private static final String TAG = "TimerListRecyclerViewAd";
    private Context mContext;
    /**
     * Held by reference from the caller; a null list gives zero rows.
     */
    private List<TimerDetail> mDataArray;
    private OnListItemInteractionListener<TimerDetail> mListener;

    public TimerActionListRecyclerViewAdapter(Context context, List<TimerDetail> items) {
        mContext = context;
        mDataArray = items;
    }

    public void setOnListener(OnListItemInteractionListener<TimerDetail> listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return null == mDataArray ? 0 : mDataArray.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recylerview_timer_action_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder, int position) {
        TimerDetail detail = mDataArray.get(position);
        holder.mTypeNameTv.setText(detail.getName());
        // The icon resource comes from the shared lookup keyed by the detail's type, the same
        // lookup the remote list adapter uses.
        holder.mTypeIv.setImageResource(IconTypeBeanKt.getCommonIcon(detail.getType()));
        // The delay text is the localized label, a space, the number and "s"; a delay of 5 shows
        // as label + " 5s".
        holder.mDelayDesTv.setText(mContext.getString(R.string.text_delay) + " " + detail.getDelay() + "s");
        // The index is turned into a string and passed to the description builder together with
        // the type and the stored description.
        holder.mActionDesTv.setText(SceneDataUtils.INSTANCE.getRemoteActionDes(mContext, detail.getType(), "" + detail.getIndex(), detail.getDes()));


        // Row taps report the detail together with its bind-time position.
        holder.mRootLl.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onListItemClick(mDataArray.get(position), position);
            }
        });
        // Delete taps report only the detail, with no position, through onListItemDeleted.
        holder.mDeleteDesIv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onListItemDeleted(mDataArray.get(position));
            }
        });
    }

    /**
     * Row views are looked up once; mRootLl is the ConstraintLayout with id root_ll that takes row
     * taps.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView mTypeIv;
        AppCompatTextView mTypeNameTv;
        AppCompatTextView mActionDesTv;
        AppCompatTextView mDelayDesTv;
        AppCompatImageView mDeleteDesIv;
        ConstraintLayout mRootLl;

        ViewHolder(View view) {
            super(view);
            mTypeIv = view.findViewById(R.id.type_iv);
            mTypeNameTv = view.findViewById(R.id.type_name_tv);
            mActionDesTv = view.findViewById(R.id.action_des_tv);
            mDelayDesTv = view.findViewById(R.id.delay_des_tv);
            mDeleteDesIv = view.findViewById(R.id.delete_des_iv);
            mRootLl = view.findViewById(R.id.root_ll);
        }
    }
}
