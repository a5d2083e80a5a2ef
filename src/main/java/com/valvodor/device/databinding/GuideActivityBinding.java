/*
 * Binds the guide_activity layout: a RelativeLayout root that also serves as the container field,
 * plus one required ListView. inflate builds the layout unattached and passes the root to bind.
 * bind casts it, looks up the list by id, and throws naming that id if the list is absent.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class GuideActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ListView listView;

  private GuideActivityBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.container = container;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's RelativeLayout root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideActivityBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the container view.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    missingId: {
      // The list id comes from another module's R class, so the layout's list must use that
      // module's resource name.
      id = com.tuya.ota.R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The same root object is supplied both as rootView and as container.
      return new GuideActivityBinding((RelativeLayout) rootView, container, listView);
    }
    // Reached only when the list lookup fails. id then names the missing list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
