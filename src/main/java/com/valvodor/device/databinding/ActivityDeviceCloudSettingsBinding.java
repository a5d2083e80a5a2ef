/*
 * Binds the activity_device_cloud_settings layout, whose ConstraintLayout root holds fifteen
 * required children, to typed public fields. The two inflate overloads create the root and pass it
 * to bind. bind finds every child by ID in a fixed order and calls the private constructor only
 * when all fifteen exist; the constructor fills the final fields once. The first missing child
 * stops the search and raises an exception naming its resource ID, so a layout edit that drops or
 * renames any of these IDs makes every bind of this layout fail.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityDeviceCloudSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clErrorInfo;

  @NonNull
  public final ConstraintLayout clSwitch;

  @NonNull
  public final RecyclerView cloudServiceRecyclerView;

  @NonNull
  public final SwitchCompat cloudServiceSwitch;

  @NonNull
  public final AppCompatTextView cloudServiceText;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final AppCompatImageView ivCloudService;

  /**
   * Typed as plain View, so a widget of any class under this ID satisfies bind, and callers get
   * only View methods through this field.
   */
  @NonNull
  public final View ivTriAngle;

  @NonNull
  public final LinearLayout llHubHeader;

  @NonNull
  public final ItemViewEvo rlHubIdPart;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvServiceTitle;

  /**
   * Held as the ViewStub itself, so this field keeps pointing at the stub and not at whatever view
   * the stub later inflates.
   */
  @NonNull
  public final ViewStub vsNoHub;

  /**
   * Only bind calls this, after all fifteen lookups succeeded, so no field is ever null.
   */
  private ActivityDeviceCloudSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clErrorInfo, @NonNull ConstraintLayout clSwitch,
      @NonNull RecyclerView cloudServiceRecyclerView, @NonNull SwitchCompat cloudServiceSwitch,
      @NonNull AppCompatTextView cloudServiceText, @NonNull FrameLayout flHeader,
      @NonNull ImageView ivAbout, @NonNull AppCompatImageView ivCloudService,
      @NonNull View ivTriAngle, @NonNull LinearLayout llHubHeader, @NonNull ItemViewEvo rlHubIdPart,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvErrorMsg,
      @NonNull TextView tvServiceTitle, @NonNull ViewStub vsNoHub) {
    this.rootView = rootView;
    this.clErrorInfo = clErrorInfo;
    this.clSwitch = clSwitch;
    this.cloudServiceRecyclerView = cloudServiceRecyclerView;
    this.cloudServiceSwitch = cloudServiceSwitch;
    this.cloudServiceText = cloudServiceText;
    this.flHeader = flHeader;
    this.ivAbout = ivAbout;
    this.ivCloudService = ivCloudService;
    this.ivTriAngle = ivTriAngle;
    this.llHubHeader = llHubHeader;
    this.rlHubIdPart = rlHubIdPart;
    this.topbar = topbar;
    this.tvErrorMsg = tvErrorMsg;
    this.tvServiceTitle = tvServiceTitle;
    this.vsNoHub = vsNoHub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceCloudSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root carries no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceCloudSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; the addView below does the attaching and needs
    // parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.activity_device_cloud_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceCloudSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break jumps to the error lines with id left at the failed lookup; only a full run
    // reaches the return.
    missingId: {
      id = R.id.clErrorInfo;
      // Assignment casts the generic result, so a view of the wrong class under this ID throws
      // ClassCastException rather than breaking out.
      ConstraintLayout clErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (clErrorInfo == null) {
        break missingId;
      }

      id = R.id.clSwitch;
      ConstraintLayout clSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clSwitch == null) {
        break missingId;
      }

      // The resource IDs here use underscores while the fields are camel case, so a layout rename
      // must keep cloud_service_recycler_view, cloud_service_switch and cloud_service_text spelled
      // as written here.
      id = R.id.cloud_service_recycler_view;
      RecyclerView cloudServiceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceRecyclerView == null) {
        break missingId;
      }

      id = R.id.cloud_service_switch;
      SwitchCompat cloudServiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceSwitch == null) {
        break missingId;
      }

      id = R.id.cloud_service_text;
      AppCompatTextView cloudServiceText = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceText == null) {
        break missingId;
      }

      id = R.id.flHeader;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.ivAbout;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.ivCloudService;
      AppCompatImageView ivCloudService = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudService == null) {
        break missingId;
      }

      id = R.id.ivTriAngle;
      View ivTriAngle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriAngle == null) {
        break missingId;
      }

      id = R.id.llHubHeader;
      LinearLayout llHubHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHubHeader == null) {
        break missingId;
      }

      id = R.id.rlHubIdPart;
      ItemViewEvo rlHubIdPart = ViewBindings.findChildViewById(rootView, id);
      if (rlHubIdPart == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvServiceTitle;
      TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      id = R.id.vsNoHub;
      ViewStub vsNoHub = ViewBindings.findChildViewById(rootView, id);
      if (vsNoHub == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails here even after all
      // fifteen children were found.
      return new ActivityDeviceCloudSettingsBinding((ConstraintLayout) rootView, clErrorInfo,
          clSwitch, cloudServiceRecyclerView, cloudServiceSwitch, cloudServiceText, flHeader,
          ivAbout, ivCloudService, ivTriAngle, llHubHeader, rlHubIdPart, topbar, tvErrorMsg,
          tvServiceTitle, vsNoHub);
    }
    // For example, if tvErrorMsg and vsNoHub are both gone, the message names only tvErrorMsg, in
    // package:type/name form, since lookups stop at the first absence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
