/*
 * Shows a panel dialog for editing the temperature, mode and wind rate held in an AIR object, and
 * returns the chosen state as a comma-separated string. convertView creates mIR, restores its
 * state from the "keyName" argument, binds the views and wires each control. Every control changes
 * mIR and then redraws all three readouts from it. The pairing button passes the current state to
 * the DialogCallBack, so setDialogCallBack must be called before the user taps it or the result
 * goes nowhere.
 */
package com.valvodor.device.impl.remote.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.dialog.ControlBaseDialog;
import com.valvodor.common.ui.dialog.ViewHolder;
import com.valvodor.connector.util.MeterUtil;
import com.valvodor.device.impl.remote.bean.AIR;
import com.valvodor.device.impl.remote.bean.ETIR;
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment;
import com.valvodor.device.impl.remote.tool.RemoteAirUtil;

public class AirCustomizePanelDialogNewFragment extends ControlBaseDialog {
    private static final String TAG = "AirCustomizePanelDialogNewFragment";
    private DialogCallBack mDialogCallBack;
    private int mTemperature;
    private int mMode;
    private int mSpeed;
    protected AIR mIR = null;
    private int mIndexOfUnit;

    private AppCompatTextView tv_temp_value;
    private AppCompatImageView iv_TempLess;
    private AppCompatImageView iv_TempPlus;
    private AppCompatImageView iv_air_mode;
    private AppCompatTextView tv_air_mode;
    private AppCompatImageView iv_wind_speed;
    private AppCompatTextView tv_wind_speed;

    private AppCompatImageView ivAirSmallMode;
    private AppCompatImageView ivWindSmallSpeed;
    private AppCompatImageView ivWindSmallDirection;
    private AppCompatTextView tvStartAirPair;

    /**
     * The value should use the same comma layout the pairing button emits, for example
     * "ON,26,1,2"; convertView reads it back from the "keyName" argument.
     */
    public static AirCustomizePanelDialogNewFragment newInstance(String value) {
        AirCustomizePanelDialogNewFragment fragment = new AirCustomizePanelDialogNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyName", value);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.fragment_air_customize_panel_new;
    }

