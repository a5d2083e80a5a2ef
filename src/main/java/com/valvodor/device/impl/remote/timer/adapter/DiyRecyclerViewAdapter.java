/*
 * Shows a list of KeyDetail entries as rows built from recylerview_diy_item, each row showing only
 * the entry's key name. Taps on a row are forwarded to an optional listener. The adapter reads the
 * caller's list directly, so changes to that list appear once the caller notifies the adapter.
 */
package com.valvodor.device.impl.remote.timer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.common.interfaces.OnListItemInteractionListener;
import com.valvodor.device.abs.type.KeyDetail;

import java.util.List;

public class DiyRecyclerViewAdapter extends RecyclerView.Adapter<DiyRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list, held by reference; a null list yields zero rows.
     */
    private List<KeyDetail> mDataArray;
    private int mLanguage;
    private OnListItemInteractionListener<KeyDetail> mListener;

    /**
     * Stores the language value together with the items; the one-argument constructor leaves it at
     * 0.
     */
    public DiyRecyclerViewAdapter(List<KeyDetail> items, int language) {
        mDataArray = items;
        mLanguage = language;
    }

    public DiyRecyclerViewAdapter(List<KeyDetail> items) {
        mDataArray = items;
    }

    /**
     * A null listener is allowed, and taps are then ignored.
     */
    public void setOnListener(OnListItemInteractionListener<KeyDetail> listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return null == mDataArray ? 0 : mDataArray.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recylerview_diy_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder, int position) {
        holder.mKeyName.setText(mDataArray.get(position).getKeyName());

        // The tap handler keeps the position from bind time and reports the entry at that position
        // together with its index.
        holder.mRootll.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onListItemClick(mDataArray.get(position), position);
            }
        });

    }

    /**
     * Holds the three row views, looked up once when the row is inflated so that binding does not
     * search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final View mRootll;
        private final AppCompatTextView mKeyName;
        private final AppCompatImageView mDeleteIv;

        ViewHolder(View itemView) {
            super(itemView);
            mRootll = itemView.findViewById(R.id.root_ll);
            mKeyName = itemView.findViewById(R.id.key_name_tv);
            mDeleteIv = itemView.findViewById(R.id.delete_iv);
        }
    }
}
