/*
 * Holds typed references to the six child views of the home_pro_status_light layout. inflate
 * merges the layout's views into a parent and binds against that parent. bind can also be called
 * on any view tree that already holds these ids. Either way, a missing id ends in a
 * NullPointerException naming it.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public final class HomeProStatusLightBinding implements ViewBinding {
    @NonNull
    private final View rootView;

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

    /**
     * Private; only bind calls it, and only once every lookup has returned a view.
     */
    private HomeProStatusLightBinding(@NonNull View rootView, @NonNull ImageView lightArrow,
            @NonNull QMUIConstraintLayout lightCard, @NonNull ImageView lightIcon, @NonNull TextView lightText1,
            @NonNull TextView lightText2, @NonNull View shadowView) {
        this.rootView = rootView;
        this.lightArrow = lightArrow;
        this.lightCard = lightCard;
        this.lightIcon = lightIcon;
        this.lightText1 = lightText1;
        this.lightText2 = lightText2;
        this.shadowView = shadowView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The parent is required because the two-argument inflate call attaches the layout's views to
     * it, and bind then finds them by searching it.
     */
    @NonNull
    public static HomeProStatusLightBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails here, before anything is inflated, with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.home_pro_status_light, parent);
        return bind(parent);
    }

    /**
     * Looks up the six ids in field order, and the first null lookup jumps past the constructor to
     * the throw. For example, a tree lacking both lightText1 and shadowView reports only
     * lightText1.
     */
    @NonNull
    public static HomeProStatusLightBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        missingId: {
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

            return new HomeProStatusLightBinding(rootView, lightArrow, lightCard, lightIcon, lightText1, lightText2,
                    shadowView);
        }
        // getResourceName gives the package:type/name form of the id, which is appended to the
        // fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
