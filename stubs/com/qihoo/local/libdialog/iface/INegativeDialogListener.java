// Stand-in for the vendor dialog library com.qihoo.local.libdialog (not served): negative button with data.
package com.qihoo.local.libdialog.iface;

public interface INegativeDialogListener {
    void onNegativeButtonClicked(int requestCode, Object data);
}
