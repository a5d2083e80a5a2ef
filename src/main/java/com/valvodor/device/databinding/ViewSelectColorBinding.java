/*
 * Holds typed references to the views of the view_select_color layout, so callers can reach them
 * without repeated id lookups. Both inflate methods inflate that layout and pass its root to bind.
 * bind is also the entry point when the layout was inflated elsewhere: it looks up each required
 * child by id and builds the instance through the private constructor. If any required child is
 * absent, no instance is produced and bind throws instead. After construction the fields never
 * change, and getRoot returns the same RelativeLayout that rlRootPart refers to.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.bulb.view.ColorSeekBar;

/**
 * Every public field is final and assigned once in the constructor, so a binding stays tied to the
 * one view tree it was built from.
 */
public final class ViewSelectColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView colorDesText;

  @NonNull
  public final ColorSeekBar csbColor;

  @NonNull
  public final ColorSeekBar csbWhiteColor;

  @NonNull
  public final TextView ivArrowTv;

  @NonNull
  public final ImageView ivDeleteIcon;

  @NonNull
  public final RelativeLayout rlBrightIcon;

  @NonNull
  public final RelativeLayout rlChooseColor;

  @NonNull
  public final RelativeLayout rlChooseWhite;

  @NonNull
  public final RelativeLayout rlColorIcon;

  @NonNull
  public final RelativeLayout rlMainPart;

  /**
   * Not looked up by id: bind assigns it the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlRootPart;

  @NonNull
  public final ImageView tvBrightSmallIcon;

  @NonNull
  public final ImageView tvColorSmallIcon;

  @NonNull
  public final TextView tvColorTitle;

  @NonNull
  public final TextView tvWhiteTitle;

  @NonNull
  public final View vColorLine;

  @NonNull
  public final View vWhiteLine;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up argument
   * for null.
   */
  private ViewSelectColorBinding(@NonNull RelativeLayout rootView, @NonNull TextView colorDesText,
      @NonNull ColorSeekBar csbColor, @NonNull ColorSeekBar csbWhiteColor,
      @NonNull TextView ivArrowTv, @NonNull ImageView ivDeleteIcon,
      @NonNull RelativeLayout rlBrightIcon, @NonNull RelativeLayout rlChooseColor,
      @NonNull RelativeLayout rlChooseWhite, @NonNull RelativeLayout rlColorIcon,
      @NonNull RelativeLayout rlMainPart, @NonNull RelativeLayout rlRootPart,
      @NonNull ImageView tvBrightSmallIcon, @NonNull ImageView tvColorSmallIcon,
      @NonNull TextView tvColorTitle, @NonNull TextView tvWhiteTitle, @NonNull View vColorLine,
      @NonNull View vWhiteLine) {
    this.rootView = rootView;
    this.colorDesText = colorDesText;
    this.csbColor = csbColor;
    this.csbWhiteColor = csbWhiteColor;
    this.ivArrowTv = ivArrowTv;
    this.ivDeleteIcon = ivDeleteIcon;
    this.rlBrightIcon = rlBrightIcon;
    this.rlChooseColor = rlChooseColor;
    this.rlChooseWhite = rlChooseWhite;
    this.rlColorIcon = rlColorIcon;
    this.rlMainPart = rlMainPart;
    this.rlRootPart = rlRootPart;
    this.tvBrightSmallIcon = tvBrightSmallIcon;
    this.tvColorSmallIcon = tvColorSmallIcon;
    this.tvColorTitle = tvColorTitle;
    this.tvWhiteTitle = tvWhiteTitle;
    this.vColorLine = vColorLine;
    this.vWhiteLine = vWhiteLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached: with no parent, the root's layout_ attributes from the XML cannot be
   * resolved against a parent, and nothing is attached.
   */
  @NonNull
  public static ViewSelectColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent. The parent is still passed so its layout params can be generated for that root,
    // and attaching is done separately by addView.
    View root = inflater.inflate(R.layout.view_select_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds this layout, wherever it was inflated. rootView itself must
   * be a RelativeLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ViewSelectColorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block lets each failed lookup jump with break straight past the return to the
    // error path, with id still holding the lookup that failed. The return inside the block runs
    // only when every lookup succeeds.
    missingId: {
      id = R.id.colorDesText;
      // findChildViewById returns null when no descendant has the id. The result type comes from
      // the assignment, so a view of a different class under that id fails with ClassCastException
      // rather than taking the break.
      TextView colorDesText = ViewBindings.findChildViewById(rootView, id);
      if (colorDesText == null) {
        break missingId;
      }

      id = R.id.csbColor;
      ColorSeekBar csbColor = ViewBindings.findChildViewById(rootView, id);
      if (csbColor == null) {
        break missingId;
      }

      id = R.id.csbWhiteColor;
      ColorSeekBar csbWhiteColor = ViewBindings.findChildViewById(rootView, id);
      if (csbWhiteColor == null) {
        break missingId;
      }

      id = R.id.ivArrowTv;
      TextView ivArrowTv = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowTv == null) {
        break missingId;
      }

      id = R.id.ivDeleteIcon;
      ImageView ivDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteIcon == null) {
        break missingId;
      }

      id = R.id.rlBrightIcon;
      RelativeLayout rlBrightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlBrightIcon == null) {
        break missingId;
      }

      id = R.id.rlChooseColor;
      RelativeLayout rlChooseColor = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseColor == null) {
        break missingId;
      }

      id = R.id.rlChooseWhite;
      RelativeLayout rlChooseWhite = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseWhite == null) {
        break missingId;
      }

      id = R.id.rlColorIcon;
      RelativeLayout rlColorIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlColorIcon == null) {
        break missingId;
      }

      id = R.id.rlMainPart;
      RelativeLayout rlMainPart = ViewBindings.findChildViewById(rootView, id);
      if (rlMainPart == null) {
        break missingId;
      }

      // The root doubles as rlRootPart, so this step neither looks anything up nor updates id.
      RelativeLayout rlRootPart = (RelativeLayout) rootView;

      id = R.id.tvBrightSmallIcon;
      ImageView tvBrightSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightSmallIcon == null) {
        break missingId;
      }

      id = R.id.tvColorSmallIcon;
      ImageView tvColorSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvColorSmallIcon == null) {
        break missingId;
      }

      id = R.id.tvColorTitle;
      TextView tvColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvColorTitle == null) {
        break missingId;
      }

      id = R.id.tvWhiteTitle;
      TextView tvWhiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteTitle == null) {
        break missingId;
      }

      id = R.id.vColorLine;
      View vColorLine = ViewBindings.findChildViewById(rootView, id);
      if (vColorLine == null) {
        break missingId;
      }

      id = R.id.vWhiteLine;
      View vWhiteLine = ViewBindings.findChildViewById(rootView, id);
      if (vWhiteLine == null) {
        break missingId;
      }

      return new ViewSelectColorBinding((RelativeLayout) rootView, colorDesText, csbColor,
          csbWhiteColor, ivArrowTv, ivDeleteIcon, rlBrightIcon, rlChooseColor, rlChooseWhite,
          rlColorIcon, rlMainPart, rlRootPart, tvBrightSmallIcon, tvColorSmallIcon, tvColorTitle,
          tvWhiteTitle, vColorLine, vWhiteLine);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, and no partly built
    // binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
