/*
 * Binds the remote menu click layout to public final fields: a card view, four ConstraintLayout
 * groups, twelve RemoteButton views and eleven AppCompatTextViews, for callers to wire up. inflate
 * builds the tree and passes it to bind. bind looks up every child by ID in one fixed order,
 * reuses the root itself as rlRemoteMenu, and calls the private constructor only when every lookup
 * has succeeded. The first ID that cannot be found ends the lookups and is reported by resource
 * name in a NullPointerException. getRoot and rlRemoteMenu return the same RelativeLayout.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.remote.view.RemoteButton;

public final class ActivityRemoteMenuClickBinding implements ViewBinding {
  /**
   * The root handed to bind; it is private and read through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only CardView, and the first lookup in bind, so its absence is reported ahead of every
   * other view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clRemoteMenu1;

  @NonNull
  public final ConstraintLayout clRemoteMenu2;

  @NonNull
  public final ConstraintLayout clRemoteMenu3;

  @NonNull
  public final ConstraintLayout clRemoteMenu4;

  /**
   * First of twelve RemoteButton fields, ivRemote1 to ivRemote12. Each is a separate lookup in
   * bind, so adding a button means adding a field, a constructor parameter, an assignment and a
   * lookup block.
   */
  @NonNull
  public final RemoteButton ivRemote1;

  @NonNull
  public final RemoteButton ivRemote10;

  @NonNull
  public final RemoteButton ivRemote11;

  @NonNull
  public final RemoteButton ivRemote12;

  @NonNull
  public final RemoteButton ivRemote2;

  @NonNull
  public final RemoteButton ivRemote3;

  @NonNull
  public final RemoteButton ivRemote4;

  @NonNull
  public final RemoteButton ivRemote5;

  @NonNull
  public final RemoteButton ivRemote6;

  @NonNull
  public final RemoteButton ivRemote7;

  @NonNull
  public final RemoteButton ivRemote8;

  @NonNull
  public final RemoteButton ivRemote9;

  /**
   * Refers to the root view itself, not a child: bind casts the root instead of searching for an
   * ID, so this is always the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRemoteMenu;

  /**
   * Eleven text fields are declared, numbered 1 to 12 without 10, beside twelve buttons; their
   * resource IDs are spelled tv_Remote1 and so on, which is the form an error message shows.
   */
  @NonNull
  public final AppCompatTextView tvRemote1;

  @NonNull
  public final AppCompatTextView tvRemote11;

  @NonNull
  public final AppCompatTextView tvRemote12;

  @NonNull
  public final AppCompatTextView tvRemote2;

  @NonNull
  public final AppCompatTextView tvRemote3;

  @NonNull
  public final AppCompatTextView tvRemote4;

  @NonNull
  public final AppCompatTextView tvRemote5;

  @NonNull
  public final AppCompatTextView tvRemote6;

  @NonNull
  public final AppCompatTextView tvRemote7;

  @NonNull
  public final AppCompatTextView tvRemote8;

  @NonNull
  public final AppCompatTextView tvRemote9;

  /**
   * Private and called only from bind, after every lookup has returned non-null, so each field is
   * assigned exactly once from a found view.
   */
  private ActivityRemoteMenuClickBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clRemoteMenu1,
      @NonNull ConstraintLayout clRemoteMenu2, @NonNull ConstraintLayout clRemoteMenu3,
      @NonNull ConstraintLayout clRemoteMenu4, @NonNull RemoteButton ivRemote1,
      @NonNull RemoteButton ivRemote10, @NonNull RemoteButton ivRemote11,
      @NonNull RemoteButton ivRemote12, @NonNull RemoteButton ivRemote2,
      @NonNull RemoteButton ivRemote3, @NonNull RemoteButton ivRemote4,
      @NonNull RemoteButton ivRemote5, @NonNull RemoteButton ivRemote6,
      @NonNull RemoteButton ivRemote7, @NonNull RemoteButton ivRemote8,
      @NonNull RemoteButton ivRemote9, @NonNull RelativeLayout rlRemoteMenu,
      @NonNull AppCompatTextView tvRemote1, @NonNull AppCompatTextView tvRemote11,
      @NonNull AppCompatTextView tvRemote12, @NonNull AppCompatTextView tvRemote2,
      @NonNull AppCompatTextView tvRemote3, @NonNull AppCompatTextView tvRemote4,
      @NonNull AppCompatTextView tvRemote5, @NonNull AppCompatTextView tvRemote6,
      @NonNull AppCompatTextView tvRemote7, @NonNull AppCompatTextView tvRemote8,
      @NonNull AppCompatTextView tvRemote9) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clRemoteMenu1 = clRemoteMenu1;
    this.clRemoteMenu2 = clRemoteMenu2;
    this.clRemoteMenu3 = clRemoteMenu3;
    this.clRemoteMenu4 = clRemoteMenu4;
    this.ivRemote1 = ivRemote1;
    this.ivRemote10 = ivRemote10;
    this.ivRemote11 = ivRemote11;
    this.ivRemote12 = ivRemote12;
    this.ivRemote2 = ivRemote2;
    this.ivRemote3 = ivRemote3;
    this.ivRemote4 = ivRemote4;
    this.ivRemote5 = ivRemote5;
    this.ivRemote6 = ivRemote6;
    this.ivRemote7 = ivRemote7;
    this.ivRemote8 = ivRemote8;
    this.ivRemote9 = ivRemote9;
    this.rlRemoteMenu = rlRemoteMenu;
    this.tvRemote1 = tvRemote1;
    this.tvRemote11 = tvRemote11;
    this.tvRemote12 = tvRemote12;
    this.tvRemote2 = tvRemote2;
    this.tvRemote3 = tvRemote3;
    this.tvRemote4 = tvRemote4;
    this.tvRemote5 = tvRemote5;
    this.tvRemote6 = tvRemote6;
    this.tvRemote7 = tvRemote7;
    this.tvRemote8 = tvRemote8;
    this.tvRemote9 = tvRemote9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteMenuClickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller decides where the returned root
    // goes, for example by passing getRoot on.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteMenuClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Inflating unattached makes the inflater
    // return the layout root itself, which bind needs, whereas attaching would return the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_remote_menu_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteMenuClickBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in the order shown, with the numbered IDs in text order (1, 10, 11, 12, 2, ...).
    // So if both ivRemote2 and ivRemote10 are absent, the exception names ivRemote10, because its
    // check comes first.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clRemoteMenu1;
      ConstraintLayout clRemoteMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (clRemoteMenu1 == null) {
        break missingId;
      }

      id = R.id.clRemoteMenu2;
      ConstraintLayout clRemoteMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (clRemoteMenu2 == null) {
        break missingId;
      }

      id = R.id.clRemoteMenu3;
      ConstraintLayout clRemoteMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (clRemoteMenu3 == null) {
        break missingId;
      }

      id = R.id.clRemoteMenu4;
      ConstraintLayout clRemoteMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (clRemoteMenu4 == null) {
        break missingId;
      }

      // Each block stores the ID in id before the lookup; it must come first so that a break
      // leaves id naming the view just tried.
      id = R.id.ivRemote1;
      RemoteButton ivRemote1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRemote1 == null) {
        break missingId;
      }

      id = R.id.ivRemote10;
      RemoteButton ivRemote10 = ViewBindings.findChildViewById(rootView, id);
      if (ivRemote10 == null) {
        break missingId;
      }

      id = R.id.ivRemote11;
      RemoteButton ivRemote11 = ViewBindings.findChildViewById(rootView, id);
      if (ivRemote11 == null) {
        break missingId;
      }

      id = R.id.ivRemote12;
      RemoteButton ivRemote12 = ViewBindings.findChildViewById(rootView, id);
      if (ivRemote12 == null) {
        break missingId;
      }

      id = R.id.ivRemote2;
      RemoteButton ivRemote2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRemote2 == null) {
        break missingId;
      }

      id = R.id.ivRemote3;
      RemoteButton ivRemote3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRemote3 == null) {
        break missingId;
      }

      id = R.id.ivRemote4;
      RemoteButton ivRemote4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRemote4 == null) {
        break missingId;
      }

      id = R.id.ivRemote5;
      RemoteButton ivRemote5 = ViewBindings.findChildViewById(rootView, id);
      if (ivRemote5 == null) {
        break missingId;
      }

      id = R.id.ivRemote6;
      RemoteButton ivRemote6 = ViewBindings.findChildViewById(rootView, id);
      if (ivRemote6 == null) {
        break missingId;
      }

      id = R.id.ivRemote7;
      RemoteButton ivRemote7 = ViewBindings.findChildViewById(rootView, id);
      if (ivRemote7 == null) {
        break missingId;
      }

      id = R.id.ivRemote8;
      RemoteButton ivRemote8 = ViewBindings.findChildViewById(rootView, id);
      if (ivRemote8 == null) {
        break missingId;
      }

      id = R.id.ivRemote9;
      RemoteButton ivRemote9 = ViewBindings.findChildViewById(rootView, id);
      if (ivRemote9 == null) {
        break missingId;
      }

      // The root is reused as rlRemoteMenu with no lookup or null check; a root of any other type
      // throws ClassCastException here, before the text views are checked.
      RelativeLayout rlRemoteMenu = (RelativeLayout) rootView;

      // The resource ID is tv_Remote1 while the field is tvRemote1, so a failure here is reported
      // as tv_Remote1.
      id = R.id.tv_Remote1;
      AppCompatTextView tvRemote1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemote1 == null) {
        break missingId;
      }

      id = R.id.tv_Remote11;
      AppCompatTextView tvRemote11 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemote11 == null) {
        break missingId;
      }

      id = R.id.tv_Remote12;
      AppCompatTextView tvRemote12 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemote12 == null) {
        break missingId;
      }

      id = R.id.tv_Remote2;
      AppCompatTextView tvRemote2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemote2 == null) {
        break missingId;
      }

      id = R.id.tv_Remote3;
      AppCompatTextView tvRemote3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemote3 == null) {
        break missingId;
      }

      id = R.id.tv_Remote4;
      AppCompatTextView tvRemote4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemote4 == null) {
        break missingId;
      }

      id = R.id.tv_Remote5;
      AppCompatTextView tvRemote5 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemote5 == null) {
        break missingId;
      }

      id = R.id.tv_Remote6;
      AppCompatTextView tvRemote6 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemote6 == null) {
        break missingId;
      }

      id = R.id.tv_Remote7;
      AppCompatTextView tvRemote7 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemote7 == null) {
        break missingId;
      }

      id = R.id.tv_Remote8;
      AppCompatTextView tvRemote8 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemote8 == null) {
        break missingId;
      }

      // This is the last check: reaching the return below means all twenty-eight lookups
      // succeeded.
      id = R.id.tv_Remote9;
      AppCompatTextView tvRemote9 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemote9 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which lists names the same way as the
      // lookups. Swapping two same-typed arguments, such as two RemoteButtons, would still compile
      // but would put each view in the other's field.
      return new ActivityRemoteMenuClickBinding((RelativeLayout) rootView, cardView, clRemoteMenu1,
          clRemoteMenu2, clRemoteMenu3, clRemoteMenu4, ivRemote1, ivRemote10, ivRemote11,
          ivRemote12, ivRemote2, ivRemote3, ivRemote4, ivRemote5, ivRemote6, ivRemote7, ivRemote8,
          ivRemote9, rlRemoteMenu, tvRemote1, tvRemote11, tvRemote12, tvRemote2, tvRemote3,
          tvRemote4, tvRemote5, tvRemote6, tvRemote7, tvRemote8, tvRemote9);
    }
    // Reached only through a break. getResourceName gives the full name of the first absent ID,
    // which is appended to a fixed message in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
