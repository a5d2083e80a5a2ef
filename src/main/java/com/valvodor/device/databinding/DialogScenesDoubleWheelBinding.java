/*
 * Binds the scenes double-wheel dialog: two WheelView option lists, a center text, a nested
 * ConstraintLayout, and title, cancel and confirm texts, all under a LinearLayout root. inflate
 * expands the layout and calls bind. bind finds the seven children one after another and returns a
 * binding only when each is present. Otherwise it throws with the resource name of the first
 * missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.wheeldialog.WheelView;

public final class DialogScenesDoubleWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout rlTime;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wvOptionList1;

  @NonNull
  public final WheelView wvOptionList2;

  private DialogScenesDoubleWheelBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull ConstraintLayout rlTime, @NonNull TextView tvCenter,
      @NonNull TextView tvTitle, @NonNull WheelView wvOptionList1,
      @NonNull WheelView wvOptionList2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.rlTime = rlTime;
    this.tvCenter = tvCenter;
    this.tvTitle = tvTitle;
    this.wvOptionList1 = wvOptionList1;
    this.wvOptionList2 = wvOptionList2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScenesDoubleWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScenesDoubleWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root. The parent, if given,
    // only shapes its layout params until the addView below runs.
    View root = inflater.inflate(R.layout.dialog_scenes_double_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScenesDoubleWheelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // rlTime is a nested container found by id like the leaf views. Every other lookup also
      // starts at rootView, not at rlTime, so moving a view in or out of this container does not
      // affect bind.
      id = R.id.rlTime;
      ConstraintLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tvCenter;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both option lists share the WheelView type. If their ids were swapped in the layout, bind
      // would still succeed, but each field would then refer to the other list.
      id = R.id.wvOptionList1;
      WheelView wvOptionList1 = ViewBindings.findChildViewById(rootView, id);
      if (wvOptionList1 == null) {
        break missingId;
      }

      id = R.id.wvOptionList2;
      WheelView wvOptionList2 = ViewBindings.findChildViewById(rootView, id);
      if (wvOptionList2 == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded. The cast requires the top element to be a
      // LinearLayout, matching getRoot's type.
      return new DialogScenesDoubleWheelBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          rlTime, tvCenter, tvTitle, wvOptionList1, wvOptionList2);
    }
    // Only a break reaches this point. getResourceName turns the saved id into its name for the
    // message and throws Resources.NotFoundException itself for an id these resources do not hold.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
