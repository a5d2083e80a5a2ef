/*
 * Gives typed access to the views of the view_stb_scene_content layout. Both inflate methods load
 * the layout and hand its root to bind. bind finds seven required children, builds a nested
 * binding for one of them, and passes everything to the private constructor. The fields are final,
 * so an instance's views never change after bind, and a missing child makes bind throw rather than
 * return a partial binding.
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

/**
 * This class is used to access variable views.
 */
public final class ViewStbSceneContentBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; bind casts the incoming view to
   * ConstraintLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cardView;

  /**
   * Holds a binding object rather than a view; bind creates it from the child found under
   * llAllSTBButtonList before the later lookups run.
   */
  @NonNull
  public final ViewStbLayoutContentBinding llAllSTBButtonList;

  @NonNull
  public final RecyclerView rvExtensiveButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final View viewLineExtensive;

  private ViewStbSceneContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull CardView cardView,
      @NonNull ViewStbLayoutContentBinding llAllSTBButtonList,
      @NonNull RecyclerView rvExtensiveButton,
      @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle,
      @NonNull View viewLineExtensive) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cardView = cardView;
    this.llAllSTBButtonList = llAllSTBButtonList;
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
  public static ViewStbSceneContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStbSceneContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; false keeps the
    // inflater from attaching, so the returned view is the layout root and attaching happens below
    // only on request.
    View root = inflater.inflate(R.layout.view_stb_scene_content, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStbSceneContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // After a break, id still holds the ID just tried, so the code after this block reports
    // exactly the child that was absent.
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

      id = R.id.llAllSTBButtonList;
      View llAllSTBButtonList = ViewBindings.findChildViewById(rootView, id);
      if (llAllSTBButtonList == null) {
        break missingId;
      }
      ViewStbLayoutContentBinding binding_llAllSTBButtonList = ViewStbLayoutContentBinding.bind(llAllSTBButtonList);

      id = R.id.rvExtensiveButton;
      RecyclerView rvExtensiveButton = ViewBindings.findChildViewById(rootView, id);
      if (rvExtensiveButton == null) {
        break missingId;
      }

      // This ID and the title's ID are read from R classes of other packages; the search compares
      // plain ints, so any child carrying the same value matches.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.tuya.sdk.log.R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_line_extensive;
      View viewLineExtensive = ViewBindings.findChildViewById(rootView, id);
      if (viewLineExtensive == null) {
        break missingId;
      }

      return new ViewStbSceneContentBinding((ConstraintLayout) rootView, appbar,
          cardView, binding_llAllSTBButtonList, rvExtensiveButton, toolbar, toolbarTitle,
          viewLineExtensive);
    }
    // getResourceName turns the int into a full package:type/name string for the message; an ID
    // unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
