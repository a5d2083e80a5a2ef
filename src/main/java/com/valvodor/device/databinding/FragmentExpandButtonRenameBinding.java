/*
 * Wraps the fragment_expand_button_rename layout: a ConstraintLayout root holding a card, a text
 * field for a button name, a title, a tip image and a save text view. inflate builds the tree and
 * hands its root to bind. bind resolves the six children by ID and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentExpandButtonRenameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * The editable name field; being final fixes only the reference, not the text it holds.
   */
  @NonNull
  public final AppCompatEditText etExpandButtonName;

  @NonNull
  public final RelativeLayout rlNamePart;

  /**
   * Declared as AppCompatImageView; the view with ID tv_air_customize_tip must be an image view
   * for the lookup in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView tvAirCustomizeTip;

  @NonNull
  public final AppCompatTextView tvButtonNameTitle;

  @NonNull
  public final AppCompatTextView tvExpandSaveButton;

  private FragmentExpandButtonRenameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull AppCompatEditText etExpandButtonName,
      @NonNull RelativeLayout rlNamePart, @NonNull AppCompatImageView tvAirCustomizeTip,
      @NonNull AppCompatTextView tvButtonNameTitle,
      @NonNull AppCompatTextView tvExpandSaveButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.etExpandButtonName = etExpandButtonName;
    this.rlNamePart = rlNamePart;
    this.tvAirCustomizeTip = tvAirCustomizeTip;
    this.tvButtonNameTitle = tvButtonNameTitle;
    this.tvExpandSaveButton = tvExpandSaveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpandButtonRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false, so the
    // caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpandButtonRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with the parent used only for layout parameters; when attachToParent is
    // true the root is added explicitly, and a null parent would then fail at addView.
    View root = inflater.inflate(R.layout.fragment_expand_button_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpandButtonRenameBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // For example, if etExpandButtonName is missing, cardView has already been found, id equals
      // R.id.etExpandButtonName, and the message ends with ":id/etExpandButtonName".
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.etExpandButtonName;
      AppCompatEditText etExpandButtonName = ViewBindings.findChildViewById(rootView, id);
      if (etExpandButtonName == null) {
        break missingId;
      }

      id = R.id.rlNamePart;
      RelativeLayout rlNamePart = ViewBindings.findChildViewById(rootView, id);
      if (rlNamePart == null) {
        break missingId;
      }

      id = R.id.tv_air_customize_tip;
      AppCompatImageView tvAirCustomizeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAirCustomizeTip == null) {
        break missingId;
      }

      // This ID mixes an underscore with camel case and must be written exactly as in the layout,
      // or the lookup returns null.
      id = R.id.tv_ButtonNameTitle;
      AppCompatTextView tvButtonNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonNameTitle == null) {
        break missingId;
      }

      id = R.id.tvExpandSaveButton;
      AppCompatTextView tvExpandSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandSaveButton == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed; the six children are already
      // known to be non-null here.
      return new FragmentExpandButtonRenameBinding((ConstraintLayout) rootView, cardView,
          etExpandButtonName, rlNamePart, tvAirCustomizeTip, tvButtonNameTitle,
          tvExpandSaveButton);
    }
    // Converts the int ID of the failed lookup into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
