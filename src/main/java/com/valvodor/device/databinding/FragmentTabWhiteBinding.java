/*
 * Binds the fragment_tab_white layout: its NestedScrollView root, three child views found
 * directly, and one included layout that gets its own binding object, built from the view found
 * under commomLayout. inflate builds the layout and defers to bind. bind looks up the children in
 * order, fails on the first one missing, and otherwise returns an instance whose fields are all
 * non-null.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.striplight.view.ColorSeekBar;

public final class FragmentTabWhiteBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayoutCompat collectLayout;

  /**
   * Holds the binding object built for the included layout rather than the raw view.
   */
  @NonNull
  public final BulbWhiteColorCommonLumpBinding commomLayout;

  @NonNull
  public final ColorSeekBar cwSeekBar;

  @NonNull
  public final ImageView ivLightStripBrightness;

  private FragmentTabWhiteBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayoutCompat collectLayout,
      @NonNull BulbWhiteColorCommonLumpBinding commomLayout, @NonNull ColorSeekBar cwSeekBar,
      @NonNull ImageView ivLightStripBrightness) {
    this.rootView = rootView;
    this.collectLayout = collectLayout;
    this.commomLayout = commomLayout;
    this.cwSeekBar = cwSeekBar;
    this.ivLightStripBrightness = ivLightStripBrightness;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is this layout's own NestedScrollView. Attaching,
    // if requested, follows through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabWhiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collectLayout;
      LinearLayoutCompat collectLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.commomLayout;
      // Looked up as a plain View because the nested binding class, not this one, handles the
      // included layout's root type.
      View commomLayout = ViewBindings.findChildViewById(rootView, id);
      if (commomLayout == null) {
        break missingId;
      }
      // The included layout is bound here, before cwSeekBar is checked. Any exception thrown by
      // that nested bind therefore surfaces ahead of a missing cwSeekBar and propagates directly,
      // without passing through the message code below.
      BulbWhiteColorCommonLumpBinding binding_commomLayout = BulbWhiteColorCommonLumpBinding.bind(commomLayout);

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

      // The NestedScrollView cast fails with a ClassCastException if bind was given a root of
      // another type.
      return new FragmentTabWhiteBinding((NestedScrollView) rootView, collectLayout,
          binding_commomLayout, cwSeekBar, ivLightStripBrightness);
    }
    // id still holds the id of the failed lookup, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
