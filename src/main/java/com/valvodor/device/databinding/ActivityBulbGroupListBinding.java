/*
 * Gives typed access to the top bar and list view of the bulb group list layout. inflate builds
 * the tree, and bind finds both children by id and wraps them with the root, or throws naming the
 * first one missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityBulbGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final ListView listview;

  private ActivityBulbGroupListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull ListView listview) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.listview = listview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulbGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulbGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; a true attachToParent needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.activity_bulb_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulbGroupListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // This id is taken from another module's R class, not from the app R used elsewhere in this
      // file.
      id = com.tuya.ota.R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast with ClassCastException.
      return new ActivityBulbGroupListBinding((LinearLayoutCompat) rootView, appbar, listview);
    }
    // Only a break reaches here; id still holds the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
