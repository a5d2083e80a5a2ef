/*
 * Gives typed access to the views of the preferences layout. inflate builds the view tree from
 * R.layout.activity_preference and passes its root to bind. bind looks up thirteen required
 * children, twelve SBTableView rows plus the QMUI top bar, and hands them with the root to the
 * private constructor. bind returns only a fully populated binding; any absent id throws, naming
 * that id, so field reads after binding need no null checks.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.list.SBTableView;

public final class ActivityPreferenceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot and otherwise not exposed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field except topbar is an SBTableView; the layout must declare each id with a compatible
   * view type, or the assignment of the lookup result in bind fails with ClassCastException.
   */
  @NonNull
  public final SBTableView appNotificationPreferences;

  @NonNull
  public final SBTableView appVersionPref;

  @NonNull
  public final SBTableView btnClearCache;

  @NonNull
  public final SBTableView emailNotificationPreferences;

  @NonNull
  public final SBTableView humidityUnitPref;

  @NonNull
  public final SBTableView languagePref;

  @NonNull
  public final SBTableView openApiPreferences;

  @NonNull
  public final SBTableView permissionSwitchPreferences;

  @NonNull
  public final SBTableView sivDSTime;

  @NonNull
  public final SBTableView sivNightTheme;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final SBTableView unitOfAreaPref;

  @NonNull
  public final SBTableView unitOfTemperaturePref;

  /**
   * Private; only bind calls it, after confirming each argument is non-null, and it stores them as
   * given.
   */
  private ActivityPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SBTableView appNotificationPreferences, @NonNull SBTableView appVersionPref,
      @NonNull SBTableView btnClearCache, @NonNull SBTableView emailNotificationPreferences,
      @NonNull SBTableView humidityUnitPref, @NonNull SBTableView languagePref,
      @NonNull SBTableView openApiPreferences, @NonNull SBTableView permissionSwitchPreferences,
      @NonNull SBTableView sivDSTime, @NonNull SBTableView sivNightTheme,
      @NonNull QMUITopBarLayout topbar, @NonNull SBTableView unitOfAreaPref,
      @NonNull SBTableView unitOfTemperaturePref) {
    this.rootView = rootView;
    this.appNotificationPreferences = appNotificationPreferences;
    this.appVersionPref = appVersionPref;
    this.btnClearCache = btnClearCache;
    this.emailNotificationPreferences = emailNotificationPreferences;
    this.humidityUnitPref = humidityUnitPref;
    this.languagePref = languagePref;
    this.openApiPreferences = openApiPreferences;
    this.permissionSwitchPreferences = permissionSwitchPreferences;
    this.sivDSTime = sivDSTime;
    this.sivNightTheme = sivNightTheme;
    this.topbar = topbar;
    this.unitOfAreaPref = unitOfAreaPref;
    this.unitOfTemperaturePref = unitOfTemperaturePref;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the layout root, which bind needs; attaching,
    // if asked for, is done next by addView.
    View root = inflater.inflate(R.layout.activity_preference, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because attachToParent being true leads straight to addView
      // on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreferenceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups assign id first and run in fixed order, so a break carries the first missing id out
    // of the block; with the first twelve views present and unit_of_temperature_pref absent, only
    // the last check breaks and that id is reported.
    missingId: {
      id = R.id.appNotificationPreferences;
      SBTableView appNotificationPreferences = ViewBindings.findChildViewById(rootView, id);
      if (appNotificationPreferences == null) {
        break missingId;
      }

      // Ids mix styles: snake_case ids like app_version_pref become camelCase fields like
      // appVersionPref, while camelCase ids keep their name.
      id = R.id.app_version_pref;
      SBTableView appVersionPref = ViewBindings.findChildViewById(rootView, id);
      if (appVersionPref == null) {
        break missingId;
      }

      id = R.id.btnClearCache;
      SBTableView btnClearCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCache == null) {
        break missingId;
      }

      id = R.id.emailNotificationPreferences;
      SBTableView emailNotificationPreferences = ViewBindings.findChildViewById(rootView, id);
      if (emailNotificationPreferences == null) {
        break missingId;
      }

      id = R.id.humidityUnitPref;
      SBTableView humidityUnitPref = ViewBindings.findChildViewById(rootView, id);
      if (humidityUnitPref == null) {
        break missingId;
      }

      id = R.id.language_pref;
      SBTableView languagePref = ViewBindings.findChildViewById(rootView, id);
      if (languagePref == null) {
        break missingId;
      }

      id = R.id.open_api_preferences;
      SBTableView openApiPreferences = ViewBindings.findChildViewById(rootView, id);
      if (openApiPreferences == null) {
        break missingId;
      }

      id = R.id.permission_switch_preferences;
      SBTableView permissionSwitchPreferences = ViewBindings.findChildViewById(rootView, id);
      if (permissionSwitchPreferences == null) {
        break missingId;
      }

      id = R.id.sivDSTime;
      SBTableView sivDSTime = ViewBindings.findChildViewById(rootView, id);
      if (sivDSTime == null) {
        break missingId;
      }

      id = R.id.sivNightTheme;
      SBTableView sivNightTheme = ViewBindings.findChildViewById(rootView, id);
      if (sivNightTheme == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.unit_of_area_pref;
      SBTableView unitOfAreaPref = ViewBindings.findChildViewById(rootView, id);
      if (unitOfAreaPref == null) {
        break missingId;
      }

      id = R.id.unit_of_temperature_pref;
      SBTableView unitOfTemperaturePref = ViewBindings.findChildViewById(rootView, id);
      if (unitOfTemperaturePref == null) {
        break missingId;
      }

      // Cast needs the layout's top element to be a ConstraintLayout; otherwise ClassCastException
      // is thrown before any binding exists.
      return new ActivityPreferenceBinding((ConstraintLayout) rootView, appNotificationPreferences,
          appVersionPref, btnClearCache, emailNotificationPreferences, humidityUnitPref,
          languagePref, openApiPreferences, permissionSwitchPreferences, sivDSTime, sivNightTheme,
          topbar, unitOfAreaPref, unitOfTemperaturePref);
    }
    // Runs only after a break; getResourceName converts the int id into its readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
