/*
 * Lists KeyDetail items as labelled buttons, using the same row layout as the extensible button
 * grid. A click passes the bound item and its position to the registered
 * OnListItemInteractionListener. isIotConnect starts false, so rows render dimmed and disabled
 * until setIotConnect(true) is called. None of the setters refresh the list, so the caller must
 * notify after changing data or flags.
 */
package com.valvodor.device.impl.remote.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.common.interfaces.OnListItemInteractionListener;
import com.valvodor.device.abs.type.KeyDetail;
import com.valvodor.device.impl.remote.view.RemoteButton;

import java.util.List;

public class OtherRecyclerViewAdapter extends RecyclerView.Adapter<OtherRecyclerViewAdapter.ViewHolder> {
    private List<KeyDetail> mDataArray;
    private OnListItemInteractionListener<KeyDetail> mListener;
    private boolean isHubDelete = false;
    private boolean isIotConnect = false;

    public OtherRecyclerViewAdapter(List<KeyDetail> mDataset) {
        mDataArray = mDataset;
    }

    /**
     * Swaps the backing list without notifying, so a notifyDataSetChanged must follow.
     */
    public void setOtherDataList(List<KeyDetail> mDataset) {
        mDataArray = mDataset;
    }

    public void setOnListener(OnListItemInteractionListener<KeyDetail> listener) {
        this.mListener = listener;
    }

    public void setIotConnect(boolean iotConnect) {
        isIotConnect = iotConnect;
    }

    public void setHubDelete(boolean hubDelete) {
        isHubDelete = hubDelete;
    }

    @Override
    public int getItemCount() {
        if (mDataArray == null) {
            return 0;
        } else {
            return mDataArray.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_extensive_button, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        viewHolder.tv_extensive_button_name.setText(mDataArray.get(position).getKeyName());
        // A new click lambda is attached on every bind. It looks up the item at the bind-time
        // position when clicked, so the list must be rebound after it changes. A null listener
        // makes the click do nothing.
        viewHolder.iv_extensive_button.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onListItemClick(mDataArray.get(position), position);
            }
        });

        // The alpha is applied to the whole root row while enabled state applies only to the
        // button. When disconnected, isHubDelete picks which string resource accompanies the
        // disable.
        if (isIotConnect) {
            viewHolder.mRootll.setAlpha(1f);
            viewHolder.iv_extensive_button.setEnabled(true);
        } else {
            viewHolder.mRootll.setAlpha(0.4f);
            if (isHubDelete) {
                viewHolder.iv_extensive_button.setEnabled(false,R.string.sw_parent_hub_was_delete);
            } else {
                viewHolder.iv_extensive_button.setEnabled(false,R.string.meter_offline_alert);
            }
        }
    }

    /**
     * mRootll is the clRoot view and is the target of the dimming alpha.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final View mRootll;
        private final RemoteButton iv_extensive_button;
        private final AppCompatTextView tv_extensive_button_name;

        ViewHolder(View v) {
            super(v);
            mRootll = v.findViewById(R.id.clRoot);
            iv_extensive_button = v.findViewById(R.id.iv_extensive_button);
            tv_extensive_button_name = v.findViewById(R.id.tv_extensive_button_name);
        }

    }

}
