// Stand-in for the vendor dialog library com.qihoo.local.libdialog (not served): positive button, request code only.
package com.qihoo.local.libdialog.iface;

public interface IPositiveButtonDialogListener {
    void onPositiveButtonClicked(int requestCode);
}
