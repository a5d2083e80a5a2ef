/*
 * Binds the electricity screen's layout: a title bar, a frame around an included sort bar, a list,
 * and a bottom bar holding delete and export text. Inflate builds the view tree, and bind finds
 * the seven children in order. An included sort bar is wrapped in its own nested binding. Any
 * absent child stops construction with a NullPointerException naming it. getRoot exposes the top
 * view for setContentView or a parent.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityPlugminiElecBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  /**
   * Container that holds the delete and export texts; it is checked before them in bind, so a
   * layout missing both containers and texts reports this ID first.
   */
  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView exportText;

  @NonNull
  public final FrameLayout flTopbar;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Nested binding for the included sort bar, giving typed access to that bar's own children.
   */
  @NonNull
  public final TopBarHomeSortBinding topbarSort;

  private ActivityPlugminiElecBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull LinearLayoutCompat bottomLayout,
      @NonNull TextView deleteText, @NonNull TextView exportText, @NonNull FrameLayout flTopbar,
      @NonNull RecyclerView recyclerview, @NonNull TopBarHomeSortBinding topbarSort) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomLayout = bottomLayout;
    this.deleteText = deleteText;
    this.exportText = exportText;
    this.flTopbar = flTopbar;
    this.recyclerview = recyclerview;
    this.topbarSort = topbarSort;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlugminiElecBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlugminiElecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and addView runs afterwards, so the value passed to bind is the
    // inflated root, not the parent. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_plugmini_elec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlugminiElecBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the reported one is the
      // earliest: appbar, then bottomLayout, and so on down to topbarSort.
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        id = R.id.appbar;
        break missingId;
      }

      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
      if (bottomLayout == null) {
        id = R.id.bottomLayout;
        break missingId;
      }

      TextView deleteText = ViewBindings.findChildViewById(rootView, R.id.deleteText);
      if (deleteText == null) {
        id = R.id.deleteText;
        break missingId;
      }

      TextView exportText = ViewBindings.findChildViewById(rootView, R.id.exportText);
      if (exportText == null) {
        id = R.id.exportText;
        break missingId;
      }

      FrameLayout flTopbar = ViewBindings.findChildViewById(rootView, R.id.flTopbar);
      if (flTopbar == null) {
        id = R.id.flTopbar;
        break missingId;
      }

      // This ID is taken from a different module's R class. The layout's list must carry that
      // module's ID for this lookup to succeed.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView,
          com.qihoo.sweeper_map.R.id.recyclerview);
      if (recyclerview == null) {
        id = com.qihoo.sweeper_map.R.id.recyclerview;
        break missingId;
      }

      // Fetched as a plain View because the included sort bar gets wrapped by its own binding
      // class on the next step.
      View topbarSort = ViewBindings.findChildViewById(rootView, R.id.topbarSort);
      if (topbarSort == null) {
        id = R.id.topbarSort;
        break missingId;
      }
      TopBarHomeSortBinding binding_topbarSort = TopBarHomeSortBinding.bind(topbarSort);

      // Every required view exists at this point. The cast throws ClassCastException if the top
      // view is not a LinearLayoutCompat.
      return new ActivityPlugminiElecBinding((LinearLayoutCompat) rootView, appbar, bottomLayout,
          deleteText, exportText, flTopbar, recyclerview, binding_topbarSort);
    }
    // Only reached through a break, so id is set. It is converted to its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
