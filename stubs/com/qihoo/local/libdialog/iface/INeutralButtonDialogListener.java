// Stand-in for the vendor dialog library com.qihoo.local.libdialog (not served): neutral button.
package com.qihoo.local.libdialog.iface;

public interface INeutralButtonDialogListener {
    void onNeutralButtonClicked(int requestCode);
}
