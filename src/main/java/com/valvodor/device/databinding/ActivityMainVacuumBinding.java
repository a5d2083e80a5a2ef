/*
 * Gives typed access to the views of the activity_main_vacuum layout, whose root is a ScrollView.
 * inflate builds the tree from the layout resource, and bind fetches each of the seven required
 * children by id and stores them in final fields through the private constructor. bind throws when
 * any of these views is absent.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityMainVacuumBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText iotPort;

  @NonNull
  public final EditText iotTlsPort;

  @NonNull
  public final ListView listView;

  @NonNull
  public final CheckBox rbTestServer;

  @NonNull
  public final EditText region;

  @NonNull
  public final Button startAutoScan;

  @NonNull
  public final Button stopAutoScan;

  private ActivityMainVacuumBinding(@NonNull ScrollView rootView, @NonNull EditText iotPort,
      @NonNull EditText iotTlsPort, @NonNull ListView listView, @NonNull CheckBox rbTestServer,
      @NonNull EditText region, @NonNull Button startAutoScan, @NonNull Button stopAutoScan) {
    this.rootView = rootView;
    this.iotPort = iotPort;
    this.iotTlsPort = iotTlsPort;
    this.listView = listView;
    this.rbTestServer = rbTestServer;
    this.region = region;
    this.startAutoScan = startAutoScan;
    this.stopAutoScan = stopAutoScan;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainVacuumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainVacuumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root, which bind
    // needs; the parent only shapes its layout parameters. Attaching is done below when requested,
    // and then the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main_vacuum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainVacuumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last attempted id, so after a break it names the first missing view in this
    // lookup order.
    missingId: {
      id = R.id.iot_port;
      EditText iotPort = ViewBindings.findChildViewById(rootView, id);
      if (iotPort == null) {
        break missingId;
      }

      id = R.id.iot_tls_port;
      EditText iotTlsPort = ViewBindings.findChildViewById(rootView, id);
      if (iotTlsPort == null) {
        break missingId;
      }

      // This id comes from the R class of a different package than the other ids here. The lookup
      // still succeeds only if the inflated layout contains a view carrying that id.
      id = com.tuya.ota.R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.rb_test_server;
      CheckBox rbTestServer = ViewBindings.findChildViewById(rootView, id);
      if (rbTestServer == null) {
        break missingId;
      }

      id = R.id.region;
      EditText region = ViewBindings.findChildViewById(rootView, id);
      if (region == null) {
        break missingId;
      }

      id = R.id.start_auto_scan;
      Button startAutoScan = ViewBindings.findChildViewById(rootView, id);
      if (startAutoScan == null) {
        break missingId;
      }

      id = R.id.stop_auto_scan;
      Button stopAutoScan = ViewBindings.findChildViewById(rootView, id);
      if (stopAutoScan == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException.
      return new ActivityMainVacuumBinding((ScrollView) rootView, iotPort, iotTlsPort, listView,
          rbTestServer, region, startAutoScan, stopAutoScan);
    }
    // For example, if stop_auto_scan is missing, id still equals R.id.stop_auto_scan, and the
    // exception message ends with "id/stop_auto_scan".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
