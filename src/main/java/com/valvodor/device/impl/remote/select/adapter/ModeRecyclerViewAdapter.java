/*
 * Binds a flat list of items to rows that show getModelNewLine text, forwards row clicks to an
 * optional listener, and draws a divider under every row except the last. getPositionForSection
 * offers a first-letter lookup, though the class does not implement SectionIndexer.
 */
package com.valvodor.device.impl.remote.select.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.common.interfaces.OnListItemInteractionListener;
import com.valvodor.device.impl.remote.room.BasicRemoteItem;

import java.util.List;

/** {@link RecyclerView.Adapter} that can display a {@link BasicRemoteItem}.
 */
public class ModeRecyclerViewAdapter extends RecyclerView.Adapter<ModeRecyclerViewAdapter.ViewHolder> {

    private List<BasicRemoteItem> mDataArray;
    private OnListItemInteractionListener<BasicRemoteItem> mListener;
    private int mLanguage;

    public ModeRecyclerViewAdapter(List<BasicRemoteItem> dataset, int language) {
        mDataArray = dataset;
        mLanguage = language;
    }

    /**
     * Leaves mLanguage at 0.
     */
    public ModeRecyclerViewAdapter(List<BasicRemoteItem> dataset) {
        mDataArray = dataset;
    }


    public void setOnListener(OnListItemInteractionListener<BasicRemoteItem> listener){
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter.
        if(mDataArray == null)
            return 0;
        return mDataArray.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_mode_item,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Scans items for the first whose upper-cased letter value starts with the character whose
     * code equals index (65 matches 'A'), returning its position, or -1 if none match.
     */
    public int getPositionForSection(int index) {
        for (int i = 0; i < this.getItemCount(); i++) {
            String sortStr = mDataArray.get(i).getLetterValue();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == index) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        String textItemName = mDataArray.get(position).getModelNewLine();
        holder.mTextitemname.setText(textItemName);
        // Asks for a new layout pass after the text changes, so a recycled row is measured again
        // for its new text.
        holder.mTextitemname.requestLayout();
        // The click reports the item and the position captured when the row was bound.
        holder.mRootll.setOnClickListener( view -> {
            if(mListener != null)
                mListener.onListItemClick(mDataArray.get(position), position);
        });

        // The divider shows on every row but the last, so a single-item list shows none.
        if(position != mDataArray.size() -1){
            holder.divider.setVisibility(View.VISIBLE);
        }else{
            holder.divider.setVisibility(View.GONE);
        }
    }

    /** View holder for list items. */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout mRootll;
        private final TextView mTextitemname;
        private final View divider;

        ViewHolder(View itemView) {
            super(itemView);
            mRootll = itemView.findViewById(R.id.root_ll);
            mTextitemname = itemView.findViewById(R.id.text_item_name);
            divider = itemView.findViewById(R.id.divider);
        }

    }

}
