/*
 * Shows a sectioned, alphabet-indexed brand list. Pinned items from a second list fill the first
 * rows, and the main data list follows, offset by the pinned count. Binding picks the Chinese or
 * English name from mLanguage and shows a letter header wherever the title letter changes. It also
 * styles each data row as the first, middle, last or unique member of its letter group.
 * getSections builds the section labels and their start positions, which getSectionForPosition
 * then reads, so getSections must run first.
 */
package com.valvodor.device.impl.remote.select.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.common.interfaces.OnListItemInteractionListener;
import com.valvodor.device.impl.remote.room.BasicRemoteItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BranchRvAdapter extends RecyclerView.Adapter<BranchRvAdapter.ViewHolder> implements SectionIndexer {

    /**
     * Main brand list, held by reference; adapter position p maps to index p minus the pinned
     * count.
     */
    private final List<BasicRemoteItem> mDataArray;
    /**
     * Items pinned above the main list; must be non-null whenever mDataArray is, since
     * getItemCount and binding read its size.
     */
    private final List<BasicRemoteItem> mPriorityArray;
    private OnListItemInteractionListener<BasicRemoteItem> mListener;
    /**
     * Section labels and the adapter position where each starts, both rebuilt by getSections and
     * read index-for-index.
     */
    private List<String> mSections;
    private ArrayList<Integer> mSectionPositions;
    /**
     * 3 selects the Chinese name and pinyin initials; any other value, including the default 0
     * left by the two-argument constructor, selects English.
     */
    private int mLanguage;

    public BranchRvAdapter(List<BasicRemoteItem> dataset, List<BasicRemoteItem> priorities, int language) {
        mDataArray = dataset;
        mPriorityArray = priorities;
        mLanguage = language;
    }

    public BranchRvAdapter(List<BasicRemoteItem> dataset, List<BasicRemoteItem> priorities) {
        mDataArray = dataset;
        mPriorityArray = priorities;
    }



    public void setOnListener(OnListItemInteractionListener<BasicRemoteItem> listener){
        mListener = listener;
    }


    @Override
    public int getItemCount() {
        // A null main list gives an empty adapter without reading the pinned list.
        if(mDataArray == null)
            return 0;
        return mDataArray.size() + mPriorityArray.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_branch_item,parent,false);
        return new ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Rows before the pinned count show pinned items: no letter header, a standalone card
        // background and no divider.
        if(mPriorityArray.size() > 0 && position < mPriorityArray.size()){
            if(mLanguage == 3) {
                holder.mItemName.setText(mPriorityArray.get(position).getBrandCn());
            }else {
                holder.mItemName.setText(mPriorityArray.get(position).getBrandEn());
            }
            // With isShow false, showTitle only clears and hides the header, so passing an adapter
            // position here never indexes mDataArray.
            showTitle(holder, position, false);
            setItemBackground(holder, R.drawable.card_background);
            holder.divider.setVisibility(View.GONE);
            // The listener gets the pinned item with its index in the pinned list, which equals
            // the adapter position.
            holder.contactitemlayout.setOnClickListener((view) -> {
                if (mListener != null)
                    mListener.onListItemClick(mPriorityArray.get(position), position);
            });
        }else {
            boolean alwayisShowtitle = false;
            String firsttlt;
            if(mLanguage == 3) {
                firsttlt = mDataArray.get(position-mPriorityArray.size()).getPinyin().substring(0, 1).toUpperCase(Locale.getDefault());
            }else {
                firsttlt = mDataArray.get(position-mPriorityArray.size()).getBrandEn().substring(0, 1).toUpperCase(Locale.getDefault());
            }
            String nextTlt = "";
            if(position != mPriorityArray.size()){
                if(mLanguage == 3) {
                    nextTlt = mDataArray.get(position-mPriorityArray.size() - 1).getPinyin().substring(0, 1).toUpperCase(Locale.getDefault());
                }else {
                    nextTlt = mDataArray.get(position-mPriorityArray.size() - 1).getBrandEn().substring(0, 1).toUpperCase(Locale.getDefault());
                }
            }
            if(mLanguage == 3) {
                holder.mItemName.setText(mDataArray.get(position-mPriorityArray.size()).getBrandCn());
            }else {
                holder.mItemName.setText(mDataArray.get(position-mPriorityArray.size()).getBrandEn());
            }
            // Clicks report the index within mDataArray, not the adapter position: with 2 pinned
            // items, the row at position 5 reports index 3.
            holder.contactitemlayout.setOnClickListener((view) -> {
                if (mListener != null)
                    mListener.onListItemClick(mDataArray.get(position-mPriorityArray.size()), position-mPriorityArray.size());
            });
            // 在数据列表中的位置（去掉置顶品牌）
            int dataPosition = position - mPriorityArray.size();
            final String title = mDataArray.get(dataPosition).getTitleLetterValue();
            // The first data row always gets a header; later rows get one only when their title
            // letter differs, ignoring case, from the previous item's; a null title hides it.
            if (dataPosition == 0) {
                showTitle(holder,dataPosition, true); //如果是第一个，默认显示字母头
            } else {
                if (title != null && !title.equalsIgnoreCase(mDataArray.get(dataPosition - 1).getTitleLetterValue())) {
                    showTitle(holder,dataPosition, true);   //如果与上一条数据的字母头不一样，则显示字母头
                } else {
                    showTitle(holder,dataPosition, alwayisShowtitle);   //其他清空下都不显示字母头
                }
            }
            // Group styling uses the index within mDataArray, so pinned rows never count as
            // neighbours.
            setBackground(holder,dataPosition);
        }
    }

    /**
     * Classifies the item by comparing its upper-cased title letter with its neighbours'; a
     * missing neighbour compares as an empty string. For letters A, A, B: index 0 (no prev, next
     * A) is first, index 1 (prev A, next B) is last, index 2 (prev A, no next) is unique.
     */
    private void setBackground(@NonNull ViewHolder holder, int position) {
        String compareFirstString=mDataArray.get(position).getTitleLetterValue().toUpperCase();
        String compare2PrevString="";
        String compare2NextString="";
        int dividerVisibility = View.VISIBLE;
        int itemCount = mDataArray.size();
        int prePosition = position-1;
        if(prePosition>=0){
            compare2PrevString = mDataArray.get(prePosition).getTitleLetterValue().toUpperCase();
        }
        int nextPosition = position+1;
        // --itemCount turns the size into the last valid index, so the last item has no next
        // neighbour.
        if(nextPosition <= --itemCount){
            compare2NextString = mDataArray.get(nextPosition).getTitleLetterValue().toUpperCase();
        }
        // The divider shows only under first and middle rows, separating rows inside a group but
        // not after its last row.
        if(compareFirstString.equals(compare2NextString)&&compareFirstString.equals(compare2PrevString)){
            //middle  item
            dividerVisibility = View.VISIBLE;
            setItemBackground(holder, R.color.white);
        }else if(!compareFirstString.equals(compare2NextString)&&!compareFirstString.equals(compare2PrevString)){
            //unique item
            dividerVisibility = View.GONE;
            setItemBackground(holder, R.drawable.card_background);
        }else if(!compareFirstString.equals(compare2PrevString)){
            //first  item
            dividerVisibility = View.VISIBLE;
            setItemBackground(holder, R.drawable.shape_corner_up);
        }else{
            //last  item
            dividerVisibility = View.GONE;
            setItemBackground(holder, R.drawable.shape_corner_down);
        }
        holder.divider.setVisibility(dividerVisibility);
    }

    /**
     * 设置字母开头
     *
     * @param pos     位置
     * @param isShow  是否显示字母栏，true显示，false隐藏
     */
    private void showTitle(@NonNull ViewHolder holder,int pos, boolean isShow) {
        // Reads from mDataArray, so pos must be an index in the main list whenever isShow is true.
        String title = isShow ? mDataArray.get(pos).getTitleLetterValue() : "";
        holder.mTitle.setText(title);
        holder.mTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void setItemBackground(@NonNull ViewHolder holder, int id) {
        holder.item.setBackgroundResource(id);
    }

    @Override
    public int getPositionForSection(int index) {
        for (int i = 0; i < mDataArray.size(); i++) {
            String sortStr = mDataArray.get(i).getLetterValue();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == index) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Finds the first section starting after position and returns the one before it. With
        // starts [0, 2, 5], position 0 gives 0, position 3 gives 1, and position 6 falls through
        // to 2. mSectionPositions is null until getSections has run.
        for (int i = 0; i < mSectionPositions.size(); i++) {
            if (position < mSectionPositions.get(i)) {
                return i - 1;
            }
        }
        return mSectionPositions.size() - 1;
    }

    @Override
    public Object[] getSections() {
        // Both lists are rebuilt on every call, so sections follow the current data.
        mSections = new ArrayList<>();
        mSectionPositions = new ArrayList<>();

        String firstChar;
        // Pinned items form a "#" section starting at position 0.
        if(mPriorityArray != null && mPriorityArray.size() > 0){
            mSections.add("#");
            mSectionPositions.add(0, 0);
        }
        int size = mDataArray.size();
        for (int i = 0; i < size; i++) {
            // Section letters come from the first character of the pinyin or English brand name,
            // not from the getTitleLetterValue used for headers.
            if(mLanguage == 3) {
                firstChar = String.valueOf(mDataArray.get(i).getPinyin().substring(0, 1).charAt(0)).toUpperCase();
            }else {
                firstChar = String.valueOf(mDataArray.get(i).getBrandEn().substring(0, 1).charAt(0)).toUpperCase();
            }
            // Only a letter's first occurrence starts a section, and start positions include the
            // pinned offset. With 2 pinned items and letters A, A, B, the sections are [#, A, B]
            // starting at [0, 2, 4].
            if (!mSections.contains(firstChar)) {
                mSections.add(firstChar);
                mSectionPositions.add(i + mPriorityArray.size());
            }
        }
        return mSections.toArray(new String[0]);
    }


    /**
     * ViewHolder类
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item;
        LinearLayout contactitemlayout;
        TextView mItemName;
        TextView mTitle;
        View divider;

        ViewHolder(View itemView) {
            super(itemView);
            // item receives the group background, and contactitemlayout receives the click
            // listener.
            item = itemView.findViewById(R.id.root_ll);
            contactitemlayout = itemView.findViewById(R.id.contactitem_layout);
            mItemName = itemView.findViewById(R.id.text_item_name);
            mTitle = itemView.findViewById(R.id.title_tv);
            divider = itemView.findViewById(R.id.divider);
        }
    }

}
