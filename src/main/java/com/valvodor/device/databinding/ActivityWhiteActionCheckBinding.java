/*
 * Gives typed access to the views of the activity_white_action_check layout, whose root is a
 * FrameLayout. Alongside the plain views, it holds two nested bindings. collectLump and layoutVg
 * are looked up as plain Views and then wrapped by BulbCollectCommonLumpBinding.bind and
 * ColorSeekbarForSceneproVgBinding.bind, so callers reach their inner views through those objects.
 * inflate builds the layout and delegates to bind. bind checks twelve ids in order and throws on
 * the first one that is missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.striplight.view.ColorSeekBar;

public final class ActivityWhiteActionCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * A nested binding rather than a View, built from the view found under the collectLump id.
   */
  @NonNull
  public final BulbCollectCommonLumpBinding collectLump;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ColorSeekBar cwSeekBar;

  @NonNull
  public final ImageView ivLightStripBrightness;

  /**
   * Likewise a nested binding, wrapping the view found under the layoutVg id.
   */
  @NonNull
  public final ColorSeekbarForSceneproVgBinding layoutVg;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final LinearLayoutCompat seekBarLL;

  @NonNull
  public final LinearLayoutCompat seekBarLLPro;

  @NonNull
  public final LinearLayoutCompat swLayout;

  @NonNull
  public final View vTemLine;

  /**
   * Private; bind is the only caller, passing the nested bindings already built.
   */
  private ActivityWhiteActionCheckBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull BulbCollectCommonLumpBinding collectLump, @NonNull LinearLayout contentLayout,
      @NonNull ColorSeekBar cwSeekBar, @NonNull ImageView ivLightStripBrightness,
      @NonNull ColorSeekbarForSceneproVgBinding layoutVg, @NonNull View maskView,
      @NonNull LinearLayoutCompat seekBarLL, @NonNull LinearLayoutCompat seekBarLLPro,
      @NonNull LinearLayoutCompat swLayout, @NonNull View vTemLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.collectLump = collectLump;
    this.contentLayout = contentLayout;
    this.cwSeekBar = cwSeekBar;
    this.ivLightStripBrightness = ivLightStripBrightness;
    this.layoutVg = layoutVg;
    this.maskView = maskView;
    this.seekBarLL = seekBarLL;
    this.seekBarLLPro = seekBarLLPro;
    this.swLayout = swLayout;
    this.vTemLine = vTemLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhiteActionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created with no container, so it takes no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhiteActionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false so that inflate returns the layout's own root, not parent.
    // Attaching, if asked for, is done after with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_white_action_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhiteActionCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id first and breaks out on a null result. After a break, id names the
    // first view that could not be found. For example, if btnCancel, btnConfirm and collectLump
    // are found but contentLayout is not, no search is made past contentLayout and the exception
    // names it.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.collectLump;
      // Looked up as a plain View because only its own bind below gives it a typed form.
      View collectLump = ViewBindings.findChildViewById(rootView, id);
      if (collectLump == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested bind is called even if a later view turns
      // out to be missing.
      BulbCollectCommonLumpBinding binding_collectLump = BulbCollectCommonLumpBinding.bind(collectLump);

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cwSeekBar;
      ColorSeekBar cwSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (cwSeekBar == null) {
        break missingId;
      }

      id = R.id.ivLightStripBrightness;
      ImageView ivLightStripBrightness = ViewBindings.findChildViewById(rootView, id);
      if (ivLightStripBrightness == null) {
        break missingId;
      }

      id = R.id.layoutVg;
      View layoutVg = ViewBindings.findChildViewById(rootView, id);
      if (layoutVg == null) {
        break missingId;
      }
      // Same pattern as collectLump: null-check the raw view, then wrap it in its own binding.
      ColorSeekbarForSceneproVgBinding binding_layoutVg = ColorSeekbarForSceneproVgBinding.bind(layoutVg);

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.seekBarLL;
      LinearLayoutCompat seekBarLL = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLL == null) {
        break missingId;
      }

      id = R.id.seekBarLLPro;
      LinearLayoutCompat seekBarLLPro = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLLPro == null) {
        break missingId;
      }

      id = R.id.swLayout;
      LinearLayoutCompat swLayout = ViewBindings.findChildViewById(rootView, id);
      if (swLayout == null) {
        break missingId;
      }

      id = R.id.vTemLine;
      View vTemLine = ViewBindings.findChildViewById(rootView, id);
      if (vTemLine == null) {
        break missingId;
      }

      // Hands over the nested bindings, not the raw views found for collectLump and layoutVg. The
      // cast throws ClassCastException if the root is not a FrameLayout.
      return new ActivityWhiteActionCheckBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          binding_collectLump, contentLayout, cwSeekBar, ivLightStripBrightness, binding_layoutVg,
          maskView, seekBarLL, seekBarLLPro, swLayout, vTemLine);
    }
    // Reached only through a break; resolves the failing id to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
