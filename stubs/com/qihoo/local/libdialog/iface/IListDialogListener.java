// Stand-in for the vendor dialog library com.qihoo.local.libdialog (not served): list item picked.
package com.qihoo.local.libdialog.iface;

public interface IListDialogListener {
    void onListItemSelected(CharSequence value, int number, int requestCode);
}
