/*
 * Models a dynamic preset: an ID, a rate, a list of mode numbers and a list of BulbPresetBean
 * colour steps. createDefaultBean fills it with red, green and blue steps read from colour
 * resources. getPresetParameter flattens the rate, modes and steps into one string, taking each
 * step's text from BulbPresetBean.getDynamicHelpParameter. Equality and hashing use only the ID,
 * so beans with equal IDs collide in sets and maps whatever their contents.
 */
package com.valvodor.device.impl.bulb.bean;

import android.content.Context;
import android.graphics.Color;

import cn.valvodor.milebex.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BulbDynamicPresetBean implements Serializable {
    private int id;
    private List<Integer> mode;
    private int rate;
    private List<BulbPresetBean> presetBeans;

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public List<BulbPresetBean> getPresetBeans() {
        return presetBeans;
    }

    public void setPresetBeans(List<BulbPresetBean> presetBeans) {
        this.presetBeans = presetBeans;
    }

    public List<Integer> getMode() {
        return mode;
    }

    public void setMode(List<Integer> mode) {
        this.mode = mode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Starts both lists empty, so the getters return non-null lists unless a setter later replaces
     * them.
     */
    public BulbDynamicPresetBean(int id) {
        this.id = id;
        mode = new ArrayList<>();
        presetBeans = new ArrayList<>();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BulbDynamicPresetBean that = (BulbDynamicPresetBean) o;
        // Only the ID is compared; mode, rate and steps are ignored.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * Reads three colour resources and splits each into channels, giving three steps at al 100; it
     * then sets mode to [0] and rate to 100.
     */
    public static BulbDynamicPresetBean createDefaultBean(Context context, int id) {
        BulbDynamicPresetBean bean = new BulbDynamicPresetBean(id);
        List<BulbPresetBean> presetBeans = new ArrayList<>();
        int colorRed = context.getResources().getColor(R.color.bulb_preset_red_color);
        int colorGreen = context.getResources().getColor(R.color.bulb_preset_green_color);
        int colorBlue = context.getResources().getColor(R.color.bulb_preset_blue_color);
        presetBeans.add(new BulbPresetBean(100, Color.red(colorRed), Color.green(colorRed), Color.blue(colorRed)));
        presetBeans.add(new BulbPresetBean(100, Color.red(colorGreen), Color.green(colorGreen), Color.blue(colorGreen)));
        presetBeans.add(new BulbPresetBean(100, Color.red(colorBlue), Color.green(colorBlue), Color.blue(colorBlue)));
        bean.setPresetBeans(presetBeans);
        bean.getMode().add(0);

        bean.setRate(100);
        return bean;
    }

    /**
     * Returns each step's showColor in list order; steps built without the four-argument
     * constructor give 0 unless setShowColor was called.
     */
    public List<Integer> getAllColor() {
        List<Integer> colors = new ArrayList<>();
        for (BulbPresetBean bean : this.presetBeans) {
            colors.add(bean.getShowColor());
        }
        return colors;
    }


    /**
     * Builds "rate&modes&steps", where each mode is written plus one and joined with ";" and steps
     * are joined with "+". Example: rate 100, mode [0, 2] and one step (100, 255, 0, 0, cw 0) give
     * "100&1;3&100:255:0:0:0".
     */
    public String getPresetParameter() {
        String dp = getRate() + "&";
        // With an empty mode list nothing is appended here, so the rate's "&" is followed directly
        // by the steps.
        for (int i = 0; i < getMode().size(); i++) {
            if (i == getMode().size() - 1) {
                dp += (getMode().get(i) + 1) + "&";
            } else {
                dp += (getMode().get(i) + 1) + ";";
            }
        }
        for (int i = 0; i < getPresetBeans().size(); i++) {
            BulbPresetBean presetBean = getPresetBeans().get(i);
            if (i == getPresetBeans().size() - 1) {
                dp += presetBean.getDynamicHelpParameter();
            } else {
                dp += presetBean.getDynamicHelpParameter() + "+";
            }
        }
        return dp;
    }

}
