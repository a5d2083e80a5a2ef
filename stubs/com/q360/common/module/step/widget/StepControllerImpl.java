// Stand-in for the vendor step list com.q360.common.module.step.widget (not served): a ListView of
// steps; updating a step replaces its row or adds it at the end.
package com.q360.common.module.step.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import com.q360.common.module.ui.step.StepAdapter;
import com.q360.common.module.ui.step.StepItem;

import java.util.ArrayList;
import java.util.List;

public class StepControllerImpl implements StepController {
    private StepAdapter adapter;
    private final List<StepItem> steps = new ArrayList<>();

    @Override
    public void attach(Context context, ViewGroup container) {
        ListView listView = new ListView(context);
        listView.setDivider(null);
        adapter = new StepAdapter(context);
        listView.setAdapter(adapter);
        container.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void updateStep(int step, StepItem item) {
        item.id = step;
        boolean replaced = false;
        for (int i = 0; i < steps.size(); i++) {
            if (steps.get(i).id == step) {
                steps.set(i, item);
                replaced = true;
                break;
            }
        }
        if (!replaced) {
            steps.add(item);
        }
        if (adapter != null) {
            adapter.setDataAndNotify(steps);
        }
    }

    @Override
    public void onDestroy() {
        steps.clear();
        adapter = null;
    }
}
