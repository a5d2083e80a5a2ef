/*
 * Binds the views of the fragment_air_customize_panel layout to typed, final fields, so callers
 * reach each control without their own id lookups. An instance comes from bind, either directly on
 * a root that is already inflated or through inflate, which inflates the layout and hands the new
 * root to bind. bind looks up twenty-five required descendants in a fixed order. It either builds
 * the binding from them and the root, or throws an exception that names the first id it could not
 * find. Once built, neither the fields nor the root change.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentAirCustomizePanelBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so the ViewBinding contract hands back the concrete
   * NestedScrollView type rather than a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below holds a view that bind found under the root. None is null once the
   * constructor has run, because bind throws before it constructs anything if a single lookup
   * fails.
   */
  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatTextView desTv;

  /**
   * A Guideline only positions other views, yet bind treats its id like every other one, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView modeClickTv;

  @NonNull
  public final LinearLayout modeGroup;

  @NonNull
  public final AppCompatTextView rateAutoTv;

  @NonNull
  public final AppCompatTextView rateClickTv;

  @NonNull
  public final LinearLayout rateGroup;

  @NonNull
  public final AppCompatTextView rateLarge;

  @NonNull
  public final AppCompatTextView rateMiddle;

  @NonNull
  public final AppCompatTextView rateSmall;

  @NonNull
  public final AppCompatTextView stateAutoTv;

  @NonNull
  public final AppCompatTextView stateCoolTv;

  @NonNull
  public final AppCompatTextView stateDryTv;

  @NonNull
  public final AppCompatTextView stateHotTv;

  @NonNull
  public final AppCompatTextView stateWindTv;

  @NonNull
  public final AppCompatTextView tempTextTv;

  @NonNull
  public final AppCompatTextView tempTv;

  @NonNull
  public final AppCompatImageView textTempAdd;

  @NonNull
  public final AppCompatImageView textTempSub;

  @NonNull
  public final AppCompatTextView windAutoTv;

  @NonNull
  public final LinearLayout windGroup;

  @NonNull
  public final AppCompatTextView windLeftRihgtTv;

  @NonNull
  public final AppCompatTextView windUpDownTv;

  /**
   * Private, so every instance passes through bind, which has already checked each argument for
   * null. The constructor only stores references and does no lookups of its own.
   */
  private FragmentAirCustomizePanelBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton confirmButton,
      @NonNull AppCompatTextView desTv, @NonNull Guideline guideline,
      @NonNull AppCompatTextView modeClickTv, @NonNull LinearLayout modeGroup,
      @NonNull AppCompatTextView rateAutoTv, @NonNull AppCompatTextView rateClickTv,
      @NonNull LinearLayout rateGroup, @NonNull AppCompatTextView rateLarge,
      @NonNull AppCompatTextView rateMiddle, @NonNull AppCompatTextView rateSmall,
      @NonNull AppCompatTextView stateAutoTv, @NonNull AppCompatTextView stateCoolTv,
      @NonNull AppCompatTextView stateDryTv, @NonNull AppCompatTextView stateHotTv,
      @NonNull AppCompatTextView stateWindTv, @NonNull AppCompatTextView tempTextTv,
      @NonNull AppCompatTextView tempTv, @NonNull AppCompatImageView textTempAdd,
      @NonNull AppCompatImageView textTempSub, @NonNull AppCompatTextView windAutoTv,
      @NonNull LinearLayout windGroup, @NonNull AppCompatTextView windLeftRihgtTv,
      @NonNull AppCompatTextView windUpDownTv) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.desTv = desTv;
    this.guideline = guideline;
    this.modeClickTv = modeClickTv;
    this.modeGroup = modeGroup;
    this.rateAutoTv = rateAutoTv;
    this.rateClickTv = rateClickTv;
    this.rateGroup = rateGroup;
    this.rateLarge = rateLarge;
    this.rateMiddle = rateMiddle;
    this.rateSmall = rateSmall;
    this.stateAutoTv = stateAutoTv;
    this.stateCoolTv = stateCoolTv;
    this.stateDryTv = stateDryTv;
    this.stateHotTv = stateHotTv;
    this.stateWindTv = stateWindTv;
    this.tempTextTv = tempTextTv;
    this.tempTv = tempTv;
    this.textTempAdd = textTempAdd;
    this.textTempSub = textTempSub;
    this.windAutoTv = windAutoTv;
    this.windGroup = windGroup;
    this.windLeftRihgtTv = windLeftRihgtTv;
    this.windUpDownTv = windUpDownTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentAirCustomizePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirCustomizePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than the parent,
    // which is what bind needs. parent is still passed so that the root receives layout params
    // that suit it.
    View root = inflater.inflate(R.layout.fragment_air_customize_panel, parent, false);
    // Attaching by hand afterwards ends in the same tree as attachToRoot true. When attachToParent
    // is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the required ids. It neither inflates nor attaches
   * anything, so it also serves roots that were inflated elsewhere.
   */
  @NonNull
  public static FragmentAirCustomizePanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block and leaves id set to the view that was
    // absent. The successful path returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      // The order of these lookups decides which id gets reported when several are missing. If
      // des_tv and temp_tv are both absent, the search stops at des_tv, the third lookup, and
      // temp_tv is never checked.
      id = R.id.cancel_button;
      // The result of findChildViewById is null when no descendant has the id. The result is also
      // cast to the declared type, so a view of another class under this id fails with
      // ClassCastException instead of reaching the null check.
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.des_tv;
      AppCompatTextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.mode_click_tv;
      AppCompatTextView modeClickTv = ViewBindings.findChildViewById(rootView, id);
      if (modeClickTv == null) {
        break missingId;
      }

      id = R.id.mode_group;
      LinearLayout modeGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeGroup == null) {
        break missingId;
      }

      id = R.id.rate_auto_tv;
      AppCompatTextView rateAutoTv = ViewBindings.findChildViewById(rootView, id);
      if (rateAutoTv == null) {
        break missingId;
      }

      id = R.id.rate_click_tv;
      AppCompatTextView rateClickTv = ViewBindings.findChildViewById(rootView, id);
      if (rateClickTv == null) {
        break missingId;
      }

      id = R.id.rate_group;
      LinearLayout rateGroup = ViewBindings.findChildViewById(rootView, id);
      if (rateGroup == null) {
        break missingId;
      }

      id = R.id.rate_large;
      AppCompatTextView rateLarge = ViewBindings.findChildViewById(rootView, id);
      if (rateLarge == null) {
        break missingId;
      }

      id = R.id.rate_middle;
      AppCompatTextView rateMiddle = ViewBindings.findChildViewById(rootView, id);
      if (rateMiddle == null) {
        break missingId;
      }

      id = R.id.rate_small;
      AppCompatTextView rateSmall = ViewBindings.findChildViewById(rootView, id);
      if (rateSmall == null) {
        break missingId;
      }

      id = R.id.state_auto_tv;
      AppCompatTextView stateAutoTv = ViewBindings.findChildViewById(rootView, id);
      if (stateAutoTv == null) {
        break missingId;
      }

      id = R.id.state_cool_tv;
      AppCompatTextView stateCoolTv = ViewBindings.findChildViewById(rootView, id);
      if (stateCoolTv == null) {
        break missingId;
      }

      id = R.id.state_dry_tv;
      AppCompatTextView stateDryTv = ViewBindings.findChildViewById(rootView, id);
      if (stateDryTv == null) {
        break missingId;
      }

      id = R.id.state_hot_tv;
      AppCompatTextView stateHotTv = ViewBindings.findChildViewById(rootView, id);
      if (stateHotTv == null) {
        break missingId;
      }

      id = R.id.state_wind_tv;
      AppCompatTextView stateWindTv = ViewBindings.findChildViewById(rootView, id);
      if (stateWindTv == null) {
        break missingId;
      }

      id = R.id.temp_text_tv;
      AppCompatTextView tempTextTv = ViewBindings.findChildViewById(rootView, id);
      if (tempTextTv == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      AppCompatTextView tempTv = ViewBindings.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      id = R.id.text_temp_add;
      AppCompatImageView textTempAdd = ViewBindings.findChildViewById(rootView, id);
      if (textTempAdd == null) {
        break missingId;
      }

      id = R.id.text_temp_sub;
      AppCompatImageView textTempSub = ViewBindings.findChildViewById(rootView, id);
      if (textTempSub == null) {
        break missingId;
      }

      id = R.id.wind_auto_tv;
      AppCompatTextView windAutoTv = ViewBindings.findChildViewById(rootView, id);
      if (windAutoTv == null) {
        break missingId;
      }

      id = R.id.wind_group;
      LinearLayout windGroup = ViewBindings.findChildViewById(rootView, id);
      if (windGroup == null) {
        break missingId;
      }

      id = R.id.wind_left_rihgt_tv;
      AppCompatTextView windLeftRihgtTv = ViewBindings.findChildViewById(rootView, id);
      if (windLeftRihgtTv == null) {
        break missingId;
      }

      id = R.id.wind_up_down_tv;
      AppCompatTextView windUpDownTv = ViewBindings.findChildViewById(rootView, id);
      if (windUpDownTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView. A root of any other class
      // that passes every lookup fails here with ClassCastException.
      return new FragmentAirCustomizePanelBinding((NestedScrollView) rootView, cancelButton,
          confirmButton, desTv, guideline, modeClickTv, modeGroup, rateAutoTv, rateClickTv,
          rateGroup, rateLarge, rateMiddle, rateSmall, stateAutoTv, stateCoolTv, stateDryTv,
          stateHotTv, stateWindTv, tempTextTv, tempTv, textTempAdd, textTempSub, windAutoTv,
          windGroup, windLeftRihgtTv, windUpDownTv);
    }
    // getResourceName turns the int id into its full resource name, with package, type and entry,
    // so the message shows for example the des_tv entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is how a layout that lacks a required view gets reported, and nothing
    // in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
