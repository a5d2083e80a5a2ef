/*
 * Gives callers typed references to the fragment_stb layout: its NestedScrollView root, a
 * Guideline, a RecyclerView and fourteen controls, four held as AppCompatTextView and ten as
 * AppCompatImageView. inflate creates the view tree and passes it to bind. bind finds each child
 * by ID in a fixed order and either builds the binding through the private constructor or throws,
 * naming the first ID it could not find. A returned instance therefore holds a non-null reference
 * in every field, and getRoot is the view to place on screen.
 */
package com.valvodor.device.databinding;

import android.annotation.SuppressLint;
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

public final class FragmentStbBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A Guideline positions constrained views and draws nothing itself. Its ID comes from a
   * different package's R class than the other IDs; see bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Despite the shared textStb prefix, the declared types differ. This field, textStbMenu,
   * textStbNumber and textStbOk are AppCompatTextView, and the other ten controls are
   * AppCompatImageView, so only these four offer text setters.
   */
  @NonNull
  public final AppCompatTextView textStbBack;

  @NonNull
  public final AppCompatImageView textStbChAdd;

  @NonNull
  public final AppCompatImageView textStbChSub;

  @NonNull
  public final AppCompatImageView textStbDown;

  @NonNull
  public final AppCompatImageView textStbLeft;

  @NonNull
  public final AppCompatTextView textStbMenu;

  @NonNull
  public final AppCompatImageView textStbMute;

  @NonNull
  public final AppCompatTextView textStbNumber;

  @NonNull
  public final AppCompatTextView textStbOk;

  @NonNull
  public final AppCompatImageView textStbPower;

  @NonNull
  public final AppCompatImageView textStbRight;

  @NonNull
  public final AppCompatImageView textStbUp;

  @NonNull
  public final AppCompatImageView textStbVolAdd;

  @NonNull
  public final AppCompatImageView textStbVolSub;

  /**
   * Private and reached only from bind once all sixteen lookups succeed. The order of arguments
   * here must match the order of the call in bind, because several neighbouring parameters share a
   * type and a swap would still compile.
   */
  private FragmentStbBinding(@NonNull NestedScrollView rootView, @NonNull Guideline guideline,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textStbBack,
      @NonNull AppCompatImageView textStbChAdd, @NonNull AppCompatImageView textStbChSub,
      @NonNull AppCompatImageView textStbDown, @NonNull AppCompatImageView textStbLeft,
      @NonNull AppCompatTextView textStbMenu, @NonNull AppCompatImageView textStbMute,
      @NonNull AppCompatTextView textStbNumber, @NonNull AppCompatTextView textStbOk,
      @NonNull AppCompatImageView textStbPower, @NonNull AppCompatImageView textStbRight,
      @NonNull AppCompatImageView textStbUp, @NonNull AppCompatImageView textStbVolAdd,
      @NonNull AppCompatImageView textStbVolSub) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.recyclerView = recyclerView;
    this.textStbBack = textStbBack;
    this.textStbChAdd = textStbChAdd;
    this.textStbChSub = textStbChSub;
    this.textStbDown = textStbDown;
    this.textStbLeft = textStbLeft;
    this.textStbMenu = textStbMenu;
    this.textStbMute = textStbMute;
    this.textStbNumber = textStbNumber;
    this.textStbOk = textStbOk;
    this.textStbPower = textStbPower;
    this.textStbRight = textStbRight;
    this.textStbUp = textStbUp;
    this.textStbVolAdd = textStbVolAdd;
    this.textStbVolSub = textStbVolSub;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated NestedScrollView itself, which is the view bind
    // expects. Any attaching happens on the next lines, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_stb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragmentStbBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    // Views are checked in the order listed. Example: if guideline, recycler_view and
    // text_stb_back are found but text_stb_ch_add is not, id holds text_stb_ch_add at the break,
    // and the remaining eleven lookups are skipped.
    missingId: {
      // This ID is taken from another package's R class rather than the app's own R.
      // findChildViewById only compares integer IDs, so the guideline in fragment_stb must carry
      // this same resource ID to be found.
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

      id = R.id.text_stb_back;
      AppCompatTextView textStbBack = ViewBindings.findChildViewById(rootView, id);
      if (textStbBack == null) {
        break missingId;
      }

      id = R.id.text_stb_ch_add;
      AppCompatImageView textStbChAdd = ViewBindings.findChildViewById(rootView, id);
      if (textStbChAdd == null) {
        break missingId;
      }

      id = R.id.text_stb_ch_sub;
      AppCompatImageView textStbChSub = ViewBindings.findChildViewById(rootView, id);
      if (textStbChSub == null) {
        break missingId;
      }

      id = R.id.text_stb_down;
      AppCompatImageView textStbDown = ViewBindings.findChildViewById(rootView, id);
      if (textStbDown == null) {
        break missingId;
      }

      id = R.id.text_stb_left;
      AppCompatImageView textStbLeft = ViewBindings.findChildViewById(rootView, id);
      if (textStbLeft == null) {
        break missingId;
      }

      id = R.id.text_stb_menu;
      AppCompatTextView textStbMenu = ViewBindings.findChildViewById(rootView, id);
      if (textStbMenu == null) {
        break missingId;
      }

      id = R.id.text_stb_mute;
      AppCompatImageView textStbMute = ViewBindings.findChildViewById(rootView, id);
      if (textStbMute == null) {
        break missingId;
      }

      id = R.id.text_stb_number;
      AppCompatTextView textStbNumber = ViewBindings.findChildViewById(rootView, id);
      if (textStbNumber == null) {
        break missingId;
      }

      id = R.id.text_stb_ok;
      AppCompatTextView textStbOk = ViewBindings.findChildViewById(rootView, id);
      if (textStbOk == null) {
        break missingId;
      }

      id = R.id.text_stb_power;
      AppCompatImageView textStbPower = ViewBindings.findChildViewById(rootView, id);
      if (textStbPower == null) {
        break missingId;
      }

      id = R.id.text_stb_right;
      AppCompatImageView textStbRight = ViewBindings.findChildViewById(rootView, id);
      if (textStbRight == null) {
        break missingId;
      }

      id = R.id.text_stb_up;
      AppCompatImageView textStbUp = ViewBindings.findChildViewById(rootView, id);
      if (textStbUp == null) {
        break missingId;
      }

      id = R.id.text_stb_vol_add;
      AppCompatImageView textStbVolAdd = ViewBindings.findChildViewById(rootView, id);
      if (textStbVolAdd == null) {
        break missingId;
      }

      id = R.id.text_stb_vol_sub;
      AppCompatImageView textStbVolSub = ViewBindings.findChildViewById(rootView, id);
      if (textStbVolSub == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; any other root type raises
      // ClassCastException instead of the missing-view error.
      return new FragmentStbBinding((NestedScrollView) rootView, guideline, recyclerView,
          textStbBack, textStbChAdd, textStbChSub, textStbDown, textStbLeft, textStbMenu,
          textStbMute, textStbNumber, textStbOk, textStbPower, textStbRight, textStbUp, textStbVolAdd,
          textStbVolSub);
    }
    // Converts the integer id left by the failed lookup into a package:type/entry string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
