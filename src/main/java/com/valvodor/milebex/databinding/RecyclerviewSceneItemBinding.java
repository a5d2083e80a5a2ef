/*
 * Gives typed access to the views of recyclerview_scene_item, whose root is a LinearLayoutCompat:
 * text views, a FrameLayout, a nested LinearLayoutCompat, a LinearLayout and a SwitchCompat. The
 * root is exposed twice, through getRoot() and as sceneRootView. inflate builds the view tree and
 * hands it to bind. bind looks up seven children by id and constructs the binding only when every
 * one exists; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class RecyclerviewSceneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final FrameLayout fltBtn;

  @NonNull
  public final LinearLayoutCompat iconLayout;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView manualBtn;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * The same object as rootView and getRoot(), not a child found by id.
   */
  @NonNull
  public final LinearLayoutCompat sceneRootView;

  @NonNull
  public final SwitchCompat switchBox;

  private RecyclerviewSceneItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView contentText, @NonNull FrameLayout fltBtn,
      @NonNull LinearLayoutCompat iconLayout, @NonNull LinearLayout ll, @NonNull TextView manualBtn,
      @NonNull AppCompatTextView nameText, @NonNull LinearLayoutCompat sceneRootView,
      @NonNull SwitchCompat switchBox) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.fltBtn = fltBtn;
    this.iconLayout = iconLayout;
    this.ll = ll;
    this.manualBtn = manualBtn;
    this.nameText = nameText;
    this.sceneRootView = sceneRootView;
    this.switchBox = switchBox;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSceneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from the root's XML attributes are not applied; pass a parent
    // to the other overload to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; adding the root to it is left
    // to the flag below.
    View root = inflater.inflate(R.layout.recyclerview_scene_item, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSceneItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // For example, if contentText, fltBtn and iconLayout are found but ll is not, the break leaves
    // id at R.id.ll and the exception names it; manualBtn, nameText and switchBox are never looked
    // up.
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.fltBtn;
      FrameLayout fltBtn = ViewBindings.findChildViewById(rootView, id);
      if (fltBtn == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      LinearLayoutCompat iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.manualBtn;
      TextView manualBtn = ViewBindings.findChildViewById(rootView, id);
      if (manualBtn == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Taken by casting the root, since findChildViewById searches only below rootView. id is
      // left unchanged, so this step cannot cause the missing-view exception.
      LinearLayoutCompat sceneRootView = (LinearLayoutCompat) rootView;

      id = R.id.switchBox;
      SwitchCompat switchBox = ViewBindings.findChildViewById(rootView, id);
      if (switchBox == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; the same cast already ran for sceneRootView, so a
      // wrong root type fails there first.
      return new RecyclerviewSceneItemBinding((LinearLayoutCompat) rootView, contentText, fltBtn,
          iconLayout, ll, manualBtn, nameText, sceneRootView, switchBox);
    }
    // Reached only through a break; getResourceName gives the readable name of the first view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
