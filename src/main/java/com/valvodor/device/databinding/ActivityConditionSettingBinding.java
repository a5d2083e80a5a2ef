/*
 * Binds the activity_condition_setting layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind finds each required child by id and either returns a binding
 * holding all six or throws, naming the first one it could not find. Callers read the views
 * through the public final fields and the top LinearLayout through getRoot.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityConditionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout autoCarView;

  @NonNull
  public final RecyclerView autoRecclerView;

  @NonNull
  public final LinearLayout manualCarView;

  @NonNull
  public final RecyclerView manualRecclerView;

  @NonNull
  public final QMUITopBarLayout topbarAddBot;

  @NonNull
  public final TextView tvAddActionTip;

  private ActivityConditionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout autoCarView, @NonNull RecyclerView autoRecclerView,
      @NonNull LinearLayout manualCarView, @NonNull RecyclerView manualRecclerView,
      @NonNull QMUITopBarLayout topbarAddBot, @NonNull TextView tvAddActionTip) {
    this.rootView = rootView;
    this.autoCarView = autoCarView;
    this.autoRecclerView = autoRecclerView;
    this.manualCarView = manualCarView;
    this.manualRecclerView = manualRecclerView;
    this.topbarAddBot = topbarAddBot;
    this.tvAddActionTip = tvAddActionTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConditionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching, so the caller must place getRoot in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConditionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand. A non-null parent still supplies
    // layout params to the root. Passing attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.activity_condition_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConditionSettingBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's id.
    int id;
    // Each lookup searches the descendants of rootView, not rootView itself, and the block stops
    // at the first null. For example, if autoCarView is found but autoRecclerView is not, the
    // block ends with id = R.id.autoRecclerView and the last four views are never searched.
    missingId: {
      id = R.id.autoCarView;
      LinearLayout autoCarView = ViewBindings.findChildViewById(rootView, id);
      if (autoCarView == null) {
        break missingId;
      }

      id = R.id.autoRecclerView;
      RecyclerView autoRecclerView = ViewBindings.findChildViewById(rootView, id);
      if (autoRecclerView == null) {
        break missingId;
      }

      id = R.id.manualCarView;
      LinearLayout manualCarView = ViewBindings.findChildViewById(rootView, id);
      if (manualCarView == null) {
        break missingId;
      }

      id = R.id.manualRecclerView;
      RecyclerView manualRecclerView = ViewBindings.findChildViewById(rootView, id);
      if (manualRecclerView == null) {
        break missingId;
      }

      id = R.id.topbarAddBot;
      QMUITopBarLayout topbarAddBot = ViewBindings.findChildViewById(rootView, id);
      if (topbarAddBot == null) {
        break missingId;
      }

      id = R.id.tvAddActionTip;
      TextView tvAddActionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddActionTip == null) {
        break missingId;
      }

      // Reached only when all six views were found; rootView must itself be a LinearLayout or this
      // cast throws ClassCastException.
      return new ActivityConditionSettingBinding((LinearLayout) rootView, autoCarView,
          autoRecclerView, manualCarView, manualRecclerView, topbarAddBot, tvAddActionTip);
    }
    // Turns the int id into a readable name, for example one ending in id/autoRecclerView, so the
    // message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
