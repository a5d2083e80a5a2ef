/*
 * Shows an extensible button grid built from two parallel lists: keyList holds each button's key
 * and keyNameList holds its label at the same index. Every mutator changes both lists at the same
 * position and then calls notifyDataSetChanged. One special key gets addListener and every other
 * button gets the shared listener. The hub flags decide whether rows are drawn enabled or dimmed,
 * but their setters do not refresh, so callers must notify afterwards.
 */
package com.valvodor.device.impl.remote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.remote.view.RemoteButton;

import java.util.List;

public class ExtenButtonRecyclerViewAdapter extends RecyclerView.Adapter<ExtenButtonRecyclerViewAdapter.ViewHolder> {
    /**
     * Index i in keyList and index i in keyNameList describe the same button, so the two lists
     * must stay the same length and order.
     */
    private List<String> keyList;
    private List<String> keyNameList;
    private View.OnClickListener listener;
    private View.OnClickListener addListener;

    /**
     * The flags are only read during binding. Changing them affects rows bound later, not rows
     * already on screen.
     */
    private boolean isHubOnline = true;
    private boolean isHubDelete = false;
    private Context context;

    public ExtenButtonRecyclerViewAdapter(Context context, List<String> keyList, List<String> keyNameList, View.OnClickListener listener, View.OnClickListener addlistener) {
        this.keyList = keyList;
        this.keyNameList = keyNameList;
        this.listener = listener;
        this.addListener = addlistener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_extensive_button, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // The count comes from keyList alone, so keyNameList needs an entry for every key or
        // binding will index past its end.
        return keyList == null ? 0 : keyList.size();
    }

    /**
     * Returns the held list object itself, so edits through it bypass notifyDataSetChanged.
     */
    public List<String> getKeyList() {
        return keyList;
    }

    public List<String> getKeyNameList() {
        return keyNameList;
    }

    /**
     * Gives the index of the first matching key, or -1 when the key is absent. For example, with
     * keys [A, B] a lookup of B returns 1 and a lookup of C returns -1.
     */
    public int getItemByKey(String key) {
        if (keyList.contains(key)) {
            return keyList.indexOf(key);
        }
        return -1;
    }

    /**
     * Replaces the key and label in place at the_index, which must be an existing position (0 to
     * size-1) in both lists.
     */
    public void setItem(int the_index, String key, String keyName) {
        keyList.set(the_index, key);
        keyNameList.set(the_index, keyName);
        notifyDataSetChanged();
    }

    /**
     * Inserts at the_index (0 to size) and shifts later entries right in both lists.
     */
    public void insertItem(int the_index, String key, String keyName) {
        keyList.add(the_index, key);
        keyNameList.add(the_index, keyName);
        notifyDataSetChanged();
    }

    public void insertItem(String key, String keyName) {
        // The "add" button stays last, so new keys go in front of it
        if (keyList.contains("Idg62wfl30NXxm2ovmHTIvApE7hNvWfxvk1fNvjEyNzrsOTYGN")) {
            // For example, keys [A, B, add] have size 3, so the new key lands at index 2 and the
            // list becomes [A, B, new, add]. Without the special key, the new key is appended at
            // the end.
            insertItem(keyList.size() - 1, key, keyName);
        } else {
            insertItem(keyList.size(), key, keyName);
        }
    }


    public void removeItem(String key) {
        // A missing key gives -1, which fails the bounds check, so nothing is removed but the list
        // still refreshes.
        int the_index = keyList.indexOf(key);
        if (the_index >= 0 && the_index < keyList.size()) {
            keyList.remove(the_index);
            keyNameList.remove(the_index);
        }
        notifyDataSetChanged();
    }

    /**
     * An existing key only gets its label renamed and keeps its position. A new key goes through
     * insertItem(String, String), so it stays in front of the add key.
     */
    public void insertOrSetItem(String key, String keyName) {
        if (keyList.contains(key)) {
            keyNameList.set(keyList.indexOf(key), keyName);
            notifyDataSetChanged();
        } else {
            insertItem(key, keyName);
        }
    }

    public void setExtenButtonList(List<String> keyList, List<String> keyNameList) {
        // The old list objects are emptied before the new ones are adopted, so anyone still
        // holding them (for example from getKeyList) sees them go empty.
        this.keyList.clear();
        this.keyNameList.clear();
        this.keyList = keyList;
        this.keyNameList = keyNameList;
        notifyDataSetChanged();
    }

    /**
     * Empties the lists in place and keeps the same list objects, unlike setExtenButtonList.
     */
    public void clearList() {
        keyList.clear();
        keyNameList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.iv_extensive_button.setActivated(true);
        viewHolder.tv_extensive_button_name.setText(keyNameList.get(position));
        // The view's tag carries the key as a String, so a click handler that receives the view
        // can tell which button was pressed.
        viewHolder.iv_extensive_button.setTag(keyList.get(position) + "");
        // Only the special key is wired to addListener. Every other key shares listener.
        if (keyList.get(position).equals("Idg62wfl30NXxm2ovmHTIvApE7hNvWfxvk1fNvjEyNzrsOTYGN")) {
            viewHolder.iv_extensive_button.setOnClickListener(addListener);
        } else {
            viewHolder.iv_extensive_button.setOnClickListener(listener);
        }
        // When the hub is online the button is fully opaque and enabled. When offline it is dimmed
        // to 0.4 and disabled with a string resource chosen by isHubDelete, and the row view is
        // disabled too.
        if (isHubOnline) {
            viewHolder.iv_extensive_button.setEnabled(true);
            viewHolder.iv_extensive_button.setAlpha(1f);
            viewHolder.itemView.setEnabled(true);
        } else {
            if (isHubDelete) {
                viewHolder.iv_extensive_button.setEnabled(false,R.string.sw_parent_hub_was_delete);
            } else {
                viewHolder.iv_extensive_button.setEnabled(false,R.string.meter_offline_alert);
            }
            viewHolder.iv_extensive_button.setAlpha(0.4f);
            viewHolder.itemView.setEnabled(false);
        }
    }

    /**
     * Caches the button and label views found once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RemoteButton iv_extensive_button;
        AppCompatTextView tv_extensive_button_name;

        public ViewHolder(View view) {
            super(view);
            iv_extensive_button = view.findViewById(R.id.iv_extensive_button);
            tv_extensive_button_name = view.findViewById(R.id.tv_extensive_button_name);

        }
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh for visible rows to change.
     */
    public void setIsHubOnline(boolean isHubOnline) {
        this.isHubOnline = isHubOnline;
    }


    public void setIsHubDelete(boolean ishubdelete) {
        this.isHubDelete = ishubdelete;
    }
}
