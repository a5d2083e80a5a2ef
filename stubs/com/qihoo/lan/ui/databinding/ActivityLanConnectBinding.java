// Stand-in for the data-binding class generated for the vendor layout activity_lan_connect (com.qihoo.lan.ui,
// not served): the views the LAN activation page drives, the failure part bound as
// FcLayoutBaseConnectFailureBinding.
package com.qihoo.lan.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.q360.common.module.databinding.FcLayoutBaseConnectFailureBinding;
import com.q360.common.module.databinding.FcLayoutBaseConnectFailureBindingImpl;
import com.q360.fastconnect.R;

public class ActivityLanConnectBinding extends ViewDataBinding {
    public final ViewGroup containerConnectIng;
    public final Button btnNext;
    public final TextView title;
    public final LottieAnimationView animationViewFCConnectNet;
    public final FcLayoutBaseConnectFailureBinding baseConnectFailure;

    protected ActivityLanConnectBinding(View root) {
        super(null, root, 0);
        containerConnectIng = root.findViewById(R.id.container_connect_ing);
        btnNext = root.findViewById(R.id.btn_next);
        title = root.findViewById(R.id.title);
        animationViewFCConnectNet = root.findViewById(R.id.animation_view_f_c_connect_net);
        baseConnectFailure = new FcLayoutBaseConnectFailureBindingImpl(null, root.findViewById(R.id.base_connect_failure));
    }

    public static ActivityLanConnectBinding inflate(LayoutInflater inflater) {
        return new ActivityLanConnectBinding(inflater.inflate(R.layout.activity_lan_connect, null, false));
    }

    /**
     * The included baseConnectFailure binding is never invalidated, checked or executed here,
     * unlike generated data-binding code, whose invalidateAll, hasPendingBindings and
     * executeBindings forward to it.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
