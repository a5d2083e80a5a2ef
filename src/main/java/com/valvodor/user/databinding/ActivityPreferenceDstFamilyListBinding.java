/*
 * Gives typed access to the views of the DST family-list layout: a RecyclerView, a
 * NestedScrollView and a QMUI top bar. inflate builds the view tree from
 * R.layout.activity_preference_dst_family_list and passes its root to bind. bind finds all three
 * views by id, or throws on the first one missing.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityPreferenceDstFamilyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvFamily;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityPreferenceDstFamilyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvFamily, @NonNull NestedScrollView scrollview,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.rcvFamily = rcvFamily;
    this.scrollview = scrollview;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreferenceDstFamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferenceDstFamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; attaching, when requested, is done
    // by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_preference_dst_family_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreferenceDstFamilyListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id first, so if rcvFamily is found but scrollview is not, the exception
    // names R.id.scrollview and topbar is never looked up.
    missingId: {
      id = R.id.rcvFamily;
      RecyclerView rcvFamily = ViewBindings.findChildViewById(rootView, id);
      if (rcvFamily == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new ActivityPreferenceDstFamilyListBinding((ConstraintLayout) rootView, rcvFamily,
          scrollview, topbar);
    }
    // Only reached through a break; converts the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
