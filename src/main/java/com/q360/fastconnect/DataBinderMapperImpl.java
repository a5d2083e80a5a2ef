/*
 * Serves as the data binding mapper for a module that has no binding layouts of its own. The
 * tag-flag table and the layout-id map are both empty, so the tag checks never throw and each
 * getDataBinder returns null. getLayoutId returns 0 for every tag. convertBrIdToString looks up
 * binding variable names in a fixed table. collectDependencies returns the mappers of five other
 * modules, so binding lookups fall through to them.
 */
package com.q360.fastconnect;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    
    /**
     * Nothing is ever put here, so get returns its default of 0 for every layout id and the tag
     * checks below never fire.
     */
    private static final SparseIntArray layoutTagFlags = new SparseIntArray(0);
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if(layoutTagFlags.get(layoutId) > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // Guards the view[0] access below; a null or empty array yields null.
        if(view == null || view.length == 0) {
            return null;
        }
        if(layoutTagFlags.get(layoutId) > 0) {
            if(view[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as any unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids 0 to 8 map to variable names; any other id returns null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 matches the number of mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.q360.common.module.DataBinderMapperImpl());
        result.add(new com.q360.lanprot.DataBinderMapperImpl());
        result.add(new com.q360.middle.viper.DataBinderMapperImpl());
        result.add(new com.qihoo.lan.ui.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(9);
        
        static {
            sKeys.put(1, "UdpScanPresenter");
            sKeys.put(0, "_all");
            sKeys.put(2, "activeDeviceState");
            sKeys.put(3, "bindViewState");
            sKeys.put(4, "connectListPresenter");
            sKeys.put(5, "connectPresenter");
            sKeys.put(6, "lanConnectPresenter");
            sKeys.put(7, "mobileNetPresenter");
            sKeys.put(8, "presenter");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
}
