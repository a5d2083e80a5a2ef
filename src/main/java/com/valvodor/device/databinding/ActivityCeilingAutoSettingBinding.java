/*
 * Binds the activity_ceiling_auto_setting layout, whose root is a ConstraintLayout, to typed
 * fields for nineteen child views. Two of those fields are included layouts exposed as their own
 * binding objects. inflate creates the view tree and defers to bind. bind resolves every child by
 * id in the same order as the fields are declared, converts the two included layouts into nested
 * bindings, and only then constructs the instance through the private constructor. A successful
 * bind therefore guarantees every public field is non-null; any absent id aborts with an exception
 * instead of returning a partly filled object.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.ui.TextViewSettingItemView;

public final class ActivityCeilingAutoSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final LinearLayoutCompat dateLayout;

  @NonNull
  public final TextView desText;

  @NonNull
  public final TextViewSettingItemView firstItem;

  /**
   * A nested binding, not a View: the included chunk's inner views are reached through this object
   * rather than by ids resolved in this class.
   */
  @NonNull
  public final CeilingLightSettingChunkBinding lightSetting;

  @NonNull
  public final RadioButton onlyRb;

  @NonNull
  public final ConstraintLayout repeatLayout;

  @NonNull
  public final RadioButton repeatRb;

  /**
   * Also a nested binding; its inner views are resolved by CeilingCommonSaveLayoutBinding.bind,
   * not here.
   */
  @NonNull
  public final CeilingCommonSaveLayoutBinding saveLayout;

  @NonNull
  public final TextViewSettingItemView secondItem;

  /**
   * tvDay0 to tvDay6 are seven separate fields rather than an array, so code that treats them as a
   * sequence has to list them itself.
   */
  @NonNull
  public final TextView tvDay0;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDay3;

  @NonNull
  public final TextView tvDay4;

  @NonNull
  public final TextView tvDay5;

  @NonNull
  public final TextView tvDay6;

  /**
   * typeRG, onlyRb and repeatRb are looked up independently by id; bind does not check that the
   * two buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup typeRG;

  /**
   * Private so instances come only from bind, which passes views it has already checked for null;
   * the constructor itself only stores them.
   */
  private ActivityCeilingAutoSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull LinearLayoutCompat bottomLayout,
      @NonNull LinearLayoutCompat dateLayout, @NonNull TextView desText,
      @NonNull TextViewSettingItemView firstItem,
      @NonNull CeilingLightSettingChunkBinding lightSetting, @NonNull RadioButton onlyRb,
      @NonNull ConstraintLayout repeatLayout, @NonNull RadioButton repeatRb,
      @NonNull CeilingCommonSaveLayoutBinding saveLayout,
      @NonNull TextViewSettingItemView secondItem, @NonNull TextView tvDay0,
      @NonNull TextView tvDay1, @NonNull TextView tvDay2, @NonNull TextView tvDay3,
      @NonNull TextView tvDay4, @NonNull TextView tvDay5, @NonNull TextView tvDay6,
      @NonNull RadioGroup typeRG) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomLayout = bottomLayout;
    this.dateLayout = dateLayout;
    this.desText = desText;
    this.firstItem = firstItem;
    this.lightSetting = lightSetting;
    this.onlyRb = onlyRb;
    this.repeatLayout = repeatLayout;
    this.repeatRb = repeatRb;
    this.saveLayout = saveLayout;
    this.secondItem = secondItem;
    this.tvDay0 = tvDay0;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
    this.typeRG = typeRG;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCeilingAutoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCeilingAutoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the returned view is always the
    // layout root that bind expects, never the parent.
    View root = inflater.inflate(R.layout.activity_ceiling_auto_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null. The view is added with the layout
      // params generated during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCeilingAutoSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      LinearLayoutCompat dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.desText;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.firstItem;
      TextViewSettingItemView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.lightSetting;
      View lightSetting = ViewBindings.findChildViewById(rootView, id);
      if (lightSetting == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so an error inside the included chunk
      // surfaces even if later ids here are also missing.
      CeilingLightSettingChunkBinding binding_lightSetting = CeilingLightSettingChunkBinding.bind(lightSetting);

      id = R.id.onlyRb;
      RadioButton onlyRb = ViewBindings.findChildViewById(rootView, id);
      if (onlyRb == null) {
        break missingId;
      }

      id = R.id.repeatLayout;
      ConstraintLayout repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }

      id = R.id.repeatRb;
      RadioButton repeatRb = ViewBindings.findChildViewById(rootView, id);
      if (repeatRb == null) {
        break missingId;
      }

      id = R.id.saveLayout;
      View saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }
      CeilingCommonSaveLayoutBinding binding_saveLayout = CeilingCommonSaveLayoutBinding.bind(saveLayout);

      id = R.id.secondItem;
      TextViewSettingItemView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      // The day labels are checked in index order, so if several are missing the lowest-numbered
      // one is the one named in the exception.
      id = R.id.tvDay0;
      TextView tvDay0 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay0 == null) {
        break missingId;
      }

      id = R.id.tvDay1;
      TextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tvDay2;
      TextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tvDay3;
      TextView tvDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tvDay4;
      TextView tvDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.tvDay5;
      TextView tvDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay5 == null) {
        break missingId;
      }

      id = R.id.tvDay6;
      TextView tvDay6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay6 == null) {
        break missingId;
      }

      id = R.id.typeRG;
      RadioGroup typeRG = ViewBindings.findChildViewById(rootView, id);
      if (typeRG == null) {
        break missingId;
      }

      // Casting to ConstraintLayout happens last; a root of another type throws ClassCastException
      // rather than the missing-view exception below.
      return new ActivityCeilingAutoSettingBinding((ConstraintLayout) rootView, appbar, bottomLayout,
          dateLayout, desText, firstItem, binding_lightSetting, onlyRb, repeatLayout, repeatRb,
          binding_saveLayout, secondItem, tvDay0, tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6,
          typeRG);
    }
    // getResourceName turns the numeric id into the package:type/entry form. For example, a
    // missing typeRG yields a message ending in id/typeRG.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
