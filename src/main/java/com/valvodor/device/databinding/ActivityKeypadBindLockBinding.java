/*
 * Holds typed references to the root LinearLayout and fourteen child views of the
 * activity_keypad_bind_lock layout, so callers can reach them without repeated lookups. Both
 * inflate overloads create the view tree and pass it to bind, which resolves every child by id
 * before calling the private constructor. As a result, every instance has all of its views
 * non-null. A layout lacking any listed id makes bind throw rather than return a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class ActivityKeypadBindLockBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is private and reachable only through getRoot, which callers use
   * to attach the tree or set it as content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivBindLockImg;

  @NonNull
  public final ImageView ivSetupKeypadResult;

  @NonNull
  public final ImageView ivSetupLockResult;

  @NonNull
  public final ImageView ivUploadResult;

  @NonNull
  public final QMUILoadingView loadingSetupKeypad;

  @NonNull
  public final QMUILoadingView loadingSetupLock;

  @NonNull
  public final QMUILoadingView loadingUpload;

  @NonNull
  public final TextView tvSetupKeypad;

  @NonNull
  public final TextView tvSetupKeypadError;

  @NonNull
  public final TextView tvSetupLock;

  @NonNull
  public final TextView tvSetupLockError;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvUploadError;

  private ActivityKeypadBindLockBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRetry,
      @NonNull ImageView ivBindLockImg, @NonNull ImageView ivSetupKeypadResult,
      @NonNull ImageView ivSetupLockResult, @NonNull ImageView ivUploadResult,
      @NonNull QMUILoadingView loadingSetupKeypad, @NonNull QMUILoadingView loadingSetupLock,
      @NonNull QMUILoadingView loadingUpload, @NonNull TextView tvSetupKeypad,
      @NonNull TextView tvSetupKeypadError, @NonNull TextView tvSetupLock,
      @NonNull TextView tvSetupLockError, @NonNull TextView tvUpload,
      @NonNull TextView tvUploadError) {
    // Only bind calls this constructor, and only after checking each argument against null, so the
    // @NonNull fields hold for every instance.
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivBindLockImg = ivBindLockImg;
    this.ivSetupKeypadResult = ivSetupKeypadResult;
    this.ivSetupLockResult = ivSetupLockResult;
    this.ivUploadResult = ivUploadResult;
    this.loadingSetupKeypad = loadingSetupKeypad;
    this.loadingSetupLock = loadingSetupLock;
    this.loadingUpload = loadingUpload;
    this.tvSetupKeypad = tvSetupKeypad;
    this.tvSetupKeypadError = tvSetupKeypadError;
    this.tvSetupLock = tvSetupLock;
    this.tvSetupLockError = tvSetupLockError;
    this.tvUpload = tvUpload;
    this.tvUploadError = tvUploadError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that was passed to bind; it is not looked up again.
    return rootView;
  }

  @NonNull
  public static ActivityKeypadBindLockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached; the
    // caller must add it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadBindLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters suited to it. Attaching is
    // always false here and is done by addView below instead, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_keypad_bind_lock, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadBindLockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the error path after it. Normal flow never
    // leaves the block except through the return at its end.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found. Lookups run in field order, so the first missing view is the one reported.
      id = R.id.btnRetry;
      // findChildViewById returns null when no view with this id exists under rootView. Its
      // generic result is assigned to TextView, so a view of another class under this id fails
      // with ClassCastException.
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivBindLockImg;
      ImageView ivBindLockImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBindLockImg == null) {
        break missingId;
      }

      id = R.id.ivSetupKeypadResult;
      ImageView ivSetupKeypadResult = ViewBindings.findChildViewById(rootView, id);
      if (ivSetupKeypadResult == null) {
        break missingId;
      }

      id = R.id.ivSetupLockResult;
      ImageView ivSetupLockResult = ViewBindings.findChildViewById(rootView, id);
      if (ivSetupLockResult == null) {
        break missingId;
      }

      id = R.id.ivUploadResult;
      ImageView ivUploadResult = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadResult == null) {
        break missingId;
      }

      id = R.id.loadingSetupKeypad;
      QMUILoadingView loadingSetupKeypad = ViewBindings.findChildViewById(rootView, id);
      if (loadingSetupKeypad == null) {
        break missingId;
      }

      id = R.id.loadingSetupLock;
      QMUILoadingView loadingSetupLock = ViewBindings.findChildViewById(rootView, id);
      if (loadingSetupLock == null) {
        break missingId;
      }

      id = R.id.loadingUpload;
      QMUILoadingView loadingUpload = ViewBindings.findChildViewById(rootView, id);
      if (loadingUpload == null) {
        break missingId;
      }

      id = R.id.tvSetupKeypad;
      TextView tvSetupKeypad = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupKeypad == null) {
        break missingId;
      }

      id = R.id.tvSetupKeypadError;
      TextView tvSetupKeypadError = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupKeypadError == null) {
        break missingId;
      }

      id = R.id.tvSetupLock;
      TextView tvSetupLock = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupLock == null) {
        break missingId;
      }

      id = R.id.tvSetupLockError;
      TextView tvSetupLockError = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupLockError == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tvUploadError;
      TextView tvUploadError = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadError == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here even when every id was found.
      return new ActivityKeypadBindLockBinding((LinearLayout) rootView, btnRetry, ivBindLockImg,
          ivSetupKeypadResult, ivSetupLockResult, ivUploadResult, loadingSetupKeypad, loadingSetupLock,
          loadingUpload, tvSetupKeypad, tvSetupKeypadError, tvSetupLock, tvSetupLockError, tvUpload,
          tvUploadError);
    }
    // Reached only through a break. Example: if every view up to ivUploadResult exists but
    // loadingSetupKeypad does not, id equals R.id.loadingSetupKeypad, and the message ends with
    // that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises an exception instead of returning null, so callers never receive a
    // binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
