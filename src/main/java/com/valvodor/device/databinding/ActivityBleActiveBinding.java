/*
 * Binds the activity_ble_active layout, whose root is a ScrollView, to three typed fields: two
 * text inputs and a button. inflate builds the view tree and passes it to bind. bind resolves the
 * three children by ID in order and constructs the object only when all of them exist. Otherwise
 * it throws a NullPointerException carrying the resource name of the first ID it could not find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityBleActiveBinding implements ViewBinding {
    /**
     * Kept as a ScrollView because bind casts the root to that type. A root of any other class
     * fails there with ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final EditText bleDevicePk;

    @NonNull
    public final EditText bleOtherDeviceId;

    @NonNull
    public final Button btnAction;

    private ActivityBleActiveBinding(@NonNull ScrollView rootView, @NonNull EditText bleDevicePk,
                                     @NonNull EditText bleOtherDeviceId, @NonNull Button btnAction) {
        this.rootView = rootView;
        this.bleDevicePk = bleDevicePk;
        this.bleOtherDeviceId = bleOtherDeviceId;
        this.btnAction = btnAction;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBleActiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBleActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false in this call. The optional attach happens on the next line
        // instead, so the returned binding is built the same way whether or not the root was added
        // to the parent.
        View root = inflater.inflate(R.layout.activity_ble_active, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBleActiveBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block to the throw below. Leaving the block normally
        // is impossible, because its last statement returns.
        missingId: {
            // The ID is recorded before the search, so the error path below reports exactly the
            // view that was missing.
            id = R.id.ble_device_pk;
            EditText bleDevicePk = ViewBindings.findChildViewById(rootView, id);
            if (bleDevicePk == null) {
                break missingId;
            }

            id = R.id.ble_other_device_id;
            EditText bleOtherDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (bleOtherDeviceId == null) {
                break missingId;
            }

            id = R.id.btn_action;
            Button btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            // All three views were found, so every argument here is non-null.
            return new ActivityBleActiveBinding((ScrollView) rootView, bleDevicePk, bleOtherDeviceId,
                    btnAction);
        }
        // Example: if ble_device_pk exists but ble_other_device_id does not, id is
        // R.id.ble_other_device_id, and getResourceName turns it into the readable name used in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
