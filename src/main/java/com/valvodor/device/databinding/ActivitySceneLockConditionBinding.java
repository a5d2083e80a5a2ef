/*
 * Binds the views of the activity_scene_lock_condition layout to typed public fields. An inflate
 * overload inflates the layout and passes its root to bind, or a caller runs bind on a view
 * already holding this layout. bind finds eleven required children by ID in a fixed order and
 * either builds the binding or throws naming the first ID missing. Each RelativeLayout field has a
 * View field with the same suffix; the binding doesn't link them, so any pairing is up to the
 * caller.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivitySceneLockConditionBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the incoming view to ConstraintLayout, so the layout's
   * root has to be that type or the cast fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  /**
   * The five rl fields share one type and are found separately. A caller that treats them as a
   * group must handle each field on its own.
   */
  @NonNull
  public final RelativeLayout rlClosed;

  @NonNull
  public final RelativeLayout rlLocked;

  @NonNull
  public final RelativeLayout rlNightLatch;

  @NonNull
  public final RelativeLayout rlOpened;

  @NonNull
  public final RelativeLayout rlUnlocked;

  /**
   * The five view fields are typed only as View, so callers get the base View API and need a cast
   * for anything more.
   */
  @NonNull
  public final View viewClosed;

  @NonNull
  public final View viewLocked;

  @NonNull
  public final View viewNightLatch;

  @NonNull
  public final View viewOpened;

  @NonNull
  public final View viewUnlocked;

  private ActivitySceneLockConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull RelativeLayout rlClosed,
      @NonNull RelativeLayout rlLocked, @NonNull RelativeLayout rlNightLatch,
      @NonNull RelativeLayout rlOpened, @NonNull RelativeLayout rlUnlocked,
      @NonNull View viewClosed, @NonNull View viewLocked, @NonNull View viewNightLatch,
      @NonNull View viewOpened, @NonNull View viewUnlocked) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rlClosed = rlClosed;
    this.rlLocked = rlLocked;
    this.rlNightLatch = rlNightLatch;
    this.rlOpened = rlOpened;
    this.rlUnlocked = rlUnlocked;
    this.viewClosed = viewClosed;
    this.viewLocked = viewLocked;
    this.viewNightLatch = viewNightLatch;
    this.viewOpened = viewOpened;
    this.viewUnlocked = viewUnlocked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneLockConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach. When attachToParent is true, addView does it, so bind
   * always gets the layout's own root. parent must not be null in that case.
   */
  @NonNull
  public static ActivitySceneLockConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scene_lock_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneLockConditionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break happens it still holds the ID that was not found.
    int id;
    // Any null lookup breaks out of this labeled block, skips the constructor and goes to the
    // throw. The return runs only when all eleven children were found.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.rlClosed;
      RelativeLayout rlClosed = ViewBindings.findChildViewById(rootView, R.id.rlClosed);
      if (rlClosed == null) {
        break missingId;
      }

      id = R.id.rlLocked;
      RelativeLayout rlLocked = ViewBindings.findChildViewById(rootView, R.id.rlLocked);
      if (rlLocked == null) {
        break missingId;
      }

      id = R.id.rlNightLatch;
      RelativeLayout rlNightLatch = ViewBindings.findChildViewById(rootView, R.id.rlNightLatch);
      if (rlNightLatch == null) {
        break missingId;
      }

      id = R.id.rlOpened;
      RelativeLayout rlOpened = ViewBindings.findChildViewById(rootView, R.id.rlOpened);
      if (rlOpened == null) {
        break missingId;
      }

      id = R.id.rlUnlocked;
      RelativeLayout rlUnlocked = ViewBindings.findChildViewById(rootView, R.id.rlUnlocked);
      if (rlUnlocked == null) {
        break missingId;
      }

      id = R.id.viewClosed;
      View viewClosed = ViewBindings.findChildViewById(rootView, R.id.viewClosed);
      if (viewClosed == null) {
        break missingId;
      }

      id = R.id.viewLocked;
      View viewLocked = ViewBindings.findChildViewById(rootView, R.id.viewLocked);
      if (viewLocked == null) {
        break missingId;
      }

      id = R.id.viewNightLatch;
      View viewNightLatch = ViewBindings.findChildViewById(rootView, R.id.viewNightLatch);
      if (viewNightLatch == null) {
        break missingId;
      }

      id = R.id.viewOpened;
      View viewOpened = ViewBindings.findChildViewById(rootView, R.id.viewOpened);
      if (viewOpened == null) {
        break missingId;
      }

      id = R.id.viewUnlocked;
      View viewUnlocked = ViewBindings.findChildViewById(rootView, R.id.viewUnlocked);
      if (viewUnlocked == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. A new view needs a field, a parameter,
      // a lookup block and an argument here, kept in the same order.
      return new ActivitySceneLockConditionBinding((ConstraintLayout) rootView, appbar, rlClosed,
          rlLocked, rlNightLatch, rlOpened, rlUnlocked, viewClosed, viewLocked, viewNightLatch,
          viewOpened, viewUnlocked);
    }
    // getResourceName gives the package:type/entry name of the failed ID. For example, a layout
    // without viewUnlocked fails with a message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
