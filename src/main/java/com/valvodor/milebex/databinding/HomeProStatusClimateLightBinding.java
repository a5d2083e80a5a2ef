/*
 * Wraps the views of the home_pro_status_climate_light layout in final, typed fields so callers
 * reach them without repeated lookups. inflate adds the layout's views straight into the given
 * parent and then calls bind on that parent, so the parent itself becomes the binding's root. bind
 * looks up each child by id in a fixed order and wraps the included layoutNoMeter view in its own
 * nested binding. It stops with a NullPointerException at the first id it cannot find.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public final class HomeProStatusClimateLightBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView climateArrow;

    @NonNull
    public final FrameLayout climateCard;

    @NonNull
    public final TextView humiValueText;

    @NonNull
    public final ImageView ivHumi;

    @NonNull
    public final ImageView ivTemp;

    @NonNull
    public final ConstraintLayout layoutMeter;

    /**
     * Holds a nested binding built over the included view with id layoutNoMeter rather than the
     * bare View, so that block's children are reached through this object.
     */
    @NonNull
    public final ClimateWithoutMeterSmallBinding layoutNoMeter;

    @NonNull
    public final ImageView lightArrow;

    @NonNull
    public final QMUIConstraintLayout lightCard;

    @NonNull
    public final ImageView lightIcon;

    @NonNull
    public final TextView lightText1;

    @NonNull
    public final TextView lightText2;

    @NonNull
    public final View shadowView;

    @NonNull
    public final TextView tempValueText;

    /**
     * Private, so instances come only from bind, which passes a view for every parameter only
     * after each lookup has returned non-null.
     */
    private HomeProStatusClimateLightBinding(@NonNull View rootView, @NonNull ImageView climateArrow,
            @NonNull FrameLayout climateCard, @NonNull TextView humiValueText, @NonNull ImageView ivHumi,
            @NonNull ImageView ivTemp, @NonNull ConstraintLayout layoutMeter,
            @NonNull ClimateWithoutMeterSmallBinding layoutNoMeter, @NonNull ImageView lightArrow,
            @NonNull QMUIConstraintLayout lightCard, @NonNull ImageView lightIcon, @NonNull TextView lightText1,
            @NonNull TextView lightText2, @NonNull View shadowView, @NonNull TextView tempValueText) {
        this.rootView = rootView;
        this.climateArrow = climateArrow;
        this.climateCard = climateCard;
        this.humiValueText = humiValueText;
        this.ivHumi = ivHumi;
        this.ivTemp = ivTemp;
        this.layoutMeter = layoutMeter;
        this.layoutNoMeter = layoutNoMeter;
        this.lightArrow = lightArrow;
        this.lightCard = lightCard;
        this.lightIcon = lightIcon;
        this.lightText1 = lightText1;
        this.lightText2 = lightText2;
        this.shadowView = shadowView;
        this.tempValueText = tempValueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Has no attachToParent flag: the two-argument LayoutInflater.inflate attaches the inflated
     * views to parent, and the binding is then built by searching parent. Every required id must
     * therefore end up as a descendant of parent.
     */
    @NonNull
    public static HomeProStatusClimateLightBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected before inflating, with "parent" as the exception message.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaching must come before bind; binding first would search a parent that does not yet
        // hold these ids and throw.
        inflater.inflate(R.layout.home_pro_status_climate_light, parent);
        return bind(parent);
    }

    /**
     * Each lookup searches the descendants of rootView. A null result breaks out of the labeled
     * block to the throw below, so the first missing id in this order is the one reported and
     * later ids are never looked up.
     */
    @NonNull
    public static HomeProStatusClimateLightBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        missingId: {
            id = R.id.climateArrow;
            ImageView climateArrow = ViewBindings.findChildViewById(rootView, id);
            if (climateArrow == null) {
                break missingId;
            }

            id = R.id.climateCard;
            FrameLayout climateCard = ViewBindings.findChildViewById(rootView, id);
            if (climateCard == null) {
                break missingId;
            }

            id = R.id.humiValueText;
            TextView humiValueText = ViewBindings.findChildViewById(rootView, id);
            if (humiValueText == null) {
                break missingId;
            }

            id = R.id.ivHumi;
            ImageView ivHumi = ViewBindings.findChildViewById(rootView, id);
            if (ivHumi == null) {
                break missingId;
            }

            id = R.id.ivTemp;
            ImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
            if (ivTemp == null) {
                break missingId;
            }

            id = R.id.layoutMeter;
            ConstraintLayout layoutMeter = ViewBindings.findChildViewById(rootView, id);
            if (layoutMeter == null) {
                break missingId;
            }

            id = R.id.layoutNoMeter;
            // Found as a plain View and only null-checked here; any further checks on its children
            // belong to ClimateWithoutMeterSmallBinding.bind on the next line.
            View layoutNoMeter = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoMeter == null) {
                break missingId;
            }
            ClimateWithoutMeterSmallBinding binding_layoutNoMeter = ClimateWithoutMeterSmallBinding.bind(layoutNoMeter);

            id = R.id.lightArrow;
            ImageView lightArrow = ViewBindings.findChildViewById(rootView, id);
            if (lightArrow == null) {
                break missingId;
            }

            id = R.id.lightCard;
            QMUIConstraintLayout lightCard = ViewBindings.findChildViewById(rootView, id);
            if (lightCard == null) {
                break missingId;
            }

            id = R.id.lightIcon;
            ImageView lightIcon = ViewBindings.findChildViewById(rootView, id);
            if (lightIcon == null) {
                break missingId;
            }

            id = R.id.lightText1;
            TextView lightText1 = ViewBindings.findChildViewById(rootView, id);
            if (lightText1 == null) {
                break missingId;
            }

            id = R.id.lightText2;
            TextView lightText2 = ViewBindings.findChildViewById(rootView, id);
            if (lightText2 == null) {
                break missingId;
            }

            id = R.id.shadowView;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.tempValueText;
            TextView tempValueText = ViewBindings.findChildViewById(rootView, id);
            if (tempValueText == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. rootView is passed uncast because
            // this class stores it as a View.
            return new HomeProStatusClimateLightBinding(rootView, climateArrow, climateCard, humiValueText, ivHumi,
                    ivTemp, layoutMeter, binding_layoutNoMeter, lightArrow, lightCard, lightIcon, lightText1,
                    lightText2, shadowView, tempValueText);
        }
        // Reached only through a break. Turns the int id into its full resource name for the
        // message. For example, if climateArrow and climateCard are found but humiValueText is
        // not, the message reads "Missing required view with ID: " followed by the package name
        // and then ":id/humiValueText".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
