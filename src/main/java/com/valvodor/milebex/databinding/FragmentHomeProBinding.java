/*
 * Binds the fragment_home_pro layout, the screen's root ConstraintLayout, to typed fields. Plain
 * children such as the halo and climate images, the recycler view, the swipe-refresh layout and
 * the scene-empty text are stored directly. Six included sections, covering the top bar, the edit
 * view, the empty, not-logged-in and load-failure states and the tip, are each wrapped in their
 * own binding by calling that binding's bind on the found view. Both inflate overloads lead to
 * bind, which fails on the first missing view, so a returned instance has every field set.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.HomeProRecyclerView;
import com.valvodor.device.databinding.LoadFailCommonLayoutBinding;
import com.valvodor.milebex.index.ui.homepro.view.HomeSwipeRefreshLayout;

public final class FragmentHomeProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included edit-view section, built by HomeProBottomEditviewBinding.bind
   * rather than stored as a raw View.
   */
  @NonNull
  public final HomeProBottomEditviewBinding editView;

  @NonNull
  public final ImageView haloView;

  @NonNull
  public final HomeProRecyclerView homeRecyclerView;

  @NonNull
  public final HomeProIndexEmptyBinding hpEmpty;

  @NonNull
  public final ImageView ivClimateBg;

  /**
   * Nested binding around the view found under llNotLogin, so its children are reached through
   * this object's fields.
   */
  @NonNull
  public final LayoutUserNotLoginBinding llNotLogin;

  @NonNull
  public final LayoutScene3DstSettingTipBinding llyDstTip;

  /**
   * Binding type taken from the device module's LoadFailCommonLayoutBinding, wrapping the view
   * found under loadingFail.
   */
  @NonNull
  public final LoadFailCommonLayoutBinding loadingFail;

  @NonNull
  public final HomeProDeviceListEmptyBinding loginEmpty;

  @NonNull
  public final TextView sceneEmpty;

  @NonNull
  public final HomeSwipeRefreshLayout srlRoot;

  @NonNull
  public final HomeProTopBarBinding topbar;

  private FragmentHomeProBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeProBottomEditviewBinding editView, @NonNull ImageView haloView,
      @NonNull HomeProRecyclerView homeRecyclerView, @NonNull HomeProIndexEmptyBinding hpEmpty,
      @NonNull ImageView ivClimateBg, @NonNull LayoutUserNotLoginBinding llNotLogin,
      @NonNull LayoutScene3DstSettingTipBinding llyDstTip,
      @NonNull LoadFailCommonLayoutBinding loadingFail,
      @NonNull HomeProDeviceListEmptyBinding loginEmpty, @NonNull TextView sceneEmpty,
      @NonNull HomeSwipeRefreshLayout srlRoot, @NonNull HomeProTopBarBinding topbar) {
    this.rootView = rootView;
    this.editView = editView;
    this.haloView = haloView;
    this.homeRecyclerView = homeRecyclerView;
    this.hpEmpty = hpEmpty;
    this.ivClimateBg = ivClimateBg;
    this.llNotLogin = llNotLogin;
    this.llyDstTip = llyDstTip;
    this.loadingFail = loadingFail;
    this.loginEmpty = loginEmpty;
    this.sceneEmpty = sceneEmpty;
    this.srlRoot = srlRoot;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root for bind; the parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_home_pro, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeProBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on break it names the first missing view; later lookups,
    // nested binds included, do not run. For example, a missing srlRoot skips the topbar lookup
    // and the message names srlRoot.
    missingId: {
      id = R.id.editView;
      // Included sections are found as plain View first, because their class depends on the
      // included layout's root; the null check must run before the nested bind.
      View editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and may throw its own
      // missing-view exception, which then escapes from here with the included layout's id rather
      // than one from this layout.
      HomeProBottomEditviewBinding binding_editView = HomeProBottomEditviewBinding.bind(editView);

      id = R.id.haloView;
      ImageView haloView = ViewBindings.findChildViewById(rootView, id);
      if (haloView == null) {
        break missingId;
      }

      id = R.id.homeRecyclerView;
      // A view found under this id but of another class throws ClassCastException on assignment
      // instead of being reported as missing.
      HomeProRecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      id = R.id.hpEmpty;
      View hpEmpty = ViewBindings.findChildViewById(rootView, id);
      if (hpEmpty == null) {
        break missingId;
      }
      HomeProIndexEmptyBinding binding_hpEmpty = HomeProIndexEmptyBinding.bind(hpEmpty);

      id = R.id.ivClimateBg;
      ImageView ivClimateBg = ViewBindings.findChildViewById(rootView, id);
      if (ivClimateBg == null) {
        break missingId;
      }

      id = R.id.llNotLogin;
      View llNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (llNotLogin == null) {
        break missingId;
      }
      LayoutUserNotLoginBinding binding_llNotLogin = LayoutUserNotLoginBinding.bind(llNotLogin);

      id = R.id.lly_dst_tip;
      View llyDstTip = ViewBindings.findChildViewById(rootView, id);
      if (llyDstTip == null) {
        break missingId;
      }
      LayoutScene3DstSettingTipBinding binding_llyDstTip = LayoutScene3DstSettingTipBinding.bind(llyDstTip);

      id = R.id.loadingFail;
      View loadingFail = ViewBindings.findChildViewById(rootView, id);
      if (loadingFail == null) {
        break missingId;
      }
      LoadFailCommonLayoutBinding binding_loadingFail = LoadFailCommonLayoutBinding.bind(loadingFail);

      id = R.id.loginEmpty;
      View loginEmpty = ViewBindings.findChildViewById(rootView, id);
      if (loginEmpty == null) {
        break missingId;
      }
      HomeProDeviceListEmptyBinding binding_loginEmpty = HomeProDeviceListEmptyBinding.bind(loginEmpty);

      id = R.id.sceneEmpty;
      TextView sceneEmpty = ViewBindings.findChildViewById(rootView, id);
      if (sceneEmpty == null) {
        break missingId;
      }

      id = R.id.srlRoot;
      HomeSwipeRefreshLayout srlRoot = ViewBindings.findChildViewById(rootView, id);
      if (srlRoot == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // The top bar binding is the last lookup; every earlier view and nested binding has been
      // resolved by this point.
      HomeProTopBarBinding binding_topbar = HomeProTopBarBinding.bind(topbar);

      // Reached only after all twelve children were found and all six nested bindings were built.
      return new FragmentHomeProBinding((ConstraintLayout) rootView, binding_editView, haloView,
          homeRecyclerView, binding_hpEmpty, ivClimateBg, binding_llNotLogin, binding_llyDstTip,
          binding_loadingFail, binding_loginEmpty, sceneEmpty, srlRoot, binding_topbar);
    }
    // Converts the id of the first missing view into its readable resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
