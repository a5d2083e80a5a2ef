/*
 * Binds the views of the fragment_tab_dynamic layout to typed fields so callers can reach them
 * without repeated lookups. An instance comes either from inflate, which builds the layout and
 * then hands its root to bind, or from bind called directly on a root that is already inflated.
 * bind looks up each required child by id in a fixed order and passes them all to the private
 * constructor, so every public field of a returned instance is non-null. The instance holds these
 * view references and nothing else.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.CircleImageview;
import com.valvodor.device.impl.bulb.view.BlubDynamicColorEditView;
import com.valvodor.common.widget.ShadowLayout;

public final class FragmentTabDynamicBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to ScrollView, so a
   * root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView bulbBaseIcon;

  @NonNull
  public final CircleImageview bulbImage;

  @NonNull
  public final ShadowLayout bulbShadow;

  @NonNull
  public final RelativeLayout bulbTopLayout;

  @NonNull
  public final LinearLayoutCompat groupLayout;

  @NonNull
  public final LinearLayoutCompat loopLayout;

  @NonNull
  public final AppCompatTextView loopText;

  @NonNull
  public final BlubDynamicColorEditView loopView;

  @NonNull
  public final AppCompatButton playText;

  @NonNull
  public final AppCompatImageView presetEditIv;

  @NonNull
  public final BlubDynamicColorEditView presetView;

  @NonNull
  public final ConstraintLayout presetsLayout;

  @NonNull
  public final TextView presetsText;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentTabDynamicBinding(@NonNull ScrollView rootView, @NonNull ImageView bulbBaseIcon,
      @NonNull CircleImageview bulbImage, @NonNull ShadowLayout bulbShadow,
      @NonNull RelativeLayout bulbTopLayout, @NonNull LinearLayoutCompat groupLayout,
      @NonNull LinearLayoutCompat loopLayout, @NonNull AppCompatTextView loopText,
      @NonNull BlubDynamicColorEditView loopView, @NonNull AppCompatButton playText,
      @NonNull AppCompatImageView presetEditIv, @NonNull BlubDynamicColorEditView presetView,
      @NonNull ConstraintLayout presetsLayout, @NonNull TextView presetsText) {
    this.rootView = rootView;
    this.bulbBaseIcon = bulbBaseIcon;
    this.bulbImage = bulbImage;
    this.bulbShadow = bulbShadow;
    this.bulbTopLayout = bulbTopLayout;
    this.groupLayout = groupLayout;
    this.loopLayout = loopLayout;
    this.loopText = loopText;
    this.loopView = loopView;
    this.playText = playText;
    this.presetEditIv = presetEditIv;
    this.presetView = presetView;
    this.presetsLayout = presetsLayout;
    this.presetsText = presetsText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching is requested, so that the returned view is
    // the layout's own root rather than the parent. A non-null parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.fragment_tab_dynamic, parent, false);
    // Attaching happens separately through addView. A caller passing true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id.
    return bind(root);
  }

  @NonNull
  public static FragmentTabDynamicBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break out of the labelled block
    // the code below knows which view was missing.
    int id;
    // Lookups run in declaration order, and the first null result leaves the block at once. Later
    // ids are not checked, so the exception names only the first missing view. For example, if
    // bulb_base_icon and bulbImage are found but bulb_shadow is not, id is R.id.bulb_shadow when
    // the block is left.
    missingId: {
      id = R.id.bulb_base_icon;
      ImageView bulbBaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (bulbBaseIcon == null) {
        break missingId;
      }

      id = R.id.bulbImage;
      CircleImageview bulbImage = ViewBindings.findChildViewById(rootView, id);
      if (bulbImage == null) {
        break missingId;
      }

      id = R.id.bulb_shadow;
      ShadowLayout bulbShadow = ViewBindings.findChildViewById(rootView, id);
      if (bulbShadow == null) {
        break missingId;
      }

      id = R.id.bulbTopLayout;
      RelativeLayout bulbTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (bulbTopLayout == null) {
        break missingId;
      }

      id = R.id.groupLayout;
      LinearLayoutCompat groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.loopLayout;
      LinearLayoutCompat loopLayout = ViewBindings.findChildViewById(rootView, id);
      if (loopLayout == null) {
        break missingId;
      }

      id = R.id.loopText;
      AppCompatTextView loopText = ViewBindings.findChildViewById(rootView, id);
      if (loopText == null) {
        break missingId;
      }

      id = R.id.loopView;
      BlubDynamicColorEditView loopView = ViewBindings.findChildViewById(rootView, id);
      if (loopView == null) {
        break missingId;
      }

      id = R.id.playText;
      AppCompatButton playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      id = R.id.presetEditIv;
      AppCompatImageView presetEditIv = ViewBindings.findChildViewById(rootView, id);
      if (presetEditIv == null) {
        break missingId;
      }

      id = R.id.presetView;
      BlubDynamicColorEditView presetView = ViewBindings.findChildViewById(rootView, id);
      if (presetView == null) {
        break missingId;
      }

      id = R.id.presetsLayout;
      ConstraintLayout presetsLayout = ViewBindings.findChildViewById(rootView, id);
      if (presetsLayout == null) {
        break missingId;
      }

      id = R.id.presetsText;
      TextView presetsText = ViewBindings.findChildViewById(rootView, id);
      if (presetsText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The ScrollView cast here is where a root
      // of another type fails.
      return new FragmentTabDynamicBinding((ScrollView) rootView, bulbBaseIcon, bulbImage,
          bulbShadow, bulbTopLayout, groupLayout, loopLayout, loopText, loopView, playText,
          presetEditIv, presetView, presetsLayout, presetsText);
    }
    // getResourceName turns the numeric id back into its full package:type/entry resource name, so
    // the message shows a readable name and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate are not forced to handle it. It
    // signals a layout that does not match this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
