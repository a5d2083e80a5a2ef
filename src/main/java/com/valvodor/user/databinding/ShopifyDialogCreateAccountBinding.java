/*
 * Gives typed access to the confirm button and message text of the create account dialog layout.
 * Inflation adds the root to a parent only when asked, then passes it to bind. Bind finds both
 * children by id and throws naming the first one missing.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Binding for the dialog that tells the user a Shopify account will be created for the site.
 */
public final class ShopifyDialogCreateAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final TextView messageText;

  private ShopifyDialogCreateAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btConfirm, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopifyDialogCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopifyDialogCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the optional addView below does. A true attachToParent
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.shopify_dialog_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopifyDialogCreateAccountBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets either failed lookup jump to one shared error path, with id holding
    // the view that was not found. For example, a layout lacking messageText yields an error
    // carrying that id's resource name.
    missingId: {
      id = R.id.btConfirm;
      TextView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reaching this line means both views were found. The cast still assumes the layout root is
      // a ConstraintLayout.
      return new ShopifyDialogCreateAccountBinding((ConstraintLayout) rootView, btConfirm,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
