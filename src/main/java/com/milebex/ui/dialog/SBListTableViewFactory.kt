/*
 * A dialog view factory around a table list that can be configured before or after its view
 * exists: setList and setSelectedItem cache their argument until onCreateView inflates the
 * binding, which then applies the style and any cached values; afterwards they go straight to the
 * view.
 */
package com.milebex.ui.dialog

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import com.milebex.switchbotui.databinding.SbDialogTableListViewBinding
import com.milebex.ui.list.SBTableListView

class SBListTableViewFactory(val style: Int = -1) : ViewFactory {

    private var binding: SbDialogTableListViewBinding? = null
    private var list: List<SBTableListView.TableInfo>? = null
    private var info: SBTableListView.TableInfo? = null

    override fun onCreateView(dialog: Dialog, parent: ViewGroup): View {
        binding = SbDialogTableListViewBinding.inflate(dialog.layoutInflater, parent, false)

        binding!!.tableListView.setTableStyle(style)

        if (list != null) {
            binding!!.tableListView.setList(list!!)
        }

        if (info != null) {
            binding!!.tableListView.setSelectedItem(info!!)
        }

        return binding!!.root
    }

    /**
     * Values set after creation are not cached, so a second onCreateView restores only those set
     * beforehand.
     */
    fun setList(list: List<SBTableListView.TableInfo>) {
        if (binding != null) {
            binding!!.tableListView.setList(list)
        } else {
            this.list = list
        }
    }

    fun setSelectedItem(info: SBTableListView.TableInfo) {
        if (binding != null) {
            binding!!.tableListView.setSelectedItem(info)
        } else {
            this.info = info
        }
    }

    /**
     * Null until onCreateView has run.
     */
    fun getSelectedItem(): SBTableListView.TableInfo? {
        return binding?.tableListView?.getSelectedItem()
    }


}
