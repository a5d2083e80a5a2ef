/*
 * Concrete binding for that layout that takes no variables and observes nothing. A static table
 * maps view ids to slots in the array filled by mapBindings, and the private constructor casts
 * each slot into the matching base-class field. Slot 0 is the root layout, which has no entry in
 * the table. Dirty flags mark a pending rebind, and executeBindings only clears them.
 */
package com.q360.common.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.q360.common.module.widget.H5ServiceTextView;
import com.q360.fastconnect.R;

public class FcLayoutBaseConnectFailureBindingImpl extends FcLayoutBaseConnectFailureBinding {

    /**
     * The included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * The view indices.
     */
    private static final SparseIntArray viewIndices;

    static {
        includedLayouts = null;
        // Ids take slots 1 to 9 and the root takes 0, giving the ten slots the public constructor
        // requests.
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.log_layout, 1);
        viewIndices.put(R.id.tv_bind_error_code, 2);
        viewIndices.put(R.id.tv_bind_error_log, 3);
        viewIndices.put(R.id.fail_container, 4);
        viewIndices.put(R.id.tv_text_try, 5);
        viewIndices.put(R.id.tv_bind_error_msg, 6);
        viewIndices.put(R.id.tv_bind_fail_help, 7);
        viewIndices.put(R.id.tv_feedback, 8);
        viewIndices.put(R.id.tv_upload_log, 9);
    }

    public FcLayoutBaseConnectFailureBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count: the root plus the nine ids in viewIndices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIndices));
    }

    private FcLayoutBaseConnectFailureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (H5ServiceTextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
        );
        // The root's own tag is cleared before setRootTag marks the root view as belonging to this
        // binding; invalidateAll then schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used; it keeps hasPendingBindings true until executeBindings
            // resets the flags to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id while storing nothing, as the class has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
