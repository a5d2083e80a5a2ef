/*
 * Binds one recylerview_timer_remote_list_item card to its arrow and type images, the name text
 * and the inner ConstraintLayout. inflate loads the layout detached and hands it to bind. bind
 * finds the four children by id in order and stops at the first missing one, throwing with its
 * resource name. Otherwise it wraps them together with the root cast to CardView.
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

public final class RecylerviewTimerRemoteListItemBinding implements ViewBinding {
  /**
   * Card root, exposed through getRoot().
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final AppCompatTextView remoteNameTv;

  /**
   * Child container under R.id.root_ll, not the card root.
   */
  @NonNull
  public final ConstraintLayout rootLl;

  @NonNull
  public final AppCompatImageView typeIv;

  private RecylerviewTimerRemoteListItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView arrowIv, @NonNull AppCompatTextView remoteNameTv,
      @NonNull ConstraintLayout rootLl, @NonNull AppCompatImageView typeIv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.remoteNameTv = remoteNameTv;
    this.rootLl = rootLl;
    this.typeIv = typeIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecylerviewTimerRemoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecylerviewTimerRemoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView call below; attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.recylerview_timer_remote_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecylerviewTimerRemoteListItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path can report which id was absent.
    int id;
    missingId: {
      id = R.id.arrow_iv;
      AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.remote_name_tv;
      AppCompatTextView remoteNameTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteNameTv == null) {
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

      // Reached only when all four lookups succeeded; a root that is not a CardView throws
      // ClassCastException here.
      return new RecylerviewTimerRemoteListItemBinding((CardView) rootView, arrowIv, remoteNameTv,
          rootLl, typeIv);
    }
    // Turns the failed id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
