/*
 * Inflates the scene_pro_humi_dialog layout and keeps typed references to its views, so callers
 * reach the slider, its start and end labels, the purpose texts and the cancel and confirm texts
 * without repeated lookups. Both inflate overloads end in bind. bind resolves each view once and
 * either returns a fully populated binding or throws before any binding object is built. The root
 * LinearLayout doubles as contentView, and getRoot hands back that same object.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.RCTSlider;

public final class SceneProHumiDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ConstraintLayout controlCard;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final View dialogLine;

  @NonNull
  public final View dialogTrans;

  @NonNull
  public final TextView endValue;

  @NonNull
  public final View line;

  @NonNull
  public final TextView purpose;

  @NonNull
  public final TextView purposeValue;

  @NonNull
  public final RCTSlider slider;

  @NonNull
  public final TextView startValue;

  @NonNull
  public final TextView title;

  private SceneProHumiDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull LinearLayout contentView,
      @NonNull ConstraintLayout controlCard, @NonNull ConstraintLayout dialogContent,
      @NonNull View dialogLine, @NonNull View dialogTrans, @NonNull TextView endValue,
      @NonNull View line, @NonNull TextView purpose, @NonNull TextView purposeValue,
      @NonNull RCTSlider slider, @NonNull TextView startValue, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.contentView = contentView;
    this.controlCard = controlCard;
    this.dialogContent = dialogContent;
    this.dialogLine = dialogLine;
    this.dialogTrans = dialogTrans;
    this.endValue = endValue;
    this.line = line;
    this.purpose = purpose;
    this.purposeValue = purposeValue;
    this.slider = slider;
    this.startValue = startValue;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneProHumiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneProHumiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the root is added by hand below instead. parent is
    // still passed so the root's layout parameters are resolved against it. When attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.scene_pro_humi_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the root is already inside parent when its children are
    // looked up.
    return bind(root);
  }

  @NonNull
  public static SceneProHumiDialogBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup just tried, so after a break the code below the block
    // names exactly the view that was absent.
    int id;
    // Each lookup leaves this labeled block on null. Reaching the return means every required view
    // was found.
    missingId: {
      // This ID comes from a different R class than the layout's own IDs. The lookup only needs
      // the integer to match a view in the inflated tree.
      id = com.tuya.ota.R.id.cancel;
      // findChildViewById searches the views below rootView and yields null, not an exception,
      // when nothing carries the ID.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // contentView is the root itself, not a child, so it is cast rather than looked up. A root
      // that is not a LinearLayout fails here with ClassCastException.
      LinearLayout contentView = (LinearLayout) rootView;

      id = R.id.control_card;
      ConstraintLayout controlCard = ViewBindings.findChildViewById(rootView, id);
      if (controlCard == null) {
        break missingId;
      }

      id = com.tuya.smart.uispecs.R.id.dialog_content;
      ConstraintLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_line;
      View dialogLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogLine == null) {
        break missingId;
      }

      id = R.id.dialog_trans;
      View dialogTrans = ViewBindings.findChildViewById(rootView, id);
      if (dialogTrans == null) {
        break missingId;
      }

      id = R.id.end_value;
      TextView endValue = ViewBindings.findChildViewById(rootView, id);
      if (endValue == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.purpose;
      TextView purpose = ViewBindings.findChildViewById(rootView, id);
      if (purpose == null) {
        break missingId;
      }

      id = R.id.purpose_value;
      TextView purposeValue = ViewBindings.findChildViewById(rootView, id);
      if (purposeValue == null) {
        break missingId;
      }

      id = R.id.slider;
      RCTSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.start_value;
      TextView startValue = ViewBindings.findChildViewById(rootView, id);
      if (startValue == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All thirteen looked-up views are non-null here, matching the @NonNull fields.
      return new SceneProHumiDialogBinding((LinearLayout) rootView, cancel, confirm, contentView,
          controlCard, dialogContent, dialogLine, dialogTrans, endValue, line, purpose, purposeValue,
          slider, startValue, title);
    }
    // getResourceName turns the saved integer into its full resource name, so the exception names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
