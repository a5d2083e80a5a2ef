/*
 * Binds the remote match-test dialog: a LinearLayoutCompat root with title, content and OK text
 * views, all AppCompatTextView. inflate and bind follow one path: expand the layout, find each of
 * the three ids, and construct the binding only when every one is present.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogRemoteMatchTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogRemoteMatchTestBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvOk,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoteMatchTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own width and height attributes have no container to be
    // applied against and are dropped by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoteMatchTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_remote_match_test, parent, false);
    // Adding by hand after inflating keeps bind working on the layout's root rather than on the
    // parent. A true flag with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoteMatchTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is tvContent, tvOk, tvTitle, and the first one missing is the one reported.
      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvOk;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayoutCompat, the type getRoot
      // promises.
      return new DialogRemoteMatchTestBinding((LinearLayoutCompat) rootView, tvContent, tvOk,
          tvTitle);
    }
    // For example, with tvOk absent, id still holds tvOk's id, the message ends with its resource
    // name, and tvTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
