/*
 * Binds the activity_contact_add_condition layout to typed fields, so a screen can reach its check
 * boxes, cards, rows, picker, top bar and labels without searching by id. inflate builds the tree
 * from the layout and passes its root to bind. bind finds each required child beneath that root,
 * in field order, and either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find. The returned object holds only view
 * references, with no other state, and callers read them through the public final fields or
 * getRoot.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityContactAddConditionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view passed to bind, cast to ConstraintLayout, so it
   * has that type in every instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once in the constructor. bind calls the constructor only
   * after all 38 lookups returned non-null, so no field is null in an instance a caller holds. The
   * nine CheckBox fields come first, matching the order in which bind checks them.
   */
  @NonNull
  public final CheckBox cbDoorClose;

  @NonNull
  public final CheckBox cbDoorNoClose;

  @NonNull
  public final CheckBox cbDoorOpen;

  @NonNull
  public final CheckBox cbGoInMode;

  @NonNull
  public final CheckBox cbGoOutMode;

  @NonNull
  public final CheckBox cbLightBright;

  @NonNull
  public final CheckBox cbLightDark;

  @NonNull
  public final CheckBox cbNobodyPassesBy;

  @NonNull
  public final CheckBox cbSomeonePassesBy;

  /**
   * Each lookup's result takes the type of the field it is assigned to. If an id of the same name
   * sits on a view that is not a CardView, bind throws ClassCastException rather than the
   * missing-view exception; the same holds for every field below.
   */
  @NonNull
  public final CardView cvDoorStatus;

  @NonNull
  public final CardView cvEnvironment;

  @NonNull
  public final CardView cvSomeonePassBy;

  @NonNull
  public final ImageView ivConditionIcon;

  @NonNull
  public final ImageView ivDoorStatusPress;

  @NonNull
  public final ImageView ivSomeOnePress;

  @NonNull
  public final LinearLayout llDoorStatusPart;

  @NonNull
  public final LinearLayout llSomeOneStatusPart;

  /**
   * The only NumberPicker bound here. Nothing in this class sets its range or value, so that is
   * left to the layout or to the code that uses the binding.
   */
  @NonNull
  public final NumberPicker npNobodyPassesMinute;

  /**
   * Eleven RelativeLayout fields follow, declared and checked in the same order. If several are
   * absent, only the first of them from rlDoorClose onward is named in the exception.
   */
  @NonNull
  public final RelativeLayout rlDoorClose;

  @NonNull
  public final RelativeLayout rlDoorOpen;

  @NonNull
  public final RelativeLayout rlDoorStatusPress;

  @NonNull
  public final RelativeLayout rlGoInMode;

  @NonNull
  public final RelativeLayout rlGoOutMode;

  @NonNull
  public final RelativeLayout rlLightBright;

  @NonNull
  public final RelativeLayout rlLightDark;

  @NonNull
  public final RelativeLayout rlNoClose;

  @NonNull
  public final RelativeLayout rlNobodyPassesBy;

  @NonNull
  public final RelativeLayout rlSomeOneStatusPress;

  @NonNull
  public final RelativeLayout rlSomeonePassesBy;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * The eight text fields must be AppCompatTextView instances once inflated; a view of another
   * class under one of these ids fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvConditionContent;

  @NonNull
  public final AppCompatTextView tvConditionTitle;

  @NonNull
  public final AppCompatTextView tvDoorPressPart;

  @NonNull
  public final AppCompatTextView tvGoInModeTip;

  @NonNull
  public final AppCompatTextView tvGoInModeTitle;

  @NonNull
  public final AppCompatTextView tvGoOutModeTip;

  @NonNull
  public final AppCompatTextView tvGoOutModeTitle;

  @NonNull
  public final AppCompatTextView tvSomeOnePressPart;

  /**
   * Private, so instances come only from bind, which passes the 38 views by position. Adding or
   * removing a view means changing the field list, this parameter list, the assignments and the
   * bind call together, with every position kept aligned.
   */
  private ActivityContactAddConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbDoorClose, @NonNull CheckBox cbDoorNoClose, @NonNull CheckBox cbDoorOpen,
      @NonNull CheckBox cbGoInMode, @NonNull CheckBox cbGoOutMode, @NonNull CheckBox cbLightBright,
      @NonNull CheckBox cbLightDark, @NonNull CheckBox cbNobodyPassesBy,
      @NonNull CheckBox cbSomeonePassesBy, @NonNull CardView cvDoorStatus,
      @NonNull CardView cvEnvironment, @NonNull CardView cvSomeonePassBy,
      @NonNull ImageView ivConditionIcon, @NonNull ImageView ivDoorStatusPress,
      @NonNull ImageView ivSomeOnePress, @NonNull LinearLayout llDoorStatusPart,
      @NonNull LinearLayout llSomeOneStatusPart, @NonNull NumberPicker npNobodyPassesMinute,
      @NonNull RelativeLayout rlDoorClose, @NonNull RelativeLayout rlDoorOpen,
      @NonNull RelativeLayout rlDoorStatusPress, @NonNull RelativeLayout rlGoInMode,
      @NonNull RelativeLayout rlGoOutMode, @NonNull RelativeLayout rlLightBright,
      @NonNull RelativeLayout rlLightDark, @NonNull RelativeLayout rlNoClose,
      @NonNull RelativeLayout rlNobodyPassesBy, @NonNull RelativeLayout rlSomeOneStatusPress,
      @NonNull RelativeLayout rlSomeonePassesBy, @NonNull QMUITopBarLayout topBar,
      @NonNull AppCompatTextView tvConditionContent, @NonNull AppCompatTextView tvConditionTitle,
      @NonNull AppCompatTextView tvDoorPressPart, @NonNull AppCompatTextView tvGoInModeTip,
      @NonNull AppCompatTextView tvGoInModeTitle, @NonNull AppCompatTextView tvGoOutModeTip,
      @NonNull AppCompatTextView tvGoOutModeTitle, @NonNull AppCompatTextView tvSomeOnePressPart) {
    // Assignments only; no view is configured here, so listeners and initial states are set by the
    // caller after bind returns.
    this.rootView = rootView;
    this.cbDoorClose = cbDoorClose;
    this.cbDoorNoClose = cbDoorNoClose;
    this.cbDoorOpen = cbDoorOpen;
    this.cbGoInMode = cbGoInMode;
    this.cbGoOutMode = cbGoOutMode;
    this.cbLightBright = cbLightBright;
    this.cbLightDark = cbLightDark;
    this.cbNobodyPassesBy = cbNobodyPassesBy;
    this.cbSomeonePassesBy = cbSomeonePassesBy;
    this.cvDoorStatus = cvDoorStatus;
    this.cvEnvironment = cvEnvironment;
    this.cvSomeonePassBy = cvSomeonePassBy;
    this.ivConditionIcon = ivConditionIcon;
    this.ivDoorStatusPress = ivDoorStatusPress;
    this.ivSomeOnePress = ivSomeOnePress;
    this.llDoorStatusPart = llDoorStatusPart;
    this.llSomeOneStatusPart = llSomeOneStatusPart;
    this.npNobodyPassesMinute = npNobodyPassesMinute;
    this.rlDoorClose = rlDoorClose;
    this.rlDoorOpen = rlDoorOpen;
    this.rlDoorStatusPress = rlDoorStatusPress;
    this.rlGoInMode = rlGoInMode;
    this.rlGoOutMode = rlGoOutMode;
    this.rlLightBright = rlLightBright;
    this.rlLightDark = rlLightDark;
    this.rlNoClose = rlNoClose;
    this.rlNobodyPassesBy = rlNobodyPassesBy;
    this.rlSomeOneStatusPress = rlSomeOneStatusPress;
    this.rlSomeonePassesBy = rlSomeonePassesBy;
    this.topBar = topBar;
    this.tvConditionContent = tvConditionContent;
    this.tvConditionTitle = tvConditionTitle;
    this.tvDoorPressPart = tvDoorPressPart;
    this.tvGoInModeTip = tvGoInModeTip;
    this.tvGoInModeTitle = tvGoInModeTitle;
    this.tvGoOutModeTip = tvGoOutModeTip;
    this.tvGoOutModeTitle = tvGoOutModeTitle;
    this.tvSomeOnePressPart = tvSomeOnePressPart;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactAddConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller places getRoot itself, for example as an
    // activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactAddConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root by hand afterwards. A non-null parent
    // still supplies layout params to the root. Passing attachToParent true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_contact_add_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactAddConditionBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's id.
    int id;
    // Each lookup searches every descendant of rootView at any depth, but not rootView itself, and
    // the first null ends the block. For example, if the nine check boxes and cvDoorStatus are
    // found but cvEnvironment is not, id is left as R.id.cvEnvironment and the remaining 27 views
    // are never searched.
    missingId: {
      id = R.id.cbDoorClose;
      CheckBox cbDoorClose = ViewBindings.findChildViewById(rootView, id);
      if (cbDoorClose == null) {
        break missingId;
      }

      id = R.id.cbDoorNoClose;
      CheckBox cbDoorNoClose = ViewBindings.findChildViewById(rootView, id);
      if (cbDoorNoClose == null) {
        break missingId;
      }

      id = R.id.cbDoorOpen;
      CheckBox cbDoorOpen = ViewBindings.findChildViewById(rootView, id);
      if (cbDoorOpen == null) {
        break missingId;
      }

      id = R.id.cbGoInMode;
      CheckBox cbGoInMode = ViewBindings.findChildViewById(rootView, id);
      if (cbGoInMode == null) {
        break missingId;
      }

      id = R.id.cbGoOutMode;
      CheckBox cbGoOutMode = ViewBindings.findChildViewById(rootView, id);
      if (cbGoOutMode == null) {
        break missingId;
      }

      id = R.id.cbLightBright;
      CheckBox cbLightBright = ViewBindings.findChildViewById(rootView, id);
      if (cbLightBright == null) {
        break missingId;
      }

      id = R.id.cbLightDark;
      CheckBox cbLightDark = ViewBindings.findChildViewById(rootView, id);
      if (cbLightDark == null) {
        break missingId;
      }

      id = R.id.cbNobodyPassesBy;
      CheckBox cbNobodyPassesBy = ViewBindings.findChildViewById(rootView, id);
      if (cbNobodyPassesBy == null) {
        break missingId;
      }

      id = R.id.cbSomeonePassesBy;
      CheckBox cbSomeonePassesBy = ViewBindings.findChildViewById(rootView, id);
      if (cbSomeonePassesBy == null) {
        break missingId;
      }

      // Card views are checked after all check boxes, so a layout lacking both a check box and a
      // card reports the check box.
      id = R.id.cvDoorStatus;
      CardView cvDoorStatus = ViewBindings.findChildViewById(rootView, id);
      if (cvDoorStatus == null) {
        break missingId;
      }

      id = R.id.cvEnvironment;
      CardView cvEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (cvEnvironment == null) {
        break missingId;
      }

      id = R.id.cvSomeonePassBy;
      CardView cvSomeonePassBy = ViewBindings.findChildViewById(rootView, id);
      if (cvSomeonePassBy == null) {
        break missingId;
      }

      id = R.id.ivConditionIcon;
      ImageView ivConditionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConditionIcon == null) {
        break missingId;
      }

      id = R.id.ivDoorStatusPress;
      ImageView ivDoorStatusPress = ViewBindings.findChildViewById(rootView, id);
      if (ivDoorStatusPress == null) {
        break missingId;
      }

      id = R.id.ivSomeOnePress;
      ImageView ivSomeOnePress = ViewBindings.findChildViewById(rootView, id);
      if (ivSomeOnePress == null) {
        break missingId;
      }

      id = R.id.llDoorStatusPart;
      LinearLayout llDoorStatusPart = ViewBindings.findChildViewById(rootView, id);
      if (llDoorStatusPart == null) {
        break missingId;
      }

      id = R.id.llSomeOneStatusPart;
      LinearLayout llSomeOneStatusPart = ViewBindings.findChildViewById(rootView, id);
      if (llSomeOneStatusPart == null) {
        break missingId;
      }

      id = R.id.npNobodyPassesMinute;
      NumberPicker npNobodyPassesMinute = ViewBindings.findChildViewById(rootView, id);
      if (npNobodyPassesMinute == null) {
        break missingId;
      }

      id = R.id.rlDoorClose;
      RelativeLayout rlDoorClose = ViewBindings.findChildViewById(rootView, id);
      if (rlDoorClose == null) {
        break missingId;
      }

      id = R.id.rlDoorOpen;
      RelativeLayout rlDoorOpen = ViewBindings.findChildViewById(rootView, id);
      if (rlDoorOpen == null) {
        break missingId;
      }

      id = R.id.rlDoorStatusPress;
      RelativeLayout rlDoorStatusPress = ViewBindings.findChildViewById(rootView, id);
      if (rlDoorStatusPress == null) {
        break missingId;
      }

      id = R.id.rlGoInMode;
      RelativeLayout rlGoInMode = ViewBindings.findChildViewById(rootView, id);
      if (rlGoInMode == null) {
        break missingId;
      }

      id = R.id.rlGoOutMode;
      RelativeLayout rlGoOutMode = ViewBindings.findChildViewById(rootView, id);
      if (rlGoOutMode == null) {
        break missingId;
      }

      id = R.id.rlLightBright;
      RelativeLayout rlLightBright = ViewBindings.findChildViewById(rootView, id);
      if (rlLightBright == null) {
        break missingId;
      }

      id = R.id.rlLightDark;
      RelativeLayout rlLightDark = ViewBindings.findChildViewById(rootView, id);
      if (rlLightDark == null) {
        break missingId;
      }

      id = R.id.rlNoClose;
      RelativeLayout rlNoClose = ViewBindings.findChildViewById(rootView, id);
      if (rlNoClose == null) {
        break missingId;
      }

      id = R.id.rlNobodyPassesBy;
      RelativeLayout rlNobodyPassesBy = ViewBindings.findChildViewById(rootView, id);
      if (rlNobodyPassesBy == null) {
        break missingId;
      }

      id = R.id.rlSomeOneStatusPress;
      RelativeLayout rlSomeOneStatusPress = ViewBindings.findChildViewById(rootView, id);
      if (rlSomeOneStatusPress == null) {
        break missingId;
      }

      id = R.id.rlSomeonePassesBy;
      RelativeLayout rlSomeonePassesBy = ViewBindings.findChildViewById(rootView, id);
      if (rlSomeonePassesBy == null) {
        break missingId;
      }

      // The top bar is checked after all eleven rows and before the text views; like the others,
      // it may sit at any depth under the root.
      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvConditionContent;
      AppCompatTextView tvConditionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionContent == null) {
        break missingId;
      }

      id = R.id.tvConditionTitle;
      AppCompatTextView tvConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionTitle == null) {
        break missingId;
      }

      id = R.id.tvDoorPressPart;
      AppCompatTextView tvDoorPressPart = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorPressPart == null) {
        break missingId;
      }

      id = R.id.tvGoInModeTip;
      AppCompatTextView tvGoInModeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGoInModeTip == null) {
        break missingId;
      }

      id = R.id.tvGoInModeTitle;
      AppCompatTextView tvGoInModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoInModeTitle == null) {
        break missingId;
      }

      id = R.id.tvGoOutModeTip;
      AppCompatTextView tvGoOutModeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOutModeTip == null) {
        break missingId;
      }

      id = R.id.tvGoOutModeTitle;
      AppCompatTextView tvGoOutModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOutModeTitle == null) {
        break missingId;
      }

      // Last lookup; passing it means all 38 ids resolved to non-null views of the expected types.
      id = R.id.tvSomeOnePressPart;
      AppCompatTextView tvSomeOnePressPart = ViewBindings.findChildViewById(rootView, id);
      if (tvSomeOnePressPart == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout at the top of the layout. Handing bind a child view,
      // or a layout with another root type, throws ClassCastException here even after every lookup
      // succeeded.
      return new ActivityContactAddConditionBinding((ConstraintLayout) rootView, cbDoorClose,
          cbDoorNoClose, cbDoorOpen, cbGoInMode, cbGoOutMode, cbLightBright, cbLightDark,
          cbNobodyPassesBy, cbSomeonePassesBy, cvDoorStatus, cvEnvironment, cvSomeonePassBy,
          ivConditionIcon, ivDoorStatusPress, ivSomeOnePress, llDoorStatusPart, llSomeOneStatusPart,
          npNobodyPassesMinute, rlDoorClose, rlDoorOpen, rlDoorStatusPress, rlGoInMode, rlGoOutMode,
          rlLightBright, rlLightDark, rlNoClose, rlNobodyPassesBy, rlSomeOneStatusPress,
          rlSomeonePassesBy, topBar, tvConditionContent, tvConditionTitle, tvDoorPressPart,
          tvGoInModeTip, tvGoInModeTitle, tvGoOutModeTip, tvGoOutModeTitle, tvSomeOnePressPart);
    }
    // getResourceName gives the package-qualified entry name, ending in id/cvEnvironment in the
    // example above, so the message is readable without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return true. A caller that must survive a layout lacking one of
    // these views has to catch NullPointerException around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
