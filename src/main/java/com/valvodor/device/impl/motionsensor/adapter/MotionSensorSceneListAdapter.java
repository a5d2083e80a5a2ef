/*
 * Lists scenes by name, each with a switch that shows whether the scene is enabled, using a shared
 * menu item layout. Data comes from the constructor or from updateData. updateData only swaps the
 * list reference, so the caller must notify the adapter to redraw.
 */
package com.valvodor.device.impl.motionsensor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.device.scene.data.Scene;
import com.tuya.ota.R;

import java.util.ArrayList;

public class MotionSensorSceneListAdapter extends RecyclerView.Adapter<MotionSensorSceneListAdapter.ViewHolder> {
    private Activity mContext;
    /**
     * May be null; getItemCount then returns zero.
     */
    ArrayList<Scene> scenes;
    public void updateData(ArrayList<Scene> scenes){
        this.scenes = scenes;
    }
    public MotionSensorSceneListAdapter(Activity context, ArrayList<Scene> scenes) {
        mContext = context;
        this.scenes = scenes;
    }

    @Override
    public void onBindViewHolder(MotionSensorSceneListAdapter.ViewHolder holder, final int position) {
        holder.mTitle.setText(scenes.get(position).getName());
        for (int i = 0; i < 6; i++) {
            setImageViewDrawable(holder, position, i);
        }
        // Every row shows the switch and hides the manual trigger. The button stays laid out but
        // invisible while its container is gone, and neither of them takes clicks.
        holder.itemCb.setVisibility(View.VISIBLE);
        holder.manualBtn.setVisibility(View.INVISIBLE);
        holder.manualBtnView.setVisibility(View.GONE);
        holder.manualBtnView.setClickable(false);
        holder.manualBtnView.setFocusable(false);
        holder.itemCb.setClickable(true);
        holder.manualBtn.setClickable(false);
        // The checked state is set from the scene on every bind because holders are recycled;
        // toggling the switch does not write back to the scene here.
        holder.itemCb.setChecked(scenes.get(position).getEnable());
    }
    void setImageViewDrawable(ViewHolder holder, int position, int i) {
    }
    @Override
    public MotionSensorSceneListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_menu_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return scenes == null ? 0 : scenes.size();
    }

    /**
     * Binds the title, manual button, its container and the switch from the inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatTextView mTitle;
        AppCompatImageView[] imageView;
        Button manualBtn;
        View manualBtnView;
        SwitchCompat itemCb;

        ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.nameText);
            manualBtn = itemView.findViewById(R.id.manualBtn);
            manualBtnView = itemView.findViewById(R.id.fltBtn);
            itemCb = itemView.findViewById(R.id.switchBox);
        }

        @Override
        public void onClick(View v) {
        }

    }
}
