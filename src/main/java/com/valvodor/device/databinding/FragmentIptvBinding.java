/*
 * Binds the fragment_iptv layout, rooted in a NestedScrollView, to eighteen typed fields for its
 * text views, guideline, list and control images. Both inflate methods end in bind, which walks
 * the children in a fixed order and records each id before looking it up. It throws a
 * NullPointerException naming the first view it cannot find. When every lookup succeeds, it passes
 * the views and the root cast to NestedScrollView to the private constructor, after which the
 * object is a plain holder of final references.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentIptvBinding implements ViewBinding {
  /**
   * The scroll container at the top of the layout, exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView channelIptv;

  /**
   * A Guideline is a View, so it is looked up and null-checked like the others even though it is a
   * ConstraintLayout positioning helper.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textIptvBack;

  /**
   * Most textIptv fields are image views; only back, menu, number and ok are text views, so types
   * differ despite the shared prefix.
   */
  @NonNull
  public final AppCompatImageView textIptvChAdd;

  @NonNull
  public final AppCompatImageView textIptvChSub;

  @NonNull
  public final AppCompatImageView textIptvDown;

  @NonNull
  public final AppCompatImageView textIptvLeft;

  @NonNull
  public final AppCompatTextView textIptvMenu;

  @NonNull
  public final AppCompatImageView textIptvMute;

  @NonNull
  public final AppCompatTextView textIptvNumber;

  @NonNull
  public final AppCompatTextView textIptvOk;

  @NonNull
  public final AppCompatImageView textIptvPower;

  @NonNull
  public final AppCompatImageView textIptvRight;

  @NonNull
  public final AppCompatImageView textIptvUp;

  @NonNull
  public final AppCompatImageView textIptvVolAdd;

  @NonNull
  public final AppCompatImageView textIptvVolSub;

  @NonNull
  public final AppCompatTextView volumeIptv;

  /**
   * Private; reached only from bind after all eighteen lookups returned non-null views.
   */
  private FragmentIptvBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView channelIptv, @NonNull Guideline guideline,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textIptvBack,
      @NonNull AppCompatImageView textIptvChAdd, @NonNull AppCompatImageView textIptvChSub,
      @NonNull AppCompatImageView textIptvDown, @NonNull AppCompatImageView textIptvLeft,
      @NonNull AppCompatTextView textIptvMenu, @NonNull AppCompatImageView textIptvMute,
      @NonNull AppCompatTextView textIptvNumber, @NonNull AppCompatTextView textIptvOk,
      @NonNull AppCompatImageView textIptvPower, @NonNull AppCompatImageView textIptvRight,
      @NonNull AppCompatImageView textIptvUp, @NonNull AppCompatImageView textIptvVolAdd,
      @NonNull AppCompatImageView textIptvVolSub, @NonNull AppCompatTextView volumeIptv) {
    this.rootView = rootView;
    this.channelIptv = channelIptv;
    this.guideline = guideline;
    this.recyclerView = recyclerView;
    this.textIptvBack = textIptvBack;
    this.textIptvChAdd = textIptvChAdd;
    this.textIptvChSub = textIptvChSub;
    this.textIptvDown = textIptvDown;
    this.textIptvLeft = textIptvLeft;
    this.textIptvMenu = textIptvMenu;
    this.textIptvMute = textIptvMute;
    this.textIptvNumber = textIptvNumber;
    this.textIptvOk = textIptvOk;
    this.textIptvPower = textIptvPower;
    this.textIptvRight = textIptvRight;
    this.textIptvUp = textIptvUp;
    this.textIptvVolAdd = textIptvVolAdd;
    this.textIptvVolSub = textIptvVolSub;
    this.volumeIptv = volumeIptv;
  }

  /**
   * Returns the NestedScrollView produced by the cast in bind.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the root gets no parent-derived layout params and is never
   * attached.
   */
  @NonNull
  public static FragmentIptvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIptvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted; parent is used only to
    // produce layout params, and addView does the attach.
    View root = inflater.inflate(R.layout.fragment_iptv, parent, false);
    // parent is dereferenced here, so callers passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view has to be the NestedScrollView root of fragment_iptv; any other type fails the
   * cast at the end with ClassCastException, and any missing child fails earlier with
   * NullPointerException.
   */
  @NonNull
  public static FragmentIptvBinding bind(@NonNull View rootView) {
    int id;
    // break missingId jumps past the return to the error code below, carrying whatever id was
    // assigned last.
    missingId: {
      id = R.id.channel_iptv;
      // findChildViewById searches below rootView and yields null when no descendant has the id.
      AppCompatTextView channelIptv = ViewBindings.findChildViewById(rootView, id);
      if (channelIptv == null) {
        break missingId;
      }

      // The guideline id is read from a different package's generated R class, not the app's own.
      id = com.tuya.sdk.scene.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_iptv_back;
      AppCompatTextView textIptvBack = ViewBindings.findChildViewById(rootView, id);
      if (textIptvBack == null) {
        break missingId;
      }

      id = R.id.text_iptv_ch_add;
      AppCompatImageView textIptvChAdd = ViewBindings.findChildViewById(rootView, id);
      if (textIptvChAdd == null) {
        break missingId;
      }

      id = R.id.text_iptv_ch_sub;
      AppCompatImageView textIptvChSub = ViewBindings.findChildViewById(rootView, id);
      if (textIptvChSub == null) {
        break missingId;
      }

      id = R.id.text_iptv_down;
      AppCompatImageView textIptvDown = ViewBindings.findChildViewById(rootView, id);
      if (textIptvDown == null) {
        break missingId;
      }

      id = R.id.text_iptv_left;
      AppCompatImageView textIptvLeft = ViewBindings.findChildViewById(rootView, id);
      if (textIptvLeft == null) {
        break missingId;
      }

      id = R.id.text_iptv_menu;
      AppCompatTextView textIptvMenu = ViewBindings.findChildViewById(rootView, id);
      if (textIptvMenu == null) {
        break missingId;
      }

      id = R.id.text_iptv_mute;
      AppCompatImageView textIptvMute = ViewBindings.findChildViewById(rootView, id);
      if (textIptvMute == null) {
        break missingId;
      }

      id = R.id.text_iptv_number;
      AppCompatTextView textIptvNumber = ViewBindings.findChildViewById(rootView, id);
      if (textIptvNumber == null) {
        break missingId;
      }

      id = R.id.text_iptv_ok;
      AppCompatTextView textIptvOk = ViewBindings.findChildViewById(rootView, id);
      if (textIptvOk == null) {
        break missingId;
      }

      id = R.id.text_iptv_power;
      AppCompatImageView textIptvPower = ViewBindings.findChildViewById(rootView, id);
      if (textIptvPower == null) {
        break missingId;
      }

      id = R.id.text_iptv_right;
      AppCompatImageView textIptvRight = ViewBindings.findChildViewById(rootView, id);
      if (textIptvRight == null) {
        break missingId;
      }

      id = R.id.text_iptv_up;
      AppCompatImageView textIptvUp = ViewBindings.findChildViewById(rootView, id);
      if (textIptvUp == null) {
        break missingId;
      }

      id = R.id.text_iptv_vol_add;
      AppCompatImageView textIptvVolAdd = ViewBindings.findChildViewById(rootView, id);
      if (textIptvVolAdd == null) {
        break missingId;
      }

      id = R.id.text_iptv_vol_sub;
      AppCompatImageView textIptvVolSub = ViewBindings.findChildViewById(rootView, id);
      if (textIptvVolSub == null) {
        break missingId;
      }

      id = R.id.volume_iptv;
      AppCompatTextView volumeIptv = ViewBindings.findChildViewById(rootView, id);
      if (volumeIptv == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly, since many
      // neighbours share a type and a swap would still compile.
      return new FragmentIptvBinding((NestedScrollView) rootView, channelIptv, guideline,
          recyclerView, textIptvBack, textIptvChAdd, textIptvChSub, textIptvDown, textIptvLeft,
          textIptvMenu, textIptvMute, textIptvNumber, textIptvOk, textIptvPower, textIptvRight,
          textIptvUp, textIptvVolAdd, textIptvVolSub, volumeIptv);
    }
    // Example: without text_iptv_mute in the layout, the first nine lookups pass, the tenth breaks
    // with id equal to R.id.text_iptv_mute, and the message ends with package:id/text_iptv_mute.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result contract: bind either returns a
    // fully bound object or does not return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
