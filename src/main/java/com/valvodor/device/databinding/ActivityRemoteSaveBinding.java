/*
 * Exposes the activity_remote_save layout as typed fields: a RelativeLayout root with two edit
 * texts, two image views, three container layouts, an app bar, a toolbar and four text views.
 * inflate produces the view tree and always finishes by calling bind; bind can also wrap a tree
 * inflated elsewhere if its root is a RelativeLayout. bind checks the thirteen children one at a
 * time and constructs the binding only after all are found, so callers get either a complete
 * object or an exception naming one absent id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityRemoteSaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout alTitle;

  /**
   * Holds an editable text field; the binding neither reads nor checks what is typed into it.
   */
  @NonNull
  public final AppCompatEditText etRemoteName;

  @NonNull
  public final AppCompatEditText etRoomName;

  @NonNull
  public final AppCompatImageView ivRemoteIcon;

  @NonNull
  public final AppCompatImageView ivRemoteRoomIcon;

  @NonNull
  public final LinearLayout llSaveName;

  @NonNull
  public final RelativeLayout rlNamePart;

  @NonNull
  public final RelativeLayout rlRemoteRoom;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Declared as a plain TextView rather than the AppCompat type used by the other text views, so
   * code storing it needs this type or a supertype.
   */
  @NonNull
  public final TextView tvSaveRemote;

  @NonNull
  public final AppCompatTextView tvSaveRemoteName;

  @NonNull
  public final AppCompatTextView tvSaveRemoteRoom;

  @NonNull
  public final AppCompatTextView tvSaveRemoteTitle;

  /**
   * Fourteen arguments, one per field; several share a type, so swapping two of them in bind would
   * still compile yet bind the wrong views.
   */
  private ActivityRemoteSaveBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout alTitle, @NonNull AppCompatEditText etRemoteName,
      @NonNull AppCompatEditText etRoomName, @NonNull AppCompatImageView ivRemoteIcon,
      @NonNull AppCompatImageView ivRemoteRoomIcon, @NonNull LinearLayout llSaveName,
      @NonNull RelativeLayout rlNamePart, @NonNull RelativeLayout rlRemoteRoom,
      @NonNull Toolbar toolbar, @NonNull TextView tvSaveRemote,
      @NonNull AppCompatTextView tvSaveRemoteName, @NonNull AppCompatTextView tvSaveRemoteRoom,
      @NonNull AppCompatTextView tvSaveRemoteTitle) {
    this.rootView = rootView;
    this.alTitle = alTitle;
    this.etRemoteName = etRemoteName;
    this.etRoomName = etRoomName;
    this.ivRemoteIcon = ivRemoteIcon;
    this.ivRemoteRoomIcon = ivRemoteRoomIcon;
    this.llSaveName = llSaveName;
    this.rlNamePart = rlNamePart;
    this.rlRemoteRoom = rlRemoteRoom;
    this.toolbar = toolbar;
    this.tvSaveRemote = tvSaveRemote;
    this.tvSaveRemoteName = tvSaveRemoteName;
    this.tvSaveRemoteRoom = tvSaveRemoteRoom;
    this.tvSaveRemoteTitle = tvSaveRemoteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form; with no parent the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the layout root itself; with true it would
    // return the parent and bind would look for children in the wrong tree.
    View root = inflater.inflate(R.layout.activity_remote_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteSaveBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each check stores the id before its lookup, so at any break id names exactly the view that
    // was not found.
    missingId: {
      id = R.id.alTitle;
      AppBarLayout alTitle = ViewBindings.findChildViewById(rootView, id);
      if (alTitle == null) {
        break missingId;
      }

      id = R.id.etRemoteName;
      AppCompatEditText etRemoteName = ViewBindings.findChildViewById(rootView, id);
      if (etRemoteName == null) {
        break missingId;
      }

      id = R.id.etRoomName;
      AppCompatEditText etRoomName = ViewBindings.findChildViewById(rootView, id);
      if (etRoomName == null) {
        break missingId;
      }

      id = R.id.ivRemoteIcon;
      AppCompatImageView ivRemoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteIcon == null) {
        break missingId;
      }

      id = R.id.ivRemoteRoomIcon;
      AppCompatImageView ivRemoteRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteRoomIcon == null) {
        break missingId;
      }

      id = R.id.llSaveName;
      LinearLayout llSaveName = ViewBindings.findChildViewById(rootView, id);
      if (llSaveName == null) {
        break missingId;
      }

      id = R.id.rlNamePart;
      RelativeLayout rlNamePart = ViewBindings.findChildViewById(rootView, id);
      if (rlNamePart == null) {
        break missingId;
      }

      id = R.id.rlRemoteRoom;
      RelativeLayout rlRemoteRoom = ViewBindings.findChildViewById(rootView, id);
      if (rlRemoteRoom == null) {
        break missingId;
      }

      // The toolbar id is taken from a separate R class; the layout must assign that same integer
      // for the lookup to find it.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSaveRemote;
      TextView tvSaveRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveRemote == null) {
        break missingId;
      }

      id = R.id.tvSaveRemoteName;
      AppCompatTextView tvSaveRemoteName = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveRemoteName == null) {
        break missingId;
      }

      id = R.id.tvSaveRemoteRoom;
      AppCompatTextView tvSaveRemoteRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveRemoteRoom == null) {
        break missingId;
      }

      // Last of the thirteen checks; when it fails, all twelve earlier views were found and
      // tvSaveRemoteTitle is the id reported.
      id = R.id.tvSaveRemoteTitle;
      AppCompatTextView tvSaveRemoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveRemoteTitle == null) {
        break missingId;
      }

      // A root of another ViewGroup class can pass every lookup above and only fail here, as this
      // cast throws ClassCastException.
      return new ActivityRemoteSaveBinding((RelativeLayout) rootView, alTitle, etRemoteName,
          etRoomName, ivRemoteIcon, ivRemoteRoomIcon, llSaveName, rlNamePart, rlRemoteRoom, toolbar,
          tvSaveRemote, tvSaveRemoteName, tvSaveRemoteRoom, tvSaveRemoteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
