/*
 * Gives typed access to the views of the bulb group creation layout: inflate builds the tree, and
 * bind finds the top bar and two list views by id. bind passes them with the root, cast to
 * LinearLayout, to the private constructor, or throws naming the first view not found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.ui.BulbHelpListView;

public final class ActivityBulbCreatGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final BulbHelpListView bulbNoSelectDeviceList;

  @NonNull
  public final BulbHelpListView bulbSelectDeviceList;

  private ActivityBulbCreatGroupBinding(@NonNull LinearLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull BulbHelpListView bulbNoSelectDeviceList,
      @NonNull BulbHelpListView bulbSelectDeviceList) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bulbNoSelectDeviceList = bulbNoSelectDeviceList;
    this.bulbSelectDeviceList = bulbSelectDeviceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulbCreatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulbCreatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached with the parent only for layout parameters, then attaches by hand;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bulb_creat_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulbCreatGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the failing id; if both list views are
    // absent, bulbNoSelectDeviceList is reported since it is checked first.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bulbNoSelectDeviceList;
      BulbHelpListView bulbNoSelectDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (bulbNoSelectDeviceList == null) {
        break missingId;
      }

      id = R.id.bulbSelectDeviceList;
      BulbHelpListView bulbSelectDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (bulbSelectDeviceList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityBulbCreatGroupBinding((LinearLayout) rootView, appbar,
          bulbNoSelectDeviceList, bulbSelectDeviceList);
    }
    // Converts the numeric id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
