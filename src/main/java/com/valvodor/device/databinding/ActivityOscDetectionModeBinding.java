/*
 * Holds typed references to the views of the activity_osc_detection_mode layout, including a
 * nested binding for an included sub-layout. inflate creates that layout and passes its root to
 * bind, which looks up ten child views by id in turn and gives them to the private constructor.
 * For llCustomSeek, bind finds the view and wraps it with
 * LayoutOscDetectionModeCustomBinding.bind, so that part's children are reached through the nested
 * binding. A missing id ends the lookups and throws a NullPointerException naming it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityOscDetectionModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final FrameLayout flButton;

  /**
   * This is a binding object rather than a View; its own root is the view found under
   * R.id.llCustomSeek.
   */
  @NonNull
  public final LayoutOscDetectionModeCustomBinding llCustomSeek;

  @NonNull
  public final ItemViewEvo sivBatterySaving;

  @NonNull
  public final ItemViewEvo sivModeCustom;

  @NonNull
  public final ItemViewEvo sivMoreProtect;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvBatteryTips;

  @NonNull
  public final TextView tvBsDesc;

  @NonNull
  public final TextView tvMpDesc;

  /**
   * Only bind calls this, with every argument already null-checked; the root is stored as its
   * concrete ConstraintLayout type.
   */
  private ActivityOscDetectionModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull FrameLayout flButton,
      @NonNull LayoutOscDetectionModeCustomBinding llCustomSeek,
      @NonNull ItemViewEvo sivBatterySaving, @NonNull ItemViewEvo sivModeCustom,
      @NonNull ItemViewEvo sivMoreProtect, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvBatteryTips, @NonNull TextView tvBsDesc, @NonNull TextView tvMpDesc) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.flButton = flButton;
    this.llCustomSeek = llCustomSeek;
    this.sivBatterySaving = sivBatterySaving;
    this.sivModeCustom = sivModeCustom;
    this.sivMoreProtect = sivMoreProtect;
    this.topbar = topbar;
    this.tvBatteryTips = tvBatteryTips;
    this.tvBsDesc = tvBsDesc;
    this.tvMpDesc = tvMpDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOscDetectionModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOscDetectionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the layout root is returned and handed to bind; a
    // non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_osc_detection_mode, parent, false);
    // A true flag needs a non-null parent, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOscDetectionModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below, and id still holds the id that
    // was not found.
    missingId: {
      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.flButton;
      FrameLayout flButton = ViewBindings.findChildViewById(rootView, id);
      if (flButton == null) {
        break missingId;
      }

      id = R.id.llCustomSeek;
      // Looked up as a plain View because only the id's presence is checked here; the nested bind
      // decides what the included layout must contain.
      View llCustomSeek = ViewBindings.findChildViewById(rootView, id);
      if (llCustomSeek == null) {
        break missingId;
      }
      // Binding happens right after the null check, so any failure raised by the nested bind comes
      // before the remaining ids here are checked.
      LayoutOscDetectionModeCustomBinding binding_llCustomSeek = LayoutOscDetectionModeCustomBinding.bind(llCustomSeek);

      id = R.id.sivBatterySaving;
      ItemViewEvo sivBatterySaving = ViewBindings.findChildViewById(rootView, id);
      if (sivBatterySaving == null) {
        break missingId;
      }

      id = R.id.sivModeCustom;
      ItemViewEvo sivModeCustom = ViewBindings.findChildViewById(rootView, id);
      if (sivModeCustom == null) {
        break missingId;
      }

      id = R.id.sivMoreProtect;
      ItemViewEvo sivMoreProtect = ViewBindings.findChildViewById(rootView, id);
      if (sivMoreProtect == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvBatteryTips;
      TextView tvBatteryTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryTips == null) {
        break missingId;
      }

      id = R.id.tvBsDesc;
      TextView tvBsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBsDesc == null) {
        break missingId;
      }

      id = R.id.tvMpDesc;
      TextView tvMpDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMpDesc == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new ActivityOscDetectionModeBinding((ConstraintLayout) rootView, btnSave, flButton,
          binding_llCustomSeek, sivBatterySaving, sivModeCustom, sivMoreProtect, topbar,
          tvBatteryTips, tvBsDesc, tvMpDesc);
    }
    // Converts the failing numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
