/*
 * Binds the view_progress_des layout into a parent the caller supplies. inflate adds the content
 * directly to parent, then bind searches parent for an image view, a CircularProgressBar from the
 * app's widget package and a TextView. getRoot returns the bound parent itself. A missing child
 * stops binding with a NullPointerException naming its id.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.CircularProgressBar;

/**
 * binding for view_progress_des
 */
public final class ViewProgressDesBinding implements ViewBinding {
  /**
   * Stored exactly as passed to bind, with no cast; after inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView customerIconIv;

  @NonNull
  public final CircularProgressBar pressProgressBar;

  @NonNull
  public final TextView pressText;

  private ViewProgressDesBinding(@NonNull View rootView,
      @NonNull AppCompatImageView customerIconIv,
      @NonNull CircularProgressBar pressProgressBar, @NonNull TextView pressText) {
    this.rootView = rootView;
    this.customerIconIv = customerIconIv;
    this.pressProgressBar = pressProgressBar;
    this.pressText = pressText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressDesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks at run time despite @NonNull and fails before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the content lands in parent and
    // parent is bound next.
    inflater.inflate(R.layout.view_progress_des, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProgressDesBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    missingId: {
      // Lookups run in this order, and the first null breaks out with id holding that id.
      id = R.id.customer_icon_iv;
      AppCompatImageView customerIconIv = ViewBindings.findChildViewById(rootView, id);
      if (customerIconIv == null) {
        break missingId;
      }

      id = R.id.press_progressBar;
      CircularProgressBar pressProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pressProgressBar == null) {
        break missingId;
      }

      id = R.id.press_text;
      TextView pressText = ViewBindings.findChildViewById(rootView, id);
      if (pressText == null) {
        break missingId;
      }

      // rootView is passed on unchanged as the binding's root.
      return new ViewProgressDesBinding(rootView, customerIconIv, pressProgressBar, pressText);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
