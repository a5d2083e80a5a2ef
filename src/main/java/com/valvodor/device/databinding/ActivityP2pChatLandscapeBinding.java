/*
 * Binds a landscape chat screen's layout to typed fields. Inflate parses the layout and bind looks
 * up each required child by id, storing them in one holder whose root is a RelativeLayout. Callers
 * either inflate through this type or pass an already-inflated view to bind. Both paths end in
 * bind, which either returns a fully populated instance or throws naming the first missing id.
 * Every field is final and set once in the private constructor, so the holder always refers to the
 * views of the one tree it was built from.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityP2pChatLandscapeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final ImageView btnSpeaker;

  @NonNull
  public final TextView btnSwitchSharpness;

  @NonNull
  public final ImageView btnTakePhoto;

  @NonNull
  public final RelativeLayout configLandScapeRl;

  @NonNull
  public final View middleLine;

  @NonNull
  public final ImageView muteIv;

  /**
   * Holds the root view itself rather than a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout p2pLandScape;

  @NonNull
  public final LinearLayout recordLandLinearLayout;

  @NonNull
  public final TextView tvKbs;

  @NonNull
  public final TextView tvRecordTime;

  private ActivityP2pChatLandscapeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnLeft, @NonNull ImageView btnRecord, @NonNull ImageView btnSpeaker,
      @NonNull TextView btnSwitchSharpness, @NonNull ImageView btnTakePhoto,
      @NonNull RelativeLayout configLandScapeRl, @NonNull View middleLine,
      @NonNull ImageView muteIv, @NonNull RelativeLayout p2pLandScape,
      @NonNull LinearLayout recordLandLinearLayout, @NonNull TextView tvKbs,
      @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRecord = btnRecord;
    this.btnSpeaker = btnSpeaker;
    this.btnSwitchSharpness = btnSwitchSharpness;
    this.btnTakePhoto = btnTakePhoto;
    this.configLandScapeRl = configLandScapeRl;
    this.middleLine = middleLine;
    this.muteIv = muteIv;
    this.p2pLandScape = p2pLandScape;
    this.recordLandLinearLayout = recordLandLinearLayout;
    this.tvKbs = tvKbs;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityP2pChatLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityP2pChatLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, so the parent only supplies layout params and
    // the call returns the layout's own root rather than the parent; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_p2p_chat_landscape, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP2pChatLandscapeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block is the lookup path. Each lookup sets id first, so a break leaves id naming
    // the view that failed. For example, if btnRecord and tvKbs are both absent, the block stops
    // at btnRecord and the message names only that one.
    missingId: {
      id = R.id.btnLeft;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      ImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btnSpeaker;
      ImageView btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.btnSwitchSharpness;
      TextView btnSwitchSharpness = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchSharpness == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      ImageView btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.configLandScapeRl;
      RelativeLayout configLandScapeRl = ViewBindings.findChildViewById(rootView, id);
      if (configLandScapeRl == null) {
        break missingId;
      }

      id = R.id.middleLine;
      View middleLine = ViewBindings.findChildViewById(rootView, id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.muteIv;
      ImageView muteIv = ViewBindings.findChildViewById(rootView, id);
      if (muteIv == null) {
        break missingId;
      }

      // No lookup is made here: this field is the root itself, cast, so a root that is not a
      // RelativeLayout fails with a ClassCastException instead of the missing-view message.
      RelativeLayout p2pLandScape = (RelativeLayout) rootView;

      id = R.id.recordLandLinearLayout;
      LinearLayout recordLandLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLandLinearLayout == null) {
        break missingId;
      }

      id = R.id.tvKbs;
      TextView tvKbs = ViewBindings.findChildViewById(rootView, id);
      if (tvKbs == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // Reached only after all eleven child lookups returned non-null, so every argument passed in
      // is non-null.
      return new ActivityP2pChatLandscapeBinding((RelativeLayout) rootView, btnLeft, btnRecord,
          btnSpeaker, btnSwitchSharpness, btnTakePhoto, configLandScapeRl, middleLine, muteIv,
          p2pLandScape, recordLandLinearLayout, tvKbs, tvRecordTime);
    }
    // Reached only through a break; turns the numeric id still held in id into its resource name
    // so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
