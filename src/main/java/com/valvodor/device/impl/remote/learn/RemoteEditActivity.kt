/*
 * Lets the user edit a saved learned remote, loading it by the id passed in the intent and
 * building a custom top bar around the device name. setup fills the view model before calling
 * super.setup, then wires observers and shows the save bar. saveScheme fills in default fields on
 * the remote item and calls updateRemote. A success code on stateLiveData writes the item to the
 * local database, returns RESULT_OK and closes the screen. Pressing back while the save bar is
 * visible opens a three-choice dialog instead of leaving.
 */
package com.valvodor.device.impl.remote.learn

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.net.BizStatus
import com.valvodor.common.net.NetworkStatusCallback
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.viewmodel.BaseViewModel
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.ActivityRemoteCustomLearnBinding
import com.valvodor.device.impl.remote.room.RoomAppDatabase
import com.valvodor.device.impl.remote.tool.RemoteTool
import com.valvodor.device.impl.remote.view.IosMenuChooseDialog
import com.valvodor.device.repo.DeviceRepo

@Route(path = RoutePath.remoteEdit)
class RemoteEditActivity : BaseRemoteLearnActivity() {
    /**
     * Built lazily on the first back press and cannot be dismissed by tapping outside. Menu 1
     * saves, menu 2 only closes the dialog, and menu 3 closes it and finishes the activity,
     * leaving edits unsaved.
     */
    private val mIosMenuChooseDialog: IosMenuChooseDialog by lazy {
        // Captured because inside the anonymous listeners `this` refers to the listener object,
        // not the activity.
        val parent = this
        IosMenuChooseDialog.Builder(this)
            .setCanCancelOutside(false)
            .setMenu1CickListener(object : IosMenuChooseDialog.Menu1ClickListener {
                override fun onMenu1Click(dialog: IosMenuChooseDialog?) {
                    dialog!!.dismiss()
                    saveScheme()
                }
            })
            .setMenu2CickListener(object : IosMenuChooseDialog.Menu2ClickListener {
                override fun onMenu2Click(dialog: IosMenuChooseDialog?) {
                    dialog!!.dismiss()
                }
            })
            .setMenu3CickListener(object : IosMenuChooseDialog.Menu3ClickListener {
                override fun onMenu3Click(dialog: IosMenuChooseDialog?) {
                    dialog!!.dismiss()
                    parent.finish()
                }
            })
            .build()
    }

    override fun setup() {
        // The id, page and key names are set on the view model before super.setup, so the base
        // setup sees a populated model.
        viewModel.mRemoteID = intent.getStringExtra("remoteID")
        viewModel.curPage = 1
        viewModel.initVMDataById()
        // Key names are loaded from Room for the device type held in NetworkStatusCallback.mType.
        viewModel.keyNameItems = (
            RoomAppDatabase.getAppDatabase(DeviceApp.instance).useKeyNameDao().loadKeyNameByDeviceType(
                NetworkStatusCallback.mType.toString()
            )
        )
        super.setup()
        val activity: Activity = this
        val topbar: QMUITopBarLayout = binding.topbar
        // Throws if initVMDataById left mRemoteItem null.
        val devName = viewModel.mRemoteItem!!.devName
        val context: Context = activity
        // centered title showing the device name
        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // A null name hides the title instead of showing an empty centre view.
        if (devName != null) {
            titleView.text = devName
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the title at 60% of the screen width, for example 648 px on a 1080 px screen, then
        // ellipsizes it at the end on one line.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topbar.setCenterView(titleView)
        // back button on the left
        val backButton = QMUIAlphaImageButton(context)
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Goes through this class's onBackPressed, so the top-bar button gets the same
                // save prompt as the system back key.
                activity.onBackPressed()
            }
        })
        backButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // hidden text action on the right
        val rightText = QMUIAlphaTextView(context)
        rightText.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
            }
        })
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // If applying the white colour throws, the error is only printed, and the light status bar
        // mode below is still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        binding.tvEdit.visibility = View.VISIBLE
        binding.tvLearnTip.visibility = View.GONE
        // Remotes of type 1 or 15 get no expand button.
        if (viewModel.mType == 1 || viewModel.mType == 15) {
            binding.ivAddExpandButton.visibility = View.GONE
        }
        // Every state message is shown. Only the success code saves the item to the database, sets
        // RESULT_OK and finishes, so other codes keep the screen open for another try.
        viewModel.stateLiveData.observe((this as LifecycleOwner), Observer { t: BaseViewModel.StateBean ->
            showMessage(t.msg)
            if (t.code == BizStatus.success.code) {
                DeviceRepo.saveDeviceToDb(viewModel.mRemoteItem!!)
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
        viewModel.loadingState.observe(this, Observer { t: Boolean ->
            if (t) {
                // Shows or hides the loading window as loadingState changes while the update runs.
                TipUtil.showLoading(this as BaseActivity<*>, R.string.text_loading)
            } else {
                dismissLoadingWindow()
            }
        })
        initFragment()
        // Set last in setup; onBackPressed checks this visibility to decide whether to prompt.
        binding.saveButtonLayout.visibility = View.VISIBLE
    }

    override fun saveScheme() {
        if (viewModel.mRemoteItem == null) {
            return
        }
        // When the user is not logged in, a message is shown and the method returns before the
        // item is changed.
        if (!UserUtil.isLogin()) {
            showMessage(getString(R.string.text_conneting_server))
            return
        }
        if (viewModel.mRemoteItem != null) {
            // The view model's current key list replaces the item's keyDetail.
            viewModel.mRemoteItem!!.keyDetail = viewModel.keyDetailList
            // default code format is "2"; hubs able to send timed codes use "3"
            if (viewModel.mRemoteItem!!.codeType == null) {
                viewModel.mRemoteItem!!.codeType = "2"
                if (RemoteTool.canDeviceSendTimeCode(viewModel.parentHub)) {
                    viewModel.mRemoteItem!!.codeType = "3"
                }
            }
            // acType and priority are reset to "0" on every save.
            viewModel.mRemoteItem!!.acType = "0"
            viewModel.mRemoteItem!!.priority = "0"
        }
        // The outcome comes back through the stateLiveData observer set up in setup.
        viewModel.updateRemote()
    }

    override fun onBackPressed() {
        // While the save bar is shown, back opens the confirmation dialog; otherwise it performs
        // the normal back action.
        if (binding.saveButtonLayout.visibility == View.VISIBLE) {
            mIosMenuChooseDialog.show()
        } else {
            super.onBackPressed()
        }
    }


}
