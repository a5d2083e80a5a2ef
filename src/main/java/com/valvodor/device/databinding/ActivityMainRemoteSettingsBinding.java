/*
 * Holds typed, non-null references to the views of the activity_main_remote_settings layout, so
 * calling code can reach them without repeated lookups. Both inflate overloads build the view tree
 * from the layout resource and pass its root to bind. bind looks up every required child by id,
 * wraps the included base-info section in its own binding class, and hands everything to the
 * private constructor. Instances are made only through bind, so each public field is final, set
 * exactly once, and points at a view inside the tree returned by getRoot. A missing view, or a
 * root that is not a ConstraintLayout, makes bind throw instead of returning a partly filled
 * object.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.textview.MaterialTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.list.SBTableView;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityMainRemoteSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot with its
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cloudServiceText;

  @NonNull
  public final LinearLayoutCompat firstArea;

  /**
   * A ConstraintLayout Group helper: changing its visibility applies to every view it references
   * in the layout, so a whole set of views can be shown or hidden through this one field.
   */
  @NonNull
  public final Group groupOffline;

  @NonNull
  public final SwitchCompat invateButtonSwitch;

  @NonNull
  public final ItemViewEvo iveEnvData;

  @NonNull
  public final ItemViewEvo iveInfraredAnalysis;

  @NonNull
  public final ItemViewEvo iveOffline;

  /**
   * Not a plain view but the binding of an included layout; its own fields give access to the
   * views inside that section.
   */
  @NonNull
  public final LayoutDeviceBaseInfoV2Binding layoutBaseInfo;

  @NonNull
  public final MaterialTextView mTvKeyVibration;

  @NonNull
  public final MaterialTextView mTvShowInvalidBtn;

  @NonNull
  public final AppCompatImageView questIvAlexa;

  @NonNull
  public final AppCompatImageView questIvGoogle;

  @NonNull
  public final View relativedHubDivider;

  @NonNull
  public final TextView relativedHubTv;

  @NonNull
  public final LinearLayoutCompat secondArea;

  @NonNull
  public final LinearLayout sivAlexa;

  @NonNull
  public final TextView sivDelete;

  @NonNull
  public final LinearLayout sivGoogleHome;

  @NonNull
  public final MaterialTextView sivHistory;

  @NonNull
  public final View sivHistoryDivider;

  @NonNull
  public final FrameLayout sivInvateButton;

  @NonNull
  public final RelativeLayout sivRelativedHub;

  @NonNull
  public final FrameLayout sivVibration;

  @NonNull
  public final SBTableView sivXiaoAi;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final SwitchCompat vibrationSwitch;

  /**
   * Private, so every instance comes from bind, which has already confirmed that none of these
   * arguments is null; the constructor only stores them.
   */
  private ActivityMainRemoteSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cloudServiceText, @NonNull LinearLayoutCompat firstArea,
      @NonNull Group groupOffline, @NonNull SwitchCompat invateButtonSwitch,
      @NonNull ItemViewEvo iveEnvData, @NonNull ItemViewEvo iveInfraredAnalysis,
      @NonNull ItemViewEvo iveOffline, @NonNull LayoutDeviceBaseInfoV2Binding layoutBaseInfo,
      @NonNull MaterialTextView mTvKeyVibration, @NonNull MaterialTextView mTvShowInvalidBtn,
      @NonNull AppCompatImageView questIvAlexa, @NonNull AppCompatImageView questIvGoogle,
      @NonNull View relativedHubDivider, @NonNull TextView relativedHubTv,
      @NonNull LinearLayoutCompat secondArea, @NonNull LinearLayout sivAlexa,
      @NonNull TextView sivDelete, @NonNull LinearLayout sivGoogleHome,
      @NonNull MaterialTextView sivHistory, @NonNull View sivHistoryDivider,
      @NonNull FrameLayout sivInvateButton, @NonNull RelativeLayout sivRelativedHub,
      @NonNull FrameLayout sivVibration, @NonNull SBTableView sivXiaoAi,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvOffline,
      @NonNull SwitchCompat vibrationSwitch) {
    this.rootView = rootView;
    this.cloudServiceText = cloudServiceText;
    this.firstArea = firstArea;
    this.groupOffline = groupOffline;
    this.invateButtonSwitch = invateButtonSwitch;
    this.iveEnvData = iveEnvData;
    this.iveInfraredAnalysis = iveInfraredAnalysis;
    this.iveOffline = iveOffline;
    this.layoutBaseInfo = layoutBaseInfo;
    this.mTvKeyVibration = mTvKeyVibration;
    this.mTvShowInvalidBtn = mTvShowInvalidBtn;
    this.questIvAlexa = questIvAlexa;
    this.questIvGoogle = questIvGoogle;
    this.relativedHubDivider = relativedHubDivider;
    this.relativedHubTv = relativedHubTv;
    this.secondArea = secondArea;
    this.sivAlexa = sivAlexa;
    this.sivDelete = sivDelete;
    this.sivGoogleHome = sivGoogleHome;
    this.sivHistory = sivHistory;
    this.sivHistoryDivider = sivHistoryDivider;
    this.sivInvateButton = sivInvateButton;
    this.sivRelativedHub = sivRelativedHub;
    this.sivVibration = sivVibration;
    this.sivXiaoAi = sivXiaoAi;
    this.topbar = topbar;
    this.tvOffline = tvOffline;
    this.vibrationSwitch = vibrationSwitch;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout rather than the plain
   * View the ViewBinding interface would allow.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainRemoteSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is inflated without any container to
    // derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainRemoteSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach. The parent
    // is still passed so the root's layout parameters are built for that container. Attaching
    // happens separately below, so bind receives the layout root; inflating with attach set to
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_main_remote_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view but expects the root of this layout. It returns only when every listed view
   * is found beneath that root.
   */
  @NonNull
  public static ActivityMainRemoteSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, and any null result breaks out of this
    // labelled block. After the break, id still holds the id of the first view that could not be
    // found, and the code after the block turns it into the error message. Views are checked in
    // the order written here, so only the first missing one is reported.
    missingId: {
      id = R.id.cloudServiceText;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // this id.
      MaterialTextView cloudServiceText = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceText == null) {
        break missingId;
      }

      id = R.id.firstArea;
      LinearLayoutCompat firstArea = ViewBindings.findChildViewById(rootView, id);
      if (firstArea == null) {
        break missingId;
      }

      id = R.id.groupOffline;
      Group groupOffline = ViewBindings.findChildViewById(rootView, id);
      if (groupOffline == null) {
        break missingId;
      }

      id = R.id.invateButtonSwitch;
      SwitchCompat invateButtonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (invateButtonSwitch == null) {
        break missingId;
      }

      id = R.id.iveEnvData;
      ItemViewEvo iveEnvData = ViewBindings.findChildViewById(rootView, id);
      if (iveEnvData == null) {
        break missingId;
      }

      id = R.id.iveInfraredAnalysis;
      ItemViewEvo iveInfraredAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (iveInfraredAnalysis == null) {
        break missingId;
      }

      id = R.id.iveOffline;
      ItemViewEvo iveOffline = ViewBindings.findChildViewById(rootView, id);
      if (iveOffline == null) {
        break missingId;
      }

      id = R.id.layoutBaseInfo;
      // Found as a plain View because it is the root of an included layout; the typed binding is
      // made from it below.
      View layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }
      // Wraps the included section's root in its own binding class. Any checks on that section's
      // children happen inside LayoutDeviceBaseInfoV2Binding.bind, not in this method.
      LayoutDeviceBaseInfoV2Binding binding_layoutBaseInfo = LayoutDeviceBaseInfoV2Binding.bind(layoutBaseInfo);

      id = R.id.mTvKeyVibration;
      MaterialTextView mTvKeyVibration = ViewBindings.findChildViewById(rootView, id);
      if (mTvKeyVibration == null) {
        break missingId;
      }

      id = R.id.mTvShowInvalidBtn;
      MaterialTextView mTvShowInvalidBtn = ViewBindings.findChildViewById(rootView, id);
      if (mTvShowInvalidBtn == null) {
        break missingId;
      }

      id = R.id.questIvAlexa;
      AppCompatImageView questIvAlexa = ViewBindings.findChildViewById(rootView, id);
      if (questIvAlexa == null) {
        break missingId;
      }

      id = R.id.questIvGoogle;
      AppCompatImageView questIvGoogle = ViewBindings.findChildViewById(rootView, id);
      if (questIvGoogle == null) {
        break missingId;
      }

      id = R.id.relativedHubDivider;
      View relativedHubDivider = ViewBindings.findChildViewById(rootView, id);
      if (relativedHubDivider == null) {
        break missingId;
      }

      id = R.id.relativedHubTv;
      TextView relativedHubTv = ViewBindings.findChildViewById(rootView, id);
      if (relativedHubTv == null) {
        break missingId;
      }

      id = R.id.secondArea;
      LinearLayoutCompat secondArea = ViewBindings.findChildViewById(rootView, id);
      if (secondArea == null) {
        break missingId;
      }

      id = R.id.sivAlexa;
      LinearLayout sivAlexa = ViewBindings.findChildViewById(rootView, id);
      if (sivAlexa == null) {
        break missingId;
      }

      id = R.id.sivDelete;
      TextView sivDelete = ViewBindings.findChildViewById(rootView, id);
      if (sivDelete == null) {
        break missingId;
      }

      id = R.id.sivGoogleHome;
      LinearLayout sivGoogleHome = ViewBindings.findChildViewById(rootView, id);
      if (sivGoogleHome == null) {
        break missingId;
      }

      id = R.id.sivHistory;
      MaterialTextView sivHistory = ViewBindings.findChildViewById(rootView, id);
      if (sivHistory == null) {
        break missingId;
      }

      id = R.id.sivHistoryDivider;
      View sivHistoryDivider = ViewBindings.findChildViewById(rootView, id);
      if (sivHistoryDivider == null) {
        break missingId;
      }

      id = R.id.sivInvateButton;
      FrameLayout sivInvateButton = ViewBindings.findChildViewById(rootView, id);
      if (sivInvateButton == null) {
        break missingId;
      }

      id = R.id.sivRelativedHub;
      RelativeLayout sivRelativedHub = ViewBindings.findChildViewById(rootView, id);
      if (sivRelativedHub == null) {
        break missingId;
      }

      id = R.id.sivVibration;
      FrameLayout sivVibration = ViewBindings.findChildViewById(rootView, id);
      if (sivVibration == null) {
        break missingId;
      }

      id = R.id.sivXiaoAi;
      SBTableView sivXiaoAi = ViewBindings.findChildViewById(rootView, id);
      if (sivXiaoAi == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvOffline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.vibrationSwitch;
      SwitchCompat vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout; any other root type makes it throw ClassCastException.
      return new ActivityMainRemoteSettingsBinding((ConstraintLayout) rootView, cloudServiceText,
          firstArea, groupOffline, invateButtonSwitch, iveEnvData, iveInfraredAnalysis, iveOffline,
          binding_layoutBaseInfo, mTvKeyVibration, mTvShowInvalidBtn, questIvAlexa, questIvGoogle,
          relativedHubDivider, relativedHubTv, secondArea, sivAlexa, sivDelete, sivGoogleHome,
          sivHistory, sivHistoryDivider, sivInvateButton, sivRelativedHub, sivVibration, sivXiaoAi,
          topbar, tvOffline, vibrationSwitch);
    }
    // getResourceName turns the saved id into its full "package:type/entry" name. For example, if
    // tvOffline were absent, id would still equal R.id.tvOffline after the break, and the message
    // would end in ":id/tvOffline" after the resource package.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, so a layout that lacks a required view fails at bind time
    // instead of leaving a null in a field marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
