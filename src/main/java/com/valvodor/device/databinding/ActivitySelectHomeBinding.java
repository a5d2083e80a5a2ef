/*
 * Wraps the activity_select_home layout and gives typed access to its four required children: a
 * CardView, a RecyclerView, a QMUITopBarLayout and an AppCompatTextView. Both inflate overloads
 * create the tree and forward its root to bind. bind resolves each child and builds the object
 * through the private constructor only if every one exists. A root that is not a ConstraintLayout,
 * or an absent child, makes bind throw, so a returned instance never holds null fields.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivitySelectHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvSaveSelectHome;

  @NonNull
  public final RecyclerView rcvHomeList;

  @NonNull
  public final QMUITopBarLayout topbarSelectHome;

  @NonNull
  public final AppCompatTextView tvSaveSelectHome;

  /**
   * Only bind calls this, after confirming that all four views are present.
   */
  private ActivitySelectHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvSaveSelectHome, @NonNull RecyclerView rcvHomeList,
      @NonNull QMUITopBarLayout topbarSelectHome, @NonNull AppCompatTextView tvSaveSelectHome) {
    this.rootView = rootView;
    this.cvSaveSelectHome = cvSaveSelectHome;
    this.rcvHomeList = rcvHomeList;
    this.topbarSelectHome = topbarSelectHome;
    this.tvSaveSelectHome = tvSaveSelectHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attachment happens explicitly
    // below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectHomeBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, on a break, it names the first view not found. For
    // example, if rcvHomeList is absent, id stays R.id.rcvHomeList and the lookups of the top bar
    // and the save text are skipped.
    int id;
    missingId: {
      id = R.id.cvSaveSelectHome;
      CardView cvSaveSelectHome = ViewBindings.findChildViewById(rootView, id);
      if (cvSaveSelectHome == null) {
        break missingId;
      }

      id = R.id.rcvHomeList;
      RecyclerView rcvHomeList = ViewBindings.findChildViewById(rootView, id);
      if (rcvHomeList == null) {
        break missingId;
      }

      id = R.id.topbarSelectHome;
      QMUITopBarLayout topbarSelectHome = ViewBindings.findChildViewById(rootView, id);
      if (topbarSelectHome == null) {
        break missingId;
      }

      id = R.id.tvSaveSelectHome;
      AppCompatTextView tvSaveSelectHome = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveSelectHome == null) {
        break missingId;
      }

      return new ActivitySelectHomeBinding((ConstraintLayout) rootView, cvSaveSelectHome,
          rcvHomeList, topbarSelectHome, tvSaveSelectHome);
    }
    // getResourceName converts the int id to its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
