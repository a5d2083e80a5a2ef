/*
 * Holds typed references to the six child views of one recylerview_timer_action_list_item card.
 * inflate loads the layout without attaching and then calls bind. bind looks up the two image
 * views, three text views and inner ConstraintLayout by id in a fixed order; the first lookup that
 * comes back null stops the search and ends in an exception naming that id. The root must be a
 * CardView, because bind casts it when building the result.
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

public final class RecylerviewTimerActionListItemBinding implements ViewBinding {
  /**
   * The outermost card, returned by getRoot(); distinct from rootLl, which is a child found by id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView actionDesTv;

  @NonNull
  public final AppCompatTextView delayDesTv;

  @NonNull
  public final AppCompatImageView deleteDesIv;

  /**
   * Child ConstraintLayout looked up by R.id.root_ll, not the card root itself.
   */
  @NonNull
  public final ConstraintLayout rootLl;

  @NonNull
  public final AppCompatImageView typeIv;

  @NonNull
  public final AppCompatTextView typeNameTv;

  private RecylerviewTimerActionListItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView actionDesTv, @NonNull AppCompatTextView delayDesTv,
      @NonNull AppCompatImageView deleteDesIv, @NonNull ConstraintLayout rootLl,
      @NonNull AppCompatImageView typeIv, @NonNull AppCompatTextView typeNameTv) {
    this.rootView = rootView;
    this.actionDesTv = actionDesTv;
    this.delayDesTv = delayDesTv;
    this.deleteDesIv = deleteDesIv;
    this.rootLl = rootLl;
    this.typeIv = typeIv;
    this.typeNameTv = typeNameTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecylerviewTimerActionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecylerviewTimerActionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent provide layout params only; when
    // attachToParent is true the view is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.recylerview_timer_action_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecylerviewTimerActionListItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so its value at a break identifies which required view was
    // absent.
    int id;
    missingId: {
      // Lookups run in declaration order; if both action_des_tv and delay_des_tv are missing, only
      // action_des_tv is reported, because the first null breaks out of the block.
      id = R.id.action_des_tv;
      AppCompatTextView actionDesTv = ViewBindings.findChildViewById(rootView, id);
      if (actionDesTv == null) {
        break missingId;
      }

      id = R.id.delay_des_tv;
      AppCompatTextView delayDesTv = ViewBindings.findChildViewById(rootView, id);
      if (delayDesTv == null) {
        break missingId;
      }

      id = R.id.delete_des_iv;
      AppCompatImageView deleteDesIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteDesIv == null) {
        break missingId;
      }

      id = R.id.root_ll;
      ConstraintLayout rootLl = ViewBindings.findChildViewById(rootView, id);
      if (rootLl == null) {
        break missingId;
      }

      id = R.id.type_iv;
      AppCompatImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      id = R.id.type_name_tv;
      AppCompatTextView typeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (typeNameTv == null) {
        break missingId;
      }

      // The cast to CardView happens only after all six children were found; a non-CardView root
      // then fails with ClassCastException rather than the missing-view error.
      return new RecylerviewTimerActionListItemBinding((CardView) rootView, actionDesTv, delayDesTv,
          deleteDesIv, rootLl, typeIv, typeNameTv);
    }
    // Converts the failed id into its package:type/entry resource name for the message; no partial
    // binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
