// Stand-in for the vendor step list com.q360.common.module.ui.step (not served): shows StepItems as
// rows (fc_dialog_layout_upload_step_item): a spinner while ING, a tick on SUCCESS, the title in
// its colour and the percentage when asked.
package com.q360.common.module.ui.step;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.q360.fastconnect.R;

import java.util.ArrayList;
import java.util.List;

public class StepAdapter extends BaseAdapter {
    private final Context context;
    private final List<StepItem> items = new ArrayList<>();

    public StepAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<StepItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    public void setDataAndNotify(List<StepItem> data) {
        setData(data);
        notifyDataSetChanged();
    }

    public void addItem(StepItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /** Nothing runs between frames here; kept for the pages' pause call. */
    public void onPause() {
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.fc_dialog_layout_upload_step_item, parent, false);
        StepItem item = items.get(position);
        TextView name = view.findViewById(R.id.tv_step_name);
        TextView progressText = view.findViewById(R.id.tv_step_progress);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        ImageView done = view.findViewById(R.id.iv_step);
        name.setText(item.title);
        if (item.textColor != 0) {
            name.setTextColor(item.textColor);
        }
        boolean running = item.state == StepState.ING.ordinal();
        progressBar.setVisibility(running ? View.VISIBLE : View.GONE);
        done.setVisibility(item.state == StepState.SUCCESS.ordinal() ? View.VISIBLE : View.GONE);
        if (item.showProgress && item.progress >= 0 && item.state != StepState.FAIL.ordinal()) {
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(item.progress + "%");
        } else {
            progressText.setVisibility(View.GONE);
        }
        return view;
    }
}
