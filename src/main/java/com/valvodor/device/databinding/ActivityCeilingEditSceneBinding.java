/*
 * Binds the activity_ceiling_edit_scene layout, rooted at a LinearLayoutCompat, to a name row, a
 * top bar and two included layouts exposed as nested bindings. inflate builds the tree and calls
 * bind. bind checks four ids in a fixed order and constructs the object only when all are present.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityCeilingEditSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Both included layouts are exposed as bindings, so callers reach their inner views through
   * lightSetting and saveLayout rather than through ids resolved in this class.
   */
  @NonNull
  public final CeilingLightSettingChunkBinding lightSetting;

  @NonNull
  public final ItemViewEvo nameItem;

  @NonNull
  public final CeilingCommonSaveLayoutBinding saveLayout;

  @NonNull
  public final QMUITopBarLayout topBar;

  private ActivityCeilingEditSceneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CeilingLightSettingChunkBinding lightSetting, @NonNull ItemViewEvo nameItem,
      @NonNull CeilingCommonSaveLayoutBinding saveLayout, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.lightSetting = lightSetting;
    this.nameItem = nameItem;
    this.saveLayout = saveLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCeilingEditSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind receives the layout root, then adds it to parent only
   * on request.
   */
  @NonNull
  public static ActivityCeilingEditSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ceiling_edit_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCeilingEditSceneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.lightSetting;
      View lightSetting = ViewBindings.findChildViewById(rootView, id);
      if (lightSetting == null) {
        break missingId;
      }
      // Wrapping happens right after the null check and before nameItem is searched, so the
      // included layout's own lookups run first.
      CeilingLightSettingChunkBinding binding_lightSetting = CeilingLightSettingChunkBinding.bind(lightSetting);

      id = R.id.nameItem;
      ItemViewEvo nameItem = ViewBindings.findChildViewById(rootView, id);
      if (nameItem == null) {
        break missingId;
      }

      id = R.id.saveLayout;
      View saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }
      CeilingCommonSaveLayoutBinding binding_saveLayout = CeilingCommonSaveLayoutBinding.bind(saveLayout);

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; otherwise the cast throws after all four lookups
      // have succeeded.
      return new ActivityCeilingEditSceneBinding((LinearLayoutCompat) rootView, binding_lightSetting,
          nameItem, binding_saveLayout, topBar);
    }
    // If, say, saveLayout is absent, id was last set to R.id.saveLayout, lightSetting and nameItem
    // have already been found, and topBar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
