/*
 * Holds typed references to the views of the activity_keypad_add_finger layout, so callers reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or call bind on a view tree they already have. bind finds
 * each of the fourteen child views by id in a fixed order and passes them, with the root, to the
 * private constructor. If any view is absent, bind throws instead of returning a partial binding.
 * Every field is final, so one instance keeps pointing at the same views for its whole lifetime.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.keypad.view.WriteFingerView;

public final class ActivityKeypadAddFingerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout because
   * bind casts the root view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout addingLayout;

  @NonNull
  public final LinearLayoutCompat alarmView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView btnSaveRetry;

  @NonNull
  public final ImageView ivAlarmDelete;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout saveErrorLayout;

  @NonNull
  public final TextView tvSaveError;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUseGuide;

  /**
   * The four WriteFingerView fields are each looked up from their own id, so the layout must
   * declare all four for bind to succeed.
   */
  @NonNull
  public final WriteFingerView writeFingerView1;

  @NonNull
  public final WriteFingerView writeFingerView2;

  @NonNull
  public final WriteFingerView writeFingerView3;

  @NonNull
  public final WriteFingerView writeFingerView4;

  private ActivityKeypadAddFingerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout addingLayout, @NonNull LinearLayoutCompat alarmView,
      @NonNull TextView btnRetry, @NonNull TextView btnSaveRetry, @NonNull ImageView ivAlarmDelete,
      @NonNull ImageView ivImage, @NonNull LinearLayout saveErrorLayout,
      @NonNull TextView tvSaveError, @NonNull TextView tvTip, @NonNull TextView tvUseGuide,
      @NonNull WriteFingerView writeFingerView1, @NonNull WriteFingerView writeFingerView2,
      @NonNull WriteFingerView writeFingerView3, @NonNull WriteFingerView writeFingerView4) {
    this.rootView = rootView;
    this.addingLayout = addingLayout;
    this.alarmView = alarmView;
    this.btnRetry = btnRetry;
    this.btnSaveRetry = btnSaveRetry;
    this.ivAlarmDelete = ivAlarmDelete;
    this.ivImage = ivImage;
    this.saveErrorLayout = saveErrorLayout;
    this.tvSaveError = tvSaveError;
    this.tvTip = tvTip;
    this.tvUseGuide = tvUseGuide;
    this.writeFingerView1 = writeFingerView1;
    this.writeFingerView2 = writeFingerView2;
    this.writeFingerView3 = writeFingerView3;
    this.writeFingerView4 = writeFingerView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadAddFingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is passed to the inflater but not attached there. With
   * attachToParent true, parent must be non-null, because addView is called on it with no check;
   * with false, parent may be null.
   */
  @NonNull
  public static ActivityKeypadAddFingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, so root is the layout's own root view
    // rather than the parent, and bind needs that root as its starting point.
    View root = inflater.inflate(R.layout.activity_keypad_add_finger, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation but before lookup. bind still searches from root, so
      // attaching does not change which views are found.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout holding all fourteen ids. A root of another
   * class passes the lookups but then fails the cast at the constructor call with a
   * ClassCastException.
   */
  @NonNull
  public static ActivityKeypadAddFingerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null and the break leaves the block,
    // id still holds the missing view's id. Lookups run in field order, so only the first missing
    // view is reported. For example, if both tvTip and writeFingerView2 are absent, the error
    // names tvTip.
    missingId: {
      id = R.id.addingLayout;
      ConstraintLayout addingLayout = ViewBindings.findChildViewById(rootView, id);
      if (addingLayout == null) {
        break missingId;
      }

      id = R.id.alarmView;
      LinearLayoutCompat alarmView = ViewBindings.findChildViewById(rootView, id);
      if (alarmView == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnSaveRetry;
      TextView btnSaveRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveRetry == null) {
        break missingId;
      }

      id = R.id.ivAlarmDelete;
      ImageView ivAlarmDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmDelete == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.saveErrorLayout;
      LinearLayout saveErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveErrorLayout == null) {
        break missingId;
      }

      id = R.id.tvSaveError;
      TextView tvSaveError = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveError == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvUseGuide;
      TextView tvUseGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvUseGuide == null) {
        break missingId;
      }

      id = R.id.writeFingerView1;
      WriteFingerView writeFingerView1 = ViewBindings.findChildViewById(rootView, id);
      if (writeFingerView1 == null) {
        break missingId;
      }

      id = R.id.writeFingerView2;
      WriteFingerView writeFingerView2 = ViewBindings.findChildViewById(rootView, id);
      if (writeFingerView2 == null) {
        break missingId;
      }

      id = R.id.writeFingerView3;
      WriteFingerView writeFingerView3 = ViewBindings.findChildViewById(rootView, id);
      if (writeFingerView3 == null) {
        break missingId;
      }

      id = R.id.writeFingerView4;
      WriteFingerView writeFingerView4 = ViewBindings.findChildViewById(rootView, id);
      if (writeFingerView4 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new ActivityKeypadAddFingerBinding((LinearLayout) rootView, addingLayout, alarmView,
          btnRetry, btnSaveRetry, ivAlarmDelete, ivImage, saveErrorLayout, tvSaveError, tvTip,
          tvUseGuide, writeFingerView1, writeFingerView2, writeFingerView3, writeFingerView4);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as one ending in
    // id/btnRetry, so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
