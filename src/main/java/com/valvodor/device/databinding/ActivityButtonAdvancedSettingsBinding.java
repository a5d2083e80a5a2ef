/*
 * Binds the button advanced settings layout, a ConstraintLayout root with two SBTableView items
 * and a LinearLayoutCompat, to final fields. inflate builds the tree and then calls bind. bind
 * checks the three IDs in order and throws on the first one missing, so a returned binding always
 * has all three.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.milebex.ui.list.SBTableView;

public final class ActivityButtonAdvancedSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SBTableView lightItem;

  @NonNull
  public final LinearLayoutCompat llSettings;

  @NonNull
  public final SBTableView voiceItem;

  private ActivityButtonAdvancedSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SBTableView lightItem, @NonNull LinearLayoutCompat llSettings,
      @NonNull SBTableView voiceItem) {
    this.rootView = rootView;
    this.lightItem = lightItem;
    this.llSettings = llSettings;
    this.voiceItem = voiceItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityButtonAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityButtonAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not the parent.
    // Attaching is done separately, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_button_advanced_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityButtonAdvancedSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.lightItem;
      SBTableView lightItem = ViewBindings.findChildViewById(rootView, id);
      if (lightItem == null) {
        break missingId;
      }

      id = R.id.llSettings;
      LinearLayoutCompat llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.voiceItem;
      SBTableView voiceItem = ViewBindings.findChildViewById(rootView, id);
      if (voiceItem == null) {
        break missingId;
      }

      // Every lookup has passed at this point. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityButtonAdvancedSettingsBinding((ConstraintLayout) rootView, lightItem,
          llSettings, voiceItem);
    }
    // id names the first view not found. If llSettings is missing, the search stops there,
    // voiceItem is never checked, and the message ends with ":id/llSettings".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
