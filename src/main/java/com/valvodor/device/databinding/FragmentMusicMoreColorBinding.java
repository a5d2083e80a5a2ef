/*
 * Holds direct references to the child views of one inflated layout whose root is a
 * LinearLayoutCompat. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up each required child by ID and either returns a filled-in instance or throws a
 * NullPointerException naming the first ID it could not find. The constructor is private, so bind
 * is the only way to get an instance, and every public field is non-null and final once set.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentMusicMoreColorBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, already typed as LinearLayoutCompat so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clSensitivity;

  @NonNull
  public final RelativeLayout rlMoreColorRetry;

  @NonNull
  public final RecyclerView rvMusicMoreColor;

  @NonNull
  public final SeekBar sbMusicSensitivity;

  @NonNull
  public final TextView tvMoreColor;

  @NonNull
  public final TextView tvMoreColorEdit;

  @NonNull
  public final AppCompatTextView tvMoreColorRetry;

  @NonNull
  public final TextView tvMusicSensitivity;

  @NonNull
  public final TextView tvSensitivityTitle;

  @NonNull
  public final TextView tvSingleColor;

  /**
   * Reached only from bind after every lookup has succeeded, so no argument here is ever null, and
   * the argument order matches the order of the lookups.
   */
  private FragmentMusicMoreColorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clSensitivity, @NonNull RelativeLayout rlMoreColorRetry,
      @NonNull RecyclerView rvMusicMoreColor, @NonNull SeekBar sbMusicSensitivity,
      @NonNull TextView tvMoreColor, @NonNull TextView tvMoreColorEdit,
      @NonNull AppCompatTextView tvMoreColorRetry, @NonNull TextView tvMusicSensitivity,
      @NonNull TextView tvSensitivityTitle, @NonNull TextView tvSingleColor) {
    this.rootView = rootView;
    this.clSensitivity = clSensitivity;
    this.rlMoreColorRetry = rlMoreColorRetry;
    this.rvMusicMoreColor = rvMusicMoreColor;
    this.sbMusicSensitivity = sbMusicSensitivity;
    this.tvMoreColor = tvMoreColor;
    this.tvMoreColorEdit = tvMoreColorEdit;
    this.tvMoreColorRetry = tvMoreColorRetry;
    this.tvMusicSensitivity = tvMusicSensitivity;
    this.tvSensitivityTitle = tvSensitivityTitle;
    this.tvSingleColor = tvSingleColor;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicMoreColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and because attachToParent
    // is false the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicMoreColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachRoot false, so inflate returns the layout root
    // itself rather than the parent, while a non-null parent still supplies layout params for the
    // root. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_music_more_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicMoreColorBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each step sets id before searching, so when a break leaves the block, id still holds the ID
    // that was not found. For example, if tvMoreColor and tvSingleColor were both absent, the
    // search stops at tvMoreColor and only that ID is reported.
    missingId: {
      id = R.id.clSensitivity;
      // findChildViewById searches the root's descendants, not the root itself, and the result is
      // cast to the declared type on assignment.
      ConstraintLayout clSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (clSensitivity == null) {
        break missingId;
      }

      id = R.id.rlMoreColorRetry;
      RelativeLayout rlMoreColorRetry = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreColorRetry == null) {
        break missingId;
      }

      id = R.id.rvMusicMoreColor;
      RecyclerView rvMusicMoreColor = ViewBindings.findChildViewById(rootView, id);
      if (rvMusicMoreColor == null) {
        break missingId;
      }

      id = R.id.sbMusicSensitivity;
      SeekBar sbMusicSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (sbMusicSensitivity == null) {
        break missingId;
      }

      id = R.id.tvMoreColor;
      TextView tvMoreColor = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreColor == null) {
        break missingId;
      }

      id = R.id.tvMoreColorEdit;
      TextView tvMoreColorEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreColorEdit == null) {
        break missingId;
      }

      id = R.id.tvMoreColorRetry;
      AppCompatTextView tvMoreColorRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreColorRetry == null) {
        break missingId;
      }

      id = R.id.tvMusicSensitivity;
      TextView tvMusicSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicSensitivity == null) {
        break missingId;
      }

      id = R.id.tvSensitivityTitle;
      TextView tvSensitivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivityTitle == null) {
        break missingId;
      }

      id = R.id.tvSingleColor;
      TextView tvSingleColor = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleColor == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new FragmentMusicMoreColorBinding((LinearLayoutCompat) rootView, clSensitivity,
          rlMoreColorRetry, rvMusicMoreColor, sbMusicSensitivity, tvMoreColor, tvMoreColorEdit,
          tvMoreColorRetry, tvMusicSensitivity, tvSensitivityTitle, tvSingleColor);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/entry, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
