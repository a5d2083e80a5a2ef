/*
 * Binds the activity_device_debug_cmd layout, whose ConstraintLayout root holds fourteen required
 * children, to typed final fields. Either inflate overload creates the root and hands it to bind.
 * bind looks up each child by ID in a fixed order and calls the private constructor only after all
 * fourteen are found. The first absent ID ends the search and is reported in the exception, so
 * removing or renaming any of these views in the layout breaks every bind.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityDeviceDebugCmdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnLayout;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnSend;

  /**
   * rbBle and rbMqtt are stored as two independent fields; the binding does not tie their checked
   * states together.
   */
  @NonNull
  public final RadioButton rbBle;

  @NonNull
  public final RadioButton rbMqtt;

  /**
   * A second ConstraintLayout inside the root; getRoot returns the root, not this one.
   */
  @NonNull
  public final ConstraintLayout recyclerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayoutCompat tilCmd;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * bind requires an EditText, not just any TextView, under each of the tvCmd, tvKeyData and
   * tvKeyId IDs.
   */
  @NonNull
  public final EditText tvCmd;

  @NonNull
  public final EditText tvKeyData;

  @NonNull
  public final EditText tvKeyId;

  @NonNull
  public final TextView tvLog;

  /**
   * Reached only from bind once all fourteen lookups succeeded, so every field is non-null and
   * fixed for the binding's life.
   */
  private ActivityDeviceDebugCmdBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat btnLayout, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnSend, @NonNull RadioButton rbBle, @NonNull RadioButton rbMqtt,
      @NonNull ConstraintLayout recyclerLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayoutCompat tilCmd, @NonNull TextView tipText,
      @NonNull QMUITopBarLayout topbar, @NonNull EditText tvCmd, @NonNull EditText tvKeyData,
      @NonNull EditText tvKeyId, @NonNull TextView tvLog) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.btnSave = btnSave;
    this.btnSend = btnSend;
    this.rbBle = rbBle;
    this.rbMqtt = rbMqtt;
    this.recyclerLayout = recyclerLayout;
    this.recyclerView = recyclerView;
    this.tilCmd = tilCmd;
    this.tipText = tipText;
    this.topbar = topbar;
    this.tvCmd = tvCmd;
    this.tvKeyData = tvKeyData;
    this.tvKeyId = tvKeyId;
    this.tvLog = tvLog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDebugCmdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDebugCmdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater; addView below attaches instead, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_debug_cmd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDebugCmdBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break jumps past the return to the error lines, with id still set to the failed lookup.
    missingId: {
      id = R.id.btnLayout;
      // The generic lookup is cast on assignment; a view of another class under this ID throws
      // ClassCastException rather than breaking out.
      LinearLayoutCompat btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSend;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.rbBle;
      RadioButton rbBle = ViewBindings.findChildViewById(rootView, id);
      if (rbBle == null) {
        break missingId;
      }

      id = R.id.rbMqtt;
      RadioButton rbMqtt = ViewBindings.findChildViewById(rootView, id);
      if (rbMqtt == null) {
        break missingId;
      }

      id = R.id.recyclerLayout;
      ConstraintLayout recyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tilCmd;
      LinearLayoutCompat tilCmd = ViewBindings.findChildViewById(rootView, id);
      if (tilCmd == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvCmd;
      EditText tvCmd = ViewBindings.findChildViewById(rootView, id);
      if (tvCmd == null) {
        break missingId;
      }

      id = R.id.tvKeyData;
      EditText tvKeyData = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyData == null) {
        break missingId;
      }

      id = R.id.tvKeyId;
      EditText tvKeyId = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyId == null) {
        break missingId;
      }

      id = R.id.tvLog;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; any other root type fails here after all children
      // were found.
      return new ActivityDeviceDebugCmdBinding((ConstraintLayout) rootView, btnLayout, btnSave,
          btnSend, rbBle, rbMqtt, recyclerLayout, recyclerView, tilCmd, tipText, topbar, tvCmd,
          tvKeyData, tvKeyId, tvLog);
    }
    // For example, with both btnSave and tvLog absent, only btnSave is named, as a
    // package:type/name string, because the search stops at its break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
