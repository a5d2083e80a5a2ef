/*
 * Gives typed access to the children of the view_panel_water_heater_content layout. Both inflate
 * overloads inflate that layout and pass its root to bind. bind finds each required child by ID
 * and hands them all to the private constructor. Each public field is final and set once, so a
 * binding keeps the same view references for its whole life. If any listed child is absent, bind
 * throws and no binding is created.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.remote.view.LevelProgressBar;

/**
 * Instances come only from bind, because the constructor is private, so every field has been
 * checked for null before an object exists. The class holds no state beyond these view references.
 */
public final class ViewPanelWaterHeaterContentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clWHMode;

  @NonNull
  public final ConstraintLayout clWHPower;

  @NonNull
  public final ConstraintLayout clWaterHeaterTemp;

  @NonNull
  public final AppCompatImageView ivCircleWHSignNor;

  @NonNull
  public final AppCompatImageView ivCircleWHSignSel;

  @NonNull
  public final AppCompatImageView ivPowerOff;

  @NonNull
  public final AppCompatImageView ivPowerOn;

  /**
   * ivWHMode1 through ivWHMode5 are five separate fields rather than an array, so code that treats
   * the modes as a set has to name each one.
   */
  @NonNull
  public final AppCompatImageView ivWHMode1;

  @NonNull
  public final AppCompatImageView ivWHMode2;

  @NonNull
  public final AppCompatImageView ivWHMode3;

  @NonNull
  public final AppCompatImageView ivWHMode4;

  @NonNull
  public final AppCompatImageView ivWHMode5;

  @NonNull
  public final AppCompatImageView ivWHPowerOnOff;

  @NonNull
  public final AppCompatImageView ivWHTempLess;

  @NonNull
  public final AppCompatImageView ivWHTempPlus;

  /**
   * bind assigns the view it finds to this declared type. The layout element with this ID must
   * therefore be this class or a subclass, or a ClassCastException is thrown. The same rule holds
   * for every typed field here.
   */
  @NonNull
  public final LevelProgressBar lpbRemote;

  @NonNull
  public final AppCompatTextView tvRemoteTVIndex;

  @NonNull
  public final AppCompatTextView tvWheaterTagHeat;

  @NonNull
  public final AppCompatTextView tvWheaterTagKeepWarm;

  @NonNull
  public final AppCompatTextView tvWheaterTagMode;

  @NonNull
  public final AppCompatTextView tvWheaterTagOff;

  @NonNull
  public final AppCompatTextView tvWheaterTagOn;

  @NonNull
  public final AppCompatTextView tvWheaterTagPower;

  @NonNull
  public final AppCompatTextView tvWheaterTagSchedule;

  @NonNull
  public final AppCompatTextView tvWheaterTagTempAdd;

  @NonNull
  public final AppCompatTextView tvWheaterTagTempDelete;

  @NonNull
  public final AppCompatTextView tvWheaterTagTime;

  /**
   * Takes the root followed by the 28 children in field order. bind is the only caller, so adding
   * a view means adding a field, a parameter here, an assignment below and a lookup in bind, all
   * in the same order.
   */
  private ViewPanelWaterHeaterContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clWHMode,
      @NonNull ConstraintLayout clWHPower, @NonNull ConstraintLayout clWaterHeaterTemp,
      @NonNull AppCompatImageView ivCircleWHSignNor,
      @NonNull AppCompatImageView ivCircleWHSignSel, @NonNull AppCompatImageView ivPowerOff,
      @NonNull AppCompatImageView ivPowerOn, @NonNull AppCompatImageView ivWHMode1,
      @NonNull AppCompatImageView ivWHMode2, @NonNull AppCompatImageView ivWHMode3,
      @NonNull AppCompatImageView ivWHMode4, @NonNull AppCompatImageView ivWHMode5,
      @NonNull AppCompatImageView ivWHPowerOnOff, @NonNull AppCompatImageView ivWHTempLess,
      @NonNull AppCompatImageView ivWHTempPlus, @NonNull LevelProgressBar lpbRemote,
      @NonNull AppCompatTextView tvRemoteTVIndex, @NonNull AppCompatTextView tvWheaterTagHeat,
      @NonNull AppCompatTextView tvWheaterTagKeepWarm, @NonNull AppCompatTextView tvWheaterTagMode,
      @NonNull AppCompatTextView tvWheaterTagOff, @NonNull AppCompatTextView tvWheaterTagOn,
      @NonNull AppCompatTextView tvWheaterTagPower, @NonNull AppCompatTextView tvWheaterTagSchedule,
      @NonNull AppCompatTextView tvWheaterTagTempAdd,
      @NonNull AppCompatTextView tvWheaterTagTempDelete,
      @NonNull AppCompatTextView tvWheaterTagTime) {
    // The assignments do no null checks. The @NonNull annotations are not enforced at runtime, so
    // non-null values rely on bind having checked every view.
    this.rootView = rootView;
    this.cardView = cardView;
    this.clWHMode = clWHMode;
    this.clWHPower = clWHPower;
    this.clWaterHeaterTemp = clWaterHeaterTemp;
    this.ivCircleWHSignNor = ivCircleWHSignNor;
    this.ivCircleWHSignSel = ivCircleWHSignSel;
    this.ivPowerOff = ivPowerOff;
    this.ivPowerOn = ivPowerOn;
    this.ivWHMode1 = ivWHMode1;
    this.ivWHMode2 = ivWHMode2;
    this.ivWHMode3 = ivWHMode3;
    this.ivWHMode4 = ivWHMode4;
    this.ivWHMode5 = ivWHMode5;
    this.ivWHPowerOnOff = ivWHPowerOnOff;
    this.ivWHTempLess = ivWHTempLess;
    this.ivWHTempPlus = ivWHTempPlus;
    this.lpbRemote = lpbRemote;
    this.tvRemoteTVIndex = tvRemoteTVIndex;
    this.tvWheaterTagHeat = tvWheaterTagHeat;
    this.tvWheaterTagKeepWarm = tvWheaterTagKeepWarm;
    this.tvWheaterTagMode = tvWheaterTagMode;
    this.tvWheaterTagOff = tvWheaterTagOff;
    this.tvWheaterTagOn = tvWheaterTagOn;
    this.tvWheaterTagPower = tvWheaterTagPower;
    this.tvWheaterTagSchedule = tvWheaterTagSchedule;
    this.tvWheaterTagTempAdd = tvWheaterTagTempAdd;
    this.tvWheaterTagTempDelete = tvWheaterTagTempDelete;
    this.tvWheaterTagTime = tvWheaterTagTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call. For a binding made by inflate, this is the
    // freshly inflated layout root.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * the root is not attached. The caller must add it to a parent to show it.
   */
  @NonNull
  public static ViewPanelWaterHeaterContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call throws a NullPointerException.
   */
  @NonNull
  public static ViewPanelWaterHeaterContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent is used only to build the root's LayoutParams. With true, the
    // inflater would return parent rather than the layout root, and bind would search the wrong
    // view. Attaching is therefore done separately below.
    View root = inflater.inflate(R.layout.view_panel_water_heater_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any already inflated view. rootView must be a ConstraintLayout for the final cast,
   * and each child must match its field's type.
   */
  @NonNull
  public static ViewPanelWaterHeaterContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the ID
    // that failed. For example, if cardView is found but clWHMode is not, id equals R.id.clWHMode
    // at the throw.
    missingId: {
      id = R.id.cardView;
      // The search covers the views below rootView, not rootView itself. If rootView is not a
      // ViewGroup, every lookup fails and cardView, the first, is the one reported.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clWHMode;
      ConstraintLayout clWHMode = ViewBindings.findChildViewById(rootView, id);
      if (clWHMode == null) {
        break missingId;
      }

      id = R.id.clWHPower;
      ConstraintLayout clWHPower = ViewBindings.findChildViewById(rootView, id);
      if (clWHPower == null) {
        break missingId;
      }

      id = R.id.clWaterHeaterTemp;
      ConstraintLayout clWaterHeaterTemp = ViewBindings.findChildViewById(rootView, id);
      if (clWaterHeaterTemp == null) {
        break missingId;
      }

      // The resource IDs use underscores (iv_CircleWHSignNor) while the field names drop them.
      // Renaming an ID in the layout means changing the R.id reference here.
      id = R.id.iv_CircleWHSignNor;
      AppCompatImageView ivCircleWHSignNor = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleWHSignNor == null) {
        break missingId;
      }

      id = R.id.iv_CircleWHSignSel;
      AppCompatImageView ivCircleWHSignSel = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleWHSignSel == null) {
        break missingId;
      }

      id = R.id.iv_PowerOff;
      AppCompatImageView ivPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerOff == null) {
        break missingId;
      }

      id = R.id.iv_PowerOn;
      AppCompatImageView ivPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerOn == null) {
        break missingId;
      }

      id = R.id.iv_WHMode1;
      AppCompatImageView ivWHMode1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWHMode1 == null) {
        break missingId;
      }

      id = R.id.iv_WHMode2;
      AppCompatImageView ivWHMode2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWHMode2 == null) {
        break missingId;
      }

      id = R.id.iv_WHMode3;
      AppCompatImageView ivWHMode3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWHMode3 == null) {
        break missingId;
      }

      id = R.id.iv_WHMode4;
      AppCompatImageView ivWHMode4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWHMode4 == null) {
        break missingId;
      }

      id = R.id.iv_WHMode5;
      AppCompatImageView ivWHMode5 = ViewBindings.findChildViewById(rootView, id);
      if (ivWHMode5 == null) {
        break missingId;
      }

      id = R.id.iv_WHPowerOnOff;
      AppCompatImageView ivWHPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivWHPowerOnOff == null) {
        break missingId;
      }

      id = R.id.iv_WHTempLess;
      AppCompatImageView ivWHTempLess = ViewBindings.findChildViewById(rootView, id);
      if (ivWHTempLess == null) {
        break missingId;
      }

      id = R.id.iv_WHTempPlus;
      AppCompatImageView ivWHTempPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivWHTempPlus == null) {
        break missingId;
      }

      id = R.id.lpbRemote;
      LevelProgressBar lpbRemote = ViewBindings.findChildViewById(rootView, id);
      if (lpbRemote == null) {
        break missingId;
      }

      id = R.id.tvRemoteTVIndex;
      AppCompatTextView tvRemoteTVIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteTVIndex == null) {
        break missingId;
      }

      id = R.id.tv_WheaterTagHeat;
      AppCompatTextView tvWheaterTagHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagHeat == null) {
        break missingId;
      }

      id = R.id.tv_WheaterTagKeepWarm;
      AppCompatTextView tvWheaterTagKeepWarm = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagKeepWarm == null) {
        break missingId;
      }

      id = R.id.tv_WheaterTagMode;
      AppCompatTextView tvWheaterTagMode = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagMode == null) {
        break missingId;
      }

      id = R.id.tv_WheaterTagOff;
      AppCompatTextView tvWheaterTagOff = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagOff == null) {
        break missingId;
      }

      id = R.id.tv_WheaterTagOn;
      AppCompatTextView tvWheaterTagOn = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagOn == null) {
        break missingId;
      }

      id = R.id.tv_WheaterTagPower;
      AppCompatTextView tvWheaterTagPower = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagPower == null) {
        break missingId;
      }

      id = R.id.tv_WheaterTagSchedule;
      AppCompatTextView tvWheaterTagSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagSchedule == null) {
        break missingId;
      }

      id = R.id.tv_WheaterTagTempAdd;
      AppCompatTextView tvWheaterTagTempAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagTempAdd == null) {
        break missingId;
      }

      id = R.id.tv_WheaterTagTempDelete;
      AppCompatTextView tvWheaterTagTempDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagTempDelete == null) {
        break missingId;
      }

      id = R.id.tv_WheaterTagTime;
      AppCompatTextView tvWheaterTagTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagTime == null) {
        break missingId;
      }

      // Reached only after all 28 lookups have succeeded. The cast of rootView happens here, after
      // the children are checked, so a root of the wrong type fails with a ClassCastException
      // rather than the missing-view message.
      return new ViewPanelWaterHeaterContentBinding((ConstraintLayout) rootView, cardView, clWHMode,
          clWHPower, clWaterHeaterTemp, ivCircleWHSignNor, ivCircleWHSignSel, ivPowerOff, ivPowerOn,
          ivWHMode1, ivWHMode2, ivWHMode3, ivWHMode4, ivWHMode5, ivWHPowerOnOff, ivWHTempLess,
          ivWHTempPlus, lpbRemote, tvRemoteTVIndex, tvWheaterTagHeat, tvWheaterTagKeepWarm,
          tvWheaterTagMode, tvWheaterTagOff, tvWheaterTagOn, tvWheaterTagPower, tvWheaterTagSchedule,
          tvWheaterTagTempAdd, tvWheaterTagTempDelete, tvWheaterTagTime);
    }
    // getResourceName turns the numeric ID into its full name, in the form package:type/entry, for
    // the message. This local missingId is a variable, separate from the block label with the same
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the lookups stop at the first null. Views
    // later in the order are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
