/*
 * Shows a centered dialog with a title, message, list of named actions and a cancel button, set up
 * by chained calls that each return the dialog. Actions collect in mActions and reach the adapter
 * only in show(), so actions added after showing appear only on the next show.
 */
package com.valvodor.common.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.valvodor.common.databinding.DialogActionItemBinding
import com.valvodor.common.databinding.DialogActionsBinding
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder

class WoActionsDialog(
	activity: Activity,
	val autoDismiss: Boolean = true,
) : CenterDialog<DialogActionsBinding>(activity) {

	private val mAdapter = ActionAdapter()
	private val mActions = mutableListOf<Action>()

	init {
		binding.apply {
			rvActions.adapter = mAdapter

			// When autoDismiss is true the dialog is dismissed before the action runs; when false
			// it stays open and the action itself must close it.
			mAdapter.setListener { _, data ->
				if (autoDismiss) dismiss()
				data.action()
			}

			btnCancel.onClick { dismiss() }
		}
	}

	fun title(title: String): WoActionsDialog {
		binding.tvTitle.text = title
		return this
	}

	fun message(content: String): WoActionsDialog {
		binding.tvMessage.text = content
		return this
	}

	fun cancel(cancel: String): WoActionsDialog {
		binding.btnCancel.text = cancel
		return this
	}

	/**
	 * Replaces the click handler set in init, so with autoDismiss false the cancel button no
	 * longer closes the dialog unless onClick does.
	 */
	fun cancelClick(onClick: () -> Unit): WoActionsDialog {
		binding.btnCancel.onClick {
			if (autoDismiss) dismiss()
			onClick()
		}
		return this
	}

	fun hiddenCancel(): WoActionsDialog {
		binding.cancelLine.visibility = View.GONE
		binding.btnCancel.visibility = View.GONE
		return this
	}

	fun addAction(
		name: String,
		action: Dialog.() -> Unit,
	): WoActionsDialog {
		mActions.add(
			Action(name) {
				action()
			}
		)
		return this
	}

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
			holder.itemView.onClick {
				postAction(0, item)
			}
		}
	}
}
