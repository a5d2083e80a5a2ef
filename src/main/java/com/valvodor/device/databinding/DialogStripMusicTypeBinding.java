/*
 * Gives typed access to the music-mode choice dialog: a cancel text and two mode entries. The
 * inflate methods create the tree and delegate to bind. bind finds the three children by id in a
 * fixed order and builds the instance from the root cast to ConstraintLayout.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogStripMusicTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView tvMusicMode1;

  @NonNull
  public final TextView tvMusicMode2;

  private DialogStripMusicTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView tvMusicMode1,
      @NonNull TextView tvMusicMode2) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.tvMusicMode1 = tvMusicMode1;
    this.tvMusicMode2 = tvMusicMode2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStripMusicTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a parentless inflate, so no container layout params are used and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStripMusicTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_strip_music_type, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStripMusicTypeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id is updated before each lookup, so the break leaves it on the view that was not found. A
    // layout missing both tvMusicMode1 and tvMusicMode2 reports tvMusicMode1, the earlier one.
    missingId: {
      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvMusicMode1;
      TextView tvMusicMode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicMode1 == null) {
        break missingId;
      }

      id = R.id.tvMusicMode2;
      TextView tvMusicMode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicMode2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, so a missing child is reported before any type
      // mismatch of the root.
      return new DialogStripMusicTypeBinding((ConstraintLayout) rootView, cancelText, tvMusicMode1,
          tvMusicMode2);
    }
    // Builds the error text from the failing id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
