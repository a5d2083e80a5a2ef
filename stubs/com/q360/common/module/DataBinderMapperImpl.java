// Stand-in for the data-binding mapper generated for the vendor module com.q360.common.module (not
// served): maps its one layout, fc_layout_base_connect_failure, to its binding.
package com.q360.common.module;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.q360.common.module.databinding.FcLayoutBaseConnectFailureBindingImpl;
import com.q360.fastconnect.R;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TAG = "layout/fc_layout_base_connect_failure_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A view with a missing or different tag gives null in this stub, unlike generated
        // mappers, which throw.
        if (layoutId == R.layout.fc_layout_base_connect_failure && TAG.equals(view.getTag())) {
            return new FcLayoutBaseConnectFailureBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        return TAG.equals(tag) ? R.layout.fc_layout_base_connect_failure : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
