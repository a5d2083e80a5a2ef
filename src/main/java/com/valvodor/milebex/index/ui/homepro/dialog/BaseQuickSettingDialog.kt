/*
 * Base for bottom-sheet quick-setting dialogs built on DialogQuickSettingBinding. Subclasses
 * supply a content binding and the bottom-button action, and this class manages the shared parts:
 * a title taken from the card's device, one status line (curStatus), a loading spinner and an
 * error cover. The spinner's visibility doubles as the loading flag, and every status helper
 * writes to the same curStatus view, so the last call wins.
 */
package com.valvodor.milebex.index.ui.homepro.dialog

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.milebex.ui.list.SBProgressImageView
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.abs.getShowName
import com.valvodor.milebex.databinding.DialogQuickSettingBinding
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction

abstract class BaseQuickSettingDialog(activity: Activity, cardAction: CardIAction) :
    BottomDialog<DialogQuickSettingBinding>(activity) {
    /**
     * Created on first access only, so dialogs that never animate a progress image never construct
     * it.
     */
    protected val progressIvAnimeManager by lazy {
        SBProgressImageView.AnimManager()
    }

    /**
     * True between startLoad, which shows the spinner, and stopLoad, which hides it.
     */
    fun isLoad() = binding.pbLoadingView.visibility == View.VISIBLE

    protected fun setCurStateTvColor(color: Int) {
        binding.curStatus.setTextColor(color);
    }

    protected fun setBottomBtnTxt(str: String) {
        binding.bottomBtn.text = str
    }

    /**
     * Initializers run in declaration order, so the subclass's initContentLayout is called before
     * the init block below wires the button and sets the title.
     */
    protected var mContentBinding: ViewBinding= initContentLayout()

    init {
        binding.bottomBtn.setOnClickListener { onButtomBtnClick() }
        binding.title.text = cardAction.device.getShowName()
    }

    abstract fun initContentLayout(): ViewBinding
    protected abstract fun onButtomBtnClick()

    protected fun showContentCover(errTxresId: Int, errBtnTxresId: Int) {
        // The container's size is read at call time, so the cover matches the container as it is
        // laid out at that moment.
        val width = binding.container.width
        val height = binding.container.height
        val set = ConstraintSet()
        set.connect(R.id.container_cover, ConstraintSet.TOP, R.id.container, ConstraintSet.TOP)
        set.connect(R.id.container_cover, ConstraintSet.BOTTOM, R.id.container, ConstraintSet.BOTTOM)
        //设置 容器遮罩视图 刚好充满
        set.constrainHeight(R.id.container_cover, height)
        set.constrainWidth(R.id.container_cover, width)
        set.applyTo(binding.quickSettingLayout)
        binding.errorTx.text = errTxresId.resIdToString()
        binding.errorBtn.text = errBtnTxresId.resIdToString()
        binding.containerCover.visibility = View.VISIBLE
    }

    protected fun hideContentCover() {
        binding.containerCover.visibility = View.GONE
    }

    protected fun notifyCurStateTv(textResi: Int) {
        notifyCurStateTv(activity.getString(textResi))
    }

    protected fun notifyCurStateTv(text: String) {
        // Blank or whitespace-only text leaves the status line unchanged.
        if (text.trim().isEmpty()) return
        binding.curStatus.apply {
            visibility = View.VISIBLE
            setText(text)
        }
    }

    protected fun notifyDesTv(text: String, drawIcon: Int = 0) {
        if (text.trim().isEmpty()) return
        binding.curStatus.apply {
            visibility = View.VISIBLE
            setText(text)
            // An icon of 0 keeps whatever drawable the status line already shows.
            if (drawIcon != 0) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(drawIcon, 0, 0, 0)
            }
        }
    }

    // curStatus 设置ImageView
    protected fun notifyStateImage(imageRes: Int) {
        binding.curStatus.apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(imageRes,0,0,0)
            visibility = View.VISIBLE
        }
    }

    /**
     * Unlike notifyCurStateTv, empty text is still applied here, so startLoad("") shows the
     * spinner with a cleared status line.
     */
    protected fun startLoad(text: String) {
        binding.pbLoadingView.visibility = View.VISIBLE
        binding.curStatus.apply {
            visibility = View.VISIBLE
            if (text.isEmpty()) {
                setText("")

            }
            setText(text)
        }
    }

    /**
     * Empty text clears the status line, the same as in startLoad.
     */
    protected fun stopLoad(text: String) {
        binding.pbLoadingView.visibility = View.GONE
        binding.curStatus
            .apply {
                visibility = View.VISIBLE
                if (text.isEmpty()) {
                    setText("")
                }
                setText(text)
            }
    }


}
