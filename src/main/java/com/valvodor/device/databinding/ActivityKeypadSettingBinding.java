/*
 * Gives typed access to the twenty-two views of the activity_keypad_setting layout under a
 * ScrollView root. These are eight ItemViewEvo items, two LinearLayoutCompat containers, a
 * ConstraintLayout, a SwitchCompat, three ImageViews and seven TextViews. The two inflate methods
 * build the layout and pass its root to bind. bind resolves every child by id in a fixed order and
 * either returns one holder whose fields are all final or throws naming the first id it could not
 * find. Callers then read the public fields directly; the binding keeps no other state.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityKeypadSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ItemViewEvo alarmItemView;

  @NonNull
  public final ConstraintLayout baseInfoLayout;

  @NonNull
  public final TextView btnBuildTime;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnOTA;

  /**
   * Looked up as a LinearLayoutCompat, unlike the ItemViewEvo fields of similar name. Changing its
   * tag in the layout means changing this type too.
   */
  @NonNull
  public final LinearLayoutCompat cloudItemView;

  @NonNull
  public final ItemViewEvo deviceInfoItemView;

  @NonNull
  public final ItemViewEvo firmwareItemView;

  @NonNull
  public final ItemViewEvo helpItemView;

  /**
   * Must be a SwitchCompat in the layout; the typed lookup in bind rejects any other class.
   */
  @NonNull
  public final SwitchCompat hubSwitch;

  @NonNull
  public final ImageView ivBaseInfoArrow;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivHubHelp;

  @NonNull
  public final ItemViewEvo keyboardItemView;

  @NonNull
  public final ItemViewEvo lightSoundItemView;

  @NonNull
  public final ItemViewEvo linkLockItemView;

  @NonNull
  public final ItemViewEvo lockItemView;

  @NonNull
  public final LinearLayoutCompat settingLayout;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvHubName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRoomName;

  /**
   * Private, so instances come only from bind. bind passes each argument only after a non-null
   * lookup, so every field set here is non-null.
   */
  private ActivityKeypadSettingBinding(@NonNull ScrollView rootView,
      @NonNull ItemViewEvo alarmItemView, @NonNull ConstraintLayout baseInfoLayout,
      @NonNull TextView btnBuildTime, @NonNull TextView btnDelete, @NonNull TextView btnOTA,
      @NonNull LinearLayoutCompat cloudItemView, @NonNull ItemViewEvo deviceInfoItemView,
      @NonNull ItemViewEvo firmwareItemView, @NonNull ItemViewEvo helpItemView,
      @NonNull SwitchCompat hubSwitch, @NonNull ImageView ivBaseInfoArrow, @NonNull ImageView ivCloud,
      @NonNull ImageView ivHubHelp, @NonNull ItemViewEvo keyboardItemView,
      @NonNull ItemViewEvo lightSoundItemView, @NonNull ItemViewEvo linkLockItemView,
      @NonNull ItemViewEvo lockItemView, @NonNull LinearLayoutCompat settingLayout,
      @NonNull TextView tvFamilyName, @NonNull TextView tvHubName, @NonNull TextView tvName,
      @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.alarmItemView = alarmItemView;
    this.baseInfoLayout = baseInfoLayout;
    this.btnBuildTime = btnBuildTime;
    this.btnDelete = btnDelete;
    this.btnOTA = btnOTA;
    this.cloudItemView = cloudItemView;
    this.deviceInfoItemView = deviceInfoItemView;
    this.firmwareItemView = firmwareItemView;
    this.helpItemView = helpItemView;
    this.hubSwitch = hubSwitch;
    this.ivBaseInfoArrow = ivBaseInfoArrow;
    this.ivCloud = ivCloud;
    this.ivHubHelp = ivHubHelp;
    this.keyboardItemView = keyboardItemView;
    this.lightSoundItemView = lightSoundItemView;
    this.linkLockItemView = linkLockItemView;
    this.lockItemView = lockItemView;
    this.settingLayout = settingLayout;
    this.tvFamilyName = tvFamilyName;
    this.tvHubName = tvHubName;
    this.tvName = tvName;
    this.tvRoomName = tvRoomName;
  }

  /**
   * Narrows ViewBinding's View return to ScrollView, so callers can use scroll methods without a
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout params from a container; use the
    // three-argument form when the target parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent, which is
    // what bind needs. A given parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_keypad_setting, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Every break below jumps past the return to the throw, leaving id at the view that was
    // missing. Checks run in alphabetical id order, so only the first gap is reported. If every
    // view through btnOTA exists but cloudItemView does not, the message names cloudItemView even
    // if later ones are absent too.
    missingId: {
      id = R.id.alarmItemView;
      // The generic lookup is cast to the declared class. A view of another type under this id
      // throws ClassCastException instead of taking the break.
      ItemViewEvo alarmItemView = ViewBindings.findChildViewById(rootView, id);
      if (alarmItemView == null) {
        break missingId;
      }

      id = R.id.baseInfoLayout;
      ConstraintLayout baseInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseInfoLayout == null) {
        break missingId;
      }

      id = R.id.btnBuildTime;
      TextView btnBuildTime = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildTime == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnOTA;
      TextView btnOTA = ViewBindings.findChildViewById(rootView, id);
      if (btnOTA == null) {
        break missingId;
      }

      id = R.id.cloudItemView;
      LinearLayoutCompat cloudItemView = ViewBindings.findChildViewById(rootView, id);
      if (cloudItemView == null) {
        break missingId;
      }

      id = R.id.deviceInfoItemView;
      ItemViewEvo deviceInfoItemView = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoItemView == null) {
        break missingId;
      }

      id = R.id.firmwareItemView;
      ItemViewEvo firmwareItemView = ViewBindings.findChildViewById(rootView, id);
      if (firmwareItemView == null) {
        break missingId;
      }

      id = R.id.helpItemView;
      ItemViewEvo helpItemView = ViewBindings.findChildViewById(rootView, id);
      if (helpItemView == null) {
        break missingId;
      }

      id = R.id.hubSwitch;
      // As with every lookup here, a view under this id that is not a SwitchCompat fails the cast
      // rather than returning null.
      SwitchCompat hubSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hubSwitch == null) {
        break missingId;
      }

      id = R.id.ivBaseInfoArrow;
      ImageView ivBaseInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseInfoArrow == null) {
        break missingId;
      }

      id = R.id.ivCloud;
      ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud == null) {
        break missingId;
      }

      id = R.id.ivHubHelp;
      ImageView ivHubHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHubHelp == null) {
        break missingId;
      }

      id = R.id.keyboardItemView;
      ItemViewEvo keyboardItemView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardItemView == null) {
        break missingId;
      }

      id = R.id.lightSoundItemView;
      ItemViewEvo lightSoundItemView = ViewBindings.findChildViewById(rootView, id);
      if (lightSoundItemView == null) {
        break missingId;
      }

      id = R.id.linkLockItemView;
      ItemViewEvo linkLockItemView = ViewBindings.findChildViewById(rootView, id);
      if (linkLockItemView == null) {
        break missingId;
      }

      id = R.id.lockItemView;
      ItemViewEvo lockItemView = ViewBindings.findChildViewById(rootView, id);
      if (lockItemView == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      LinearLayoutCompat settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.tvFamilyName;
      TextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tvHubName;
      TextView tvHubName = ViewBindings.findChildViewById(rootView, id);
      if (tvHubName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      // The ScrollView cast comes last, after all twenty-two children are found, so missing
      // children are reported before a wrong root type.
      return new ActivityKeypadSettingBinding((ScrollView) rootView, alarmItemView, baseInfoLayout,
          btnBuildTime, btnDelete, btnOTA, cloudItemView, deviceInfoItemView, firmwareItemView,
          helpItemView, hubSwitch, ivBaseInfoArrow, ivCloud, ivHubHelp, keyboardItemView,
          lightSoundItemView, linkLockItemView, lockItemView, settingLayout, tvFamilyName, tvHubName,
          tvName, tvRoomName);
    }
    // Converts the int id to its full resource name so the exception shows which layout view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
