/*
 * Holds typed references to the views of a scene layout: an app bar, a card, a toolbar and its
 * title, a RecyclerView, a divider view and a nested binding for a button list. inflate creates
 * the view tree from the layout resource and passes its root to bind, and bind can also be called
 * on a view that already exists. bind looks up seven children by id in a fixed order and builds
 * the object only when all of them are found, so no field is ever null. The first absent id ends
 * binding with a NullPointerException that names it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ViewDvdSceneContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cardView;

  /**
   * A nested binding, not a view: bind finds the view under this id and hands it to
   * ViewDvdLayoutContentBinding.bind.
   */
  @NonNull
  public final ViewDvdLayoutContentBinding llAllDVDButtonList;

  @NonNull
  public final RecyclerView rvExtensiveButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final View viewLineExtensive;

  /**
   * Private, so bind is the only way to create an instance, and every argument it passes has
   * already been null-checked.
   */
  private ViewDvdSceneContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cardView,
      @NonNull ViewDvdLayoutContentBinding llAllDVDButtonList,
      @NonNull RecyclerView rvExtensiveButton, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle, @NonNull View viewLineExtensive) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cardView = cardView;
    this.llAllDVDButtonList = llAllDVDButtonList;
    this.rvExtensiveButton = rvExtensiveButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewLineExtensive = viewLineExtensive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDvdSceneContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDvdSceneContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout's own root rather than parent, and
    // a given parent only supplies layout params. Attaching happens through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_dvd_scene_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDvdSceneContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.llAllDVDButtonList;
      View llAllDVDButtonList = ViewBindings.findChildViewById(rootView, id);
      if (llAllDVDButtonList == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null.
      ViewDvdLayoutContentBinding binding_llAllDVDButtonList = ViewDvdLayoutContentBinding.bind(llAllDVDButtonList);

      id = R.id.rvExtensiveButton;
      RecyclerView rvExtensiveButton = ViewBindings.findChildViewById(rootView, id);
      if (rvExtensiveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_line_extensive;
      View viewLineExtensive = ViewBindings.findChildViewById(rootView, id);
      if (viewLineExtensive == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. It runs after
      // all seven lookups, so an absent child is reported before a wrong root type.
      return new ViewDvdSceneContentBinding((ConstraintLayout) rootView, appbar, cardView,
          binding_llAllDVDButtonList, rvExtensiveButton, toolbar, toolbarTitle, viewLineExtensive);
    }
    // getResourceName turns the int id into a name of the form package:type/entry, which reads
    // more clearly in the message than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