    @Override
    public void convertView(ViewHolder holder, ControlBaseDialog dialog) {
        mIndexOfUnit = MeterUtil.getUnit();
        // Needs the fragment to have been created through newInstance; without arguments
        // getArguments() is null and this line throws.
        String keyName = getArguments().getString("keyName");

        mIR = (AIR) ETIR.Builder(15);
        tv_temp_value = (AppCompatTextView) holder.getView(R.id.tv_temp_value);
        iv_TempLess = (AppCompatImageView) holder.getView(R.id.iv_TempLess);
        iv_TempPlus = (AppCompatImageView) holder.getView(R.id.iv_TempPlus);
        iv_air_mode = (AppCompatImageView) holder.getView(R.id.iv_air_mode);
        iv_wind_speed = (AppCompatImageView) holder.getView(R.id.iv_wind_speed);
        tvStartAirPair = (AppCompatTextView) holder.getView(R.id.tvStartAirPair);
        ivAirSmallMode = (AppCompatImageView) holder.getView(R.id.ivAirSmallMode);
        ivWindSmallSpeed = (AppCompatImageView) holder.getView(R.id.ivWindSmallSpeed);
        ivWindSmallDirection = (AppCompatImageView) holder.getView(R.id.ivWindSmallDirection);
        tv_air_mode = (AppCompatTextView) holder.getView(R.id.tv_air_mode);
        tv_wind_speed = (AppCompatTextView) holder.getView(R.id.tv_wind_speed);

        // Fields 1 to 3 are temperature, mode and wind rate, and field 0 is skipped, so
        // "ON,26,1,2" gives temperature 26, mode 1 and wind rate 2.
        String[] stateValues = keyName.split(",");

        // With fewer than four fields mIR keeps the values it got from ETIR.Builder; a non-numeric
        // field makes parseInt throw NumberFormatException.
        if (stateValues.length >= 4) {
            mIR.mTemperature = Integer.parseInt(stateValues[1]);
            mIR.mMode = Integer.parseInt(stateValues[2]);
            // The byte cast wraps values above 127, for example 200 becomes -56 before SetWindRate
            // sees it.
            mIR.SetWindRate((byte) Integer.parseInt(stateValues[3]));
        }

        iv_TempLess.setActivated(true);
        iv_TempLess.setEnabled(true);
        iv_TempLess.setOnClickListener(view -> {
            // The key code comes from the view's String tag, parsed by Integer.decode, so the tag
            // may be decimal or hex with a 0x or # prefix; a missing or non-String tag throws.
            String keyValue = (String) view.getTag();
            int key = Integer.decode(keyValue);
            mIR.SetKey(key);
            // All three readouts are redrawn from mIR after every key, which keeps the panel in
            // step with whatever SetKey changed.
            setModeState();
            setWindRateState();
            updateStem();
        });
        iv_TempPlus.setActivated(true);
        iv_TempPlus.setEnabled(true);
        iv_TempPlus.setOnClickListener(view -> {
            String value = (String) view.getTag();
            int key = Integer.decode(value);
            mIR.SetKey(key);
            setModeState();
            setWindRateState();
            updateStem();
        });
        iv_air_mode.setActivated(true);
        iv_air_mode.setEnabled(true);
        iv_air_mode.setOnClickListener(view -> {
            if (getActivity() != null) {
                // The menu opens only while the fragment is attached to an activity; the chosen
                // item's view id maps to a mode value, and its tag carries the key code sent
                // through SetAirKey after the mode is set.
                RemoteMenuFragment.showFragment(getActivity(), 0, true, (position, view1) -> {
                    int modeType = RemoteAirUtil.INSTANCE.getAirModeTypeById(view1.getId());
                    mIR.SetMode((byte) modeType);
                    String value = (String) view1.getTag();
                    int key = Integer.decode(value);
                    mIR.SetAirKey(key);
                    setModeState();
                    setWindRateState();
                    updateStem();
                });
            }
        });
        iv_wind_speed.setActivated(true);
        iv_wind_speed.setEnabled(true);
        iv_wind_speed.setOnClickListener(view -> {
            if (getActivity() != null) {
                // Same flow as the mode menu, but the chosen item's view id maps to a wind rate,
                // which is set before its tag key is sent.
                RemoteMenuFragment.showFragment(getActivity(), 1, true, (position, view12) -> {
                    int modeType = RemoteAirUtil.INSTANCE.getWindRateById(view12.getId());
                    mIR.SetWindRate((byte) modeType);
                    String value = (String) view12.getTag();
                    int key = Integer.decode(value);
                    mIR.SetAirKey(key);
                    setModeState();
                    setWindRateState();
                    updateStem();
                });
            }
        });

        tvStartAirPair.setOnClickListener(view -> {
            // Builds the layout newInstance accepts, so temperature 26, mode 1 and wind rate 2
            // give "ON,26,1,2"; without a callback the tap does nothing.
            String pairParam = "ON," + mIR.mTemperature + "," + mIR.GetMode() + "," + mIR.mWindRate;
            if (mDialogCallBack != null) {
                mDialogCallBack.confirm(pairParam);
            }
        });

        // Draws the restored state once, because otherwise the refresh methods only run after a
        // control is used.
        setModeState();
        setWindRateState();
        updateStem();
        setHeightSize(0);
    }

    /**
     * Redraws the large mode icon, the small mode icon and the mode label from the mode that mIR
     * reports, not from the raw parsed field.
     */
    private void setModeState() {
        byte mode = mIR.GetMode();
        RemoteAirUtil.INSTANCE.setAriMode(mode, iv_air_mode, ivAirSmallMode, tv_air_mode);
    }

    private void setWindRateState() {
        RemoteAirUtil.INSTANCE.setWindRate(mIR.GetWindRate(), iv_wind_speed, ivWindSmallSpeed, tv_wind_speed);
    }

    /**
     * RemoteAirUtil formats the text from the whole AIR object rather than from a single field.
     */
    private void updateStem() {
        String tempText = RemoteAirUtil.getTempText(mIR);
        tv_temp_value.setText(tempText);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setDialogCallBack(DialogCallBack mDialogCallBack) {
        this.mDialogCallBack = mDialogCallBack;
    }

    /**
     * confirm receives the "ON,temperature,mode,wind rate" string built by the pairing button.
     */
    public interface DialogCallBack {
        void confirm(String code);

        void cancel();
    }

    /**
     * Kept between calls so showMessage reuses one toast; each call replaces its text instead of
     * queuing another toast.
     */
    Toast mToast;

    public void showMessage(int resId) {
        // Any failure is printed and swallowed rather than crashing the caller, for example
        // getText throwing when the fragment is detached.
        try {
            if (mToast == null) {
                mToast = Toast.makeText(getActivity(), getText(resId), Toast.LENGTH_SHORT);
            }
            mToast.setText(getText(resId));
            mToast.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
