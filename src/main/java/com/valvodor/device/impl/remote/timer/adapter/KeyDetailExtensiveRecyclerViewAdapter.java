/*
 * Shows keys held in two parallel lists: keyList holds the key strings and keyNameList holds their
 * labels. Both must keep the same length and order, and every mutator changes both at the same
 * index and then redraws all rows. One fixed key string is handled apart from the others: its row
 * gets a white-on-blue style and the add listener, and while it is in the list new keys are
 * inserted before the last entry. All other rows share one click listener and carry their key as
 * the view tag.
 */
package com.valvodor.device.impl.remote.timer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import java.util.List;

public class KeyDetailExtensiveRecyclerViewAdapter extends RecyclerView.Adapter<KeyDetailExtensiveRecyclerViewAdapter.ViewHolder> {

    private List<String> keyList;
    private List<String> keyNameList;
    private View.OnClickListener listener;
    private View.OnClickListener addListener;
    private Context context;

    public KeyDetailExtensiveRecyclerViewAdapter(Context context, List<String> keyList, List<String> keyNameList, View.OnClickListener listener, View.OnClickListener addListener) {
        this.keyList = keyList;
        this.keyNameList = keyNameList;
        this.listener = listener;
        this.addListener = addListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_remote_extensive_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.keyNameTv.setActivated(true);
        holder.keyNameTv.setText(keyNameList.get(position));
        // The key is stored as the row's tag, so the shared click listeners can tell which key was
        // tapped from the view alone.
        holder.itemView.setTag("" + keyList.get(position));
        // A row whose key equals the fixed string gets the filled blue style and addListener. All
        // other rows get the outlined style and listener.
        if (keyList.get(position).equals("Idg62wfl30NXxm2ovmHTIvApE7hNvWfxvk1fNvjEyNzrsOTYGN")) {
            holder.keyNameTv.setTextColor(Color.WHITE);
            holder.keyNameTv.setBackground(context.getResources().getDrawable(R.drawable.button_selector_blue));
            holder.itemView.setOnClickListener(addListener);
        } else {
            holder.keyNameTv.setTextColor(context.getResources().getColor(R.color.default_blue_light));
            holder.keyNameTv.setBackground(context.getResources().getDrawable(R.drawable.customize_stroke_black_selector_bg));
            holder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from keyList alone, so keyNameList must be at least as long.
        return keyList == null ? 0 : keyList.size();
    }

    public List<String> getKeyList() {
        return keyList;
    }

    /**
     * Returns the key's index, or -1 when the key is absent.
     */
    public int getItemByKey(String key) {
        if (keyList.contains(key))
            return keyList.indexOf(key);
        else
            return -1;
    }

    /**
     * Replaces the key and label at index i; an index outside the lists makes List.set throw.
     */
    public void setItem(int i, String key, String keyName) {
        keyList.set(i, key);
        keyNameList.set(i, keyName);
        notifyDataSetChanged();
    }


    /**
     * Inserts into both lists at the same position, which must lie between 0 and the current size.
     */
    public void insertItem(int position, String key, String keyName) {
        keyList.add(position, key);
        keyNameList.add(position, keyName);
        notifyDataSetChanged();
    }

    /**
     * If the fixed key is in the list, the new key goes before the last entry, which keeps that
     * entry at the end when the fixed key sits there. Example: [A, B, fixed] plus C becomes [A, B,
     * C, fixed]. Otherwise the new key is appended.
     */
    public void insertItem(String key, String keyName) {
        if (keyList.contains("Idg62wfl30NXxm2ovmHTIvApE7hNvWfxvk1fNvjEyNzrsOTYGN")) {
            insertItem(keyList.size() - 1, key, keyName);
        } else {
            insertItem(keyList.size(), key, keyName);
        }
    }

    /**
     * An absent key gives index -1, so nothing is removed, but the rows are still redrawn.
     */
    public void removeItem(String key) {
        int position = keyList.indexOf(key);
        if (position >= 0 && position < keyList.size()) {
            keyList.remove(position);
            keyNameList.remove(position);
        }
        notifyDataSetChanged();
    }

    /**
     * An existing key keeps its position and only its label changes. A new key goes through
     * insertItem, so the fixed entry stays in place.
     */
    public void insertOrSetItem(String key, String keyName) {
        if (keyList.contains(key)) {
            keyNameList.set(keyList.indexOf(key), keyName);
            notifyDataSetChanged();
        } else {
            insertItem(key, keyName);
        }
    }

    public void clearList() {
        keyList.clear();
        keyNameList.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds the single label view, which binding uses for both the text and the style.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView keyNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            keyNameTv = itemView.findViewById(R.id.key_name_tv);
        }
    }
}
