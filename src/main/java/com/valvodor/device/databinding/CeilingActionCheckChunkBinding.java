/*
 * Holds typed references to the views of the ceiling_action_check_chunk layout, so callers can
 * reach them without repeated lookups. Callers either inflate the layout through one of the two
 * inflate overloads or pass an existing view to bind. Both paths end in bind, which looks up each
 * required child by id and builds the instance through the private constructor. A failed lookup
 * ends in a NullPointerException naming the missing id, so a returned binding has every field
 * filled. The LinearLayoutCompat root is stored twice: as the value of getRoot and as the public
 * rootView field.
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

import com.valvodor.common.widget.CircleImageview;

public final class CeilingActionCheckChunkBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView_;

  @NonNull
  public final RadioButton allRb;

  @NonNull
  public final CircleImageview customCircle;

  @NonNull
  public final ConstraintLayout customLayout;

  @NonNull
  public final RadioButton customRb;

  @NonNull
  public final RadioButton editRb;

  @NonNull
  public final RadioButton lastRb;

  @NonNull
  public final RadioGroup modeRG;

  @NonNull
  public final RadioButton nightRb;

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView sceneName;

  @NonNull
  public final RadioButton sceneRb;

  @NonNull
  public final RadioGroup typeRG;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private CeilingActionCheckChunkBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadioButton allRb, @NonNull CircleImageview customCircle,
      @NonNull ConstraintLayout customLayout, @NonNull RadioButton customRb,
      @NonNull RadioButton editRb, @NonNull RadioButton lastRb, @NonNull RadioGroup modeRG,
      @NonNull RadioButton nightRb, @NonNull LinearLayoutCompat rootView2,
      @NonNull TextView sceneName, @NonNull RadioButton sceneRb, @NonNull RadioGroup typeRG) {
    this.rootView_ = rootView;
    this.allRb = allRb;
    this.customCircle = customCircle;
    this.customLayout = customLayout;
    this.customRb = customRb;
    this.editRb = editRb;
    this.lastRb = lastRb;
    this.modeRG = modeRG;
    this.nightRb = nightRb;
    this.rootView = rootView2;
    this.sceneName = sceneName;
    this.sceneRb = sceneRb;
    this.typeRG = typeRG;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView_;
  }

  @NonNull
  public static CeilingActionCheckChunkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot build LayoutParams for the root from its layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeilingActionCheckChunkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so the returned
    // view is the layout's own root rather than the parent. Passing the parent still lets the
    // inflater build matching LayoutParams.
    View root = inflater.inflate(R.layout.ceiling_action_check_chunk, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeilingActionCheckChunkBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the error message can name the
    // view that was missing.
    int id;
    // Labelled block: any failed lookup breaks out to the error path below, while full success
    // returns from inside it.
    missingId: {
      id = R.id.allRb;
      // findChildViewById searches the descendants of rootView for the id and returns null when no
      // such view exists.
      RadioButton allRb = ViewBindings.findChildViewById(rootView, id);
      if (allRb == null) {
        break missingId;
      }

      id = R.id.customCircle;
      CircleImageview customCircle = ViewBindings.findChildViewById(rootView, id);
      if (customCircle == null) {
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

      id = R.id.editRb;
      RadioButton editRb = ViewBindings.findChildViewById(rootView, id);
      if (editRb == null) {
        break missingId;
      }

      id = R.id.lastRb;
      RadioButton lastRb = ViewBindings.findChildViewById(rootView, id);
      if (lastRb == null) {
        break missingId;
      }

      id = R.id.modeRG;
      RadioGroup modeRG = ViewBindings.findChildViewById(rootView, id);
      if (modeRG == null) {
        break missingId;
      }

      id = R.id.nightRb;
      RadioButton nightRb = ViewBindings.findChildViewById(rootView, id);
      if (nightRb == null) {
        break missingId;
      }

      // The root itself fills the rootView field, so this is a cast rather than a lookup and never
      // takes the missing-id path. A root of another type throws ClassCastException instead.
      LinearLayoutCompat rootView2 = (LinearLayoutCompat) rootView;

      id = R.id.sceneName;
      TextView sceneName = ViewBindings.findChildViewById(rootView, id);
      if (sceneName == null) {
        break missingId;
      }

      id = R.id.sceneRb;
      RadioButton sceneRb = ViewBindings.findChildViewById(rootView, id);
      if (sceneRb == null) {
        break missingId;
      }

      id = R.id.typeRG;
      RadioGroup typeRG = ViewBindings.findChildViewById(rootView, id);
      if (typeRG == null) {
        break missingId;
      }

      // rootView is cast once more for rootView_, so the two root fields hold the same object.
      return new CeilingActionCheckChunkBinding((LinearLayoutCompat) rootView, allRb, customCircle,
          customLayout, customRb, editRb, lastRb, modeRG, nightRb, rootView2, sceneName, sceneRb,
          typeRG);
    }
    // Turns the id left by the failed step into its resource name. For example, if the sceneName
    // lookup fails, the message carries that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
