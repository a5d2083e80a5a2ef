/*
 * Binds the activity_scene3_light_action_edit layout, whose root is a LinearLayoutCompat, to
 * twenty-four typed fields, one of which is itself a binding. inflate creates the tree and passes
 * its root to bind, which looks up every id in a fixed order and only then calls the private
 * constructor. The saveLayout child is found like the others and then handed to
 * CeilingCommonSaveLayoutBinding.bind, so callers reach its inner views through that nested
 * object. Any id that cannot be found stops bind with a NullPointerException naming the first
 * missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.ui.RCTSlider;
import com.valvodor.common.ui.TextViewSettingItemView;
import com.valvodor.common.widget.CircleImageview;
import com.valvodor.device.impl.striplight.view.ColorSeekBar;

public final class ActivityScene3LightActionEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final TextViewSettingItemView brightnessLayout;

  @NonNull
  public final ConstraintLayout customLayout;

  @NonNull
  public final RadioButton customRb;

  @NonNull
  public final ColorSeekBar cwSeekBar;

  @NonNull
  public final TextViewSettingItemView fadeLayout;

  @NonNull
  public final CircleImageview image1;

  @NonNull
  public final CircleImageview image2;

  @NonNull
  public final CircleImageview image3;

  @NonNull
  public final CircleImageview image4;

  /**
   * Six RadioButton fields are bound here (customRb, lastRb and rb1 to rb4) alongside two
   * RadioGroups; each is found by its own id, independent of which group it sits in.
   */
  @NonNull
  public final RadioButton lastRb;

  @NonNull
  public final View modeLine;

  @NonNull
  public final RadioGroup modeRG;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RCTSlider rctSlider;

  /**
   * Holds a binding object rather than a view: bind wraps the saveLayout child with
   * CeilingCommonSaveLayoutBinding.bind before storing it.
   */
  @NonNull
  public final CeilingCommonSaveLayoutBinding saveLayout;

  @NonNull
  public final TextView sceneName;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView stirpSceneName;

  @NonNull
  public final RadioGroup typeRG;

  /**
   * Private, so an instance exists only once bind has located all twenty-four ids and built the
   * nested save-layout binding.
   */
  private ActivityScene3LightActionEditBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull TextViewSettingItemView brightnessLayout,
      @NonNull ConstraintLayout customLayout, @NonNull RadioButton customRb,
      @NonNull ColorSeekBar cwSeekBar, @NonNull TextViewSettingItemView fadeLayout,
      @NonNull CircleImageview image1, @NonNull CircleImageview image2,
      @NonNull CircleImageview image3, @NonNull CircleImageview image4, @NonNull RadioButton lastRb,
      @NonNull View modeLine, @NonNull RadioGroup modeRG, @NonNull TextView modeText,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull RadioButton rb3,
      @NonNull RadioButton rb4, @NonNull RCTSlider rctSlider,
      @NonNull CeilingCommonSaveLayoutBinding saveLayout, @NonNull TextView sceneName,
      @NonNull ScrollView scrollView, @NonNull TextView stirpSceneName,
      @NonNull RadioGroup typeRG) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.brightnessLayout = brightnessLayout;
    this.customLayout = customLayout;
    this.customRb = customRb;
    this.cwSeekBar = cwSeekBar;
    this.fadeLayout = fadeLayout;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.lastRb = lastRb;
    this.modeLine = modeLine;
    this.modeRG = modeRG;
    this.modeText = modeText;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rctSlider = rctSlider;
    this.saveLayout = saveLayout;
    this.sceneName = sceneName;
    this.scrollView = scrollView;
    this.stirpSceneName = stirpSceneName;
    this.typeRG = typeRG;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScene3LightActionEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to derive layout params during inflation; attachment happens through addView,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityScene3LightActionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scene3_light_action_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayoutCompat; any other type passes every lookup and then fails the
   * cast in the return.
   */
  @NonNull
  public static ActivityScene3LightActionEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and leaving id on
    // the failing lookup for the message below.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.brightnessLayout;
      TextViewSettingItemView brightnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (brightnessLayout == null) {
        break missingId;
      }

      id = R.id.customLayout;
      ConstraintLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.customRb;
      RadioButton customRb = ViewBindings.findChildViewById(rootView, id);
      if (customRb == null) {
        break missingId;
      }

      id = R.id.cwSeekBar;
      ColorSeekBar cwSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (cwSeekBar == null) {
        break missingId;
      }

      id = R.id.fadeLayout;
      TextViewSettingItemView fadeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fadeLayout == null) {
        break missingId;
      }

      id = R.id.image1;
      CircleImageview image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      CircleImageview image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      CircleImageview image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      CircleImageview image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.lastRb;
      RadioButton lastRb = ViewBindings.findChildViewById(rootView, id);
      if (lastRb == null) {
        break missingId;
      }

      id = R.id.modeLine;
      View modeLine = ViewBindings.findChildViewById(rootView, id);
      if (modeLine == null) {
        break missingId;
      }

      id = R.id.modeRG;
      RadioGroup modeRG = ViewBindings.findChildViewById(rootView, id);
      if (modeRG == null) {
        break missingId;
      }

      id = R.id.modeText;
      TextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb4;
      RadioButton rb4 = ViewBindings.findChildViewById(rootView, id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rctSlider;
      RCTSlider rctSlider = ViewBindings.findChildViewById(rootView, id);
      if (rctSlider == null) {
        break missingId;
      }

      // Only the presence of the saveLayout view is checked here; its inner views are resolved by
      // the nested bind on the next line.
      id = R.id.saveLayout;
      View saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind propagates out of
      // this method ahead of any check on sceneName, scrollView, stirpSceneName or typeRG.
      CeilingCommonSaveLayoutBinding binding_saveLayout = CeilingCommonSaveLayoutBinding.bind(saveLayout);

      id = R.id.sceneName;
      TextView sceneName = ViewBindings.findChildViewById(rootView, id);
      if (sceneName == null) {
        break missingId;
      }

      // scrollView is looked up with an id from another package's R class, so the layout must
      // carry that id.
      id = com.tuya.ota.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stirpSceneName;
      TextView stirpSceneName = ViewBindings.findChildViewById(rootView, id);
      if (stirpSceneName == null) {
        break missingId;
      }

      id = R.id.typeRG;
      RadioGroup typeRG = ViewBindings.findChildViewById(rootView, id);
      if (typeRG == null) {
        break missingId;
      }

      // Receives the nested binding, not the raw saveLayout view, in the saveLayout position.
      return new ActivityScene3LightActionEditBinding((LinearLayoutCompat) rootView, appbar,
          brightnessLayout, customLayout, customRb, cwSeekBar, fadeLayout, image1, image2, image3,
          image4, lastRb, modeLine, modeRG, modeText, rb1, rb2, rb3, rb4, rctSlider,
          binding_saveLayout, sceneName, scrollView, stirpSceneName, typeRG);
    }
    // getResourceName gives the id's package:type/entry form, e.g. a missing typeRG produces a
    // message ending in id/typeRG.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
