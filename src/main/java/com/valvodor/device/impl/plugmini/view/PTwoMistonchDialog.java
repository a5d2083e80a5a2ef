/*
 * Bottom dialog that shows a plug's name and on/off state and lets the user toggle it by tapping
 * the icon. refreshStatusView reads the cached switch run value to set the status text and the
 * background tint. A tap on the icon calls controllerMethod. It sends the opposite state over BLE
 * through PlugMiniSwitchAction, runs a progress animation meanwhile, and updates the cache and the
 * view only when the command succeeds. The save button, relabelled "more", forwards its click and
 * closes the dialog.
 */
package com.valvodor.device.impl.plugmini.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvodor.milebex.R;

import com.valvodor.common.util.DrawableTintUtil;
import com.valvodor.common.util.TipUtil;
import com.valvodor.common.widget.BottomDialog;
import com.valvodor.common.widget.CircularProgressBar;
import com.valvodor.connector.abs.IDevice;
import com.valvodor.connector.abs.RunDataType;
import com.valvodor.device.abs.type.PhysicalDevice;
import com.valvodor.device.control.CmdConnectType;
import com.valvodor.device.impl.plugmini.action.PlugMiniSwitchAction;
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice;

public class PTwoMistonchDialog extends BottomDialog implements View.OnClickListener {

    private static final String TAG = "NfcDialogFragment";
    private IDevice mItem;
    private TextView cancelBto;
    private TextView titleText;
    private TextView saveBto;
    private View bgRound;
    private CircularProgressBar progressBar;
    private ImageView iconImage;
    private TextView statusText;

    public PTwoMistonchDialog(Context context, IDevice name) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ptwo_mistouch_dialog, null);
        this.addView(view);
        mItem = name;

        cancelBto = view.findViewById(R.id.cancelBto);
        titleText = view.findViewById(R.id.titleText);
        saveBto = view.findViewById(R.id.saveBto);

        bgRound = view.findViewById(R.id.bgRound);
        progressBar = view.findViewById(com.tuya.ota.R.id.progressBar);
        iconImage = view.findViewById(R.id.iconImage);
        statusText = view.findViewById(R.id.statusText);

        titleText.setText(name.getDevName());

        saveBto.setText(R.string.ptwo_mistouch_more);

        saveBto.setOnClickListener(this);
        cancelBto.setOnClickListener(this);
        iconImage.setOnClickListener(this);

        refreshStatusView();
    }

    private void refreshStatusView() {
        // The cached WO_PLUG_MINI_SWITCH_STATUS, which is false when absent, picks the text and
        // the tint of the round background: c3 for on, cc1 for off.
        if (mItem.getRunBoolValue(RunDataType.WO_PLUG_MINI_SWITCH_STATUS, Boolean.FALSE)) {
            statusText.setText(R.string.ptwo_on);
            DrawableTintUtil.tintDrawable(bgRound.getBackground(), context.getResources().getColor(R.color.c3));
        } else {
            statusText.setText(R.string.ptwo_off);
            DrawableTintUtil.tintDrawable(bgRound.getBackground(), context.getResources().getColor(R.color.cc1));
        }
    }

    @Override
    public void onClick(View view) {

        if (view == cancelBto) {
            dismiss();
        } else if(view == saveBto) {
            // The click is passed to l only when l is not null, and the dialog closes either way.
            if (l != null) l.onClick(view);
            dismiss();
        } else if (view == iconImage) {
            // The icon is disabled to block repeated taps while a command is pending. Both
            // callback branches enable it again.
            iconImage.setEnabled(false);
            controllerMethod();
        }
    }


    private void controllerMethod() {
        // The target is the inverse of the cached state, so a cached on sends false. The cache
        // itself changes only after the device confirms.
        boolean isOn = !mItem.getRunBoolValue(RunDataType.WO_PLUG_MINI_SWITCH_STATUS, Boolean.FALSE);
        // The bar animates toward 100 in the color of the target state, c3 for on and cc1 for off,
        // while the reply is awaited.
        progressBar.setProgressWithAnimation(100);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setColor(context.getResources().getColor(isOn ? R.color.c3 : R.color.cc1));
        // mItem must be a PhysicalDevice for this cast. It is wrapped so that the switch action
        // can be looked up.
        WoPlugMiniDevice device = new WoPlugMiniDevice((PhysicalDevice) mItem);
        PlugMiniSwitchAction action = (PlugMiniSwitchAction)device.getAction(PlugMiniSwitchAction.class);
        action.invoke(CmdConnectType.CMD_BLE, null, 0, 0, isOn, "", (result, i) -> {
            if (result) {
                iconImage.setEnabled(true);
                // The cache is written before refreshStatusView, so the text and tint show the
                // confirmed new state.
                mItem.setRunBoolValue(RunDataType.WO_PLUG_MINI_SWITCH_STATUS, isOn);
                refreshStatusView();
            } else {
                progressBar.cancelAnimator();
                TipUtil.INSTANCE.showToast(context, R.string.error_try_again, 2000);
                iconImage.setEnabled(true);
            }
            // This runs after either branch, so the animation is stopped whatever the result.
            progressBar.cancelAnimator();
            return null;
        });
    }
}
