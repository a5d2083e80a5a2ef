// Stand-in for the vendor dialog library com.qihoo.local.libdialog (not served): positive button with data.
package com.qihoo.local.libdialog.iface;

public interface IPositiveDialogListener {
    void onPositiveButtonClicked(int requestCode, Object data);
}
