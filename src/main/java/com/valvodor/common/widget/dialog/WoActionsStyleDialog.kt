/*
 * Shows a centered dialog with a message, a list of named actions and a cancel button, configured
 * by chained calls that return the dialog. Tapping a row always dismisses the dialog first and
 * then runs that row's action.
 */
package com.valvodor.common.widget.dialog

import android.app.Activity
import com.valvodor.common.databinding.DialogActionItemBinding
import com.valvodor.common.databinding.DialogActionsStyle1Binding
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder

class WoActionsStyleDialog(
	activity: Activity,
) : CenterDialog<DialogActionsStyle1Binding>(activity) {

	private val mAdapter = ActionAdapter()
	private val mActions = mutableListOf<Action>()

	init {
		binding.apply {
			rvActions.adapter = mAdapter

			mAdapter.setListener { _, data ->
				dismiss()
				data.action()
			}

			btnCancel.onClick { dismiss() }
		}
	}

	fun message(content: String): WoActionsStyleDialog {
		binding.tvMessage.text = content
		return this
	}

	fun addAction(
		name: String,
		action: () -> Unit,
	): WoActionsStyleDialog {
		mActions.add(Action(name, action))
		return this
	}

	/**
	 * The list is submitted after the dialog is shown, so actions added later are not displayed
	 * until show() is called again.
	 */
	override fun show() {
		super.show()
		mAdapter.submitList(mActions)
	}

	data class Action(
		val name: String,
		val action: () -> Unit,
	)

	class ActionAdapter : BindingAdapter<DialogActionItemBinding, Action>() {
		override fun onRender(
			holder: BindingViewHolder<DialogActionItemBinding>,
			item: Action,
			position: Int,
		) {
			holder.binding.btnAction.text = item.name
			// The whole row is clickable, and the tapped Action is handed on through postAction.
			holder.itemView.onClick {
				postAction(0, item)
			}
		}
	}
}
