/*
 * Custom-remote learning screen built on BaseRemoteLearnActivity. setup first fills the shared
 * viewModel from the remote's transfer data and any cached unsaved key list, then builds the top
 * bar and fragments. On first start, unless keys were restored from cache, a tap-guide animation
 * is placed over viewModel.guideKeyView. Quitting with learned keys offers to discard them
 * (clearing the cache), or save them through saveScheme, which passes data in ARouter memory to
 * AddRemoteBaseInfoActivity. saveCache stores the key list by remote type while curPage is 2.
 */
package com.valvodor.device.impl.remote.learn

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.activity.BarUtils
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.getIotConnected
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.remote.add.AddRemoteBaseInfoActivity
import com.valvodor.device.impl.remote.bean.RemoteTransferData
import com.valvodor.device.impl.remote.bean.UnSaveLearnData
import com.valvodor.device.impl.remote.data.UnSaveKeyCacheRepo
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.impl.remote.view.IosMenuChooseDialog
import com.valvodor.device.repo.DeviceRepo

/**
 * Opened through the ARouter path RoutePath.remoteCustomLearn.
 */
@Route(path = RoutePath.remoteCustomLearn)
class RemoteCustomLearnActivity : BaseRemoteLearnActivity() {

    /**
     * Set once the guide is shown, so it shows at most once per activity instance.
     */
    private var mHasShowGuideLayout = false
    /**
     * Set when checkUnSaveCache restores a non-empty cached key list; it stops onStart from
     * showing the guide.
     */
    private var mIsRestoreFromCache = false

    private val TAG = "BaseNewRemoteFragment"

    /**
     * Cache of unsaved learned keys, keyed by viewModel.mType: saved in saveCache and cleared when
     * the user discards.
     */
    private val mUnSavedCacheRepo by lazy { UnSaveKeyCacheRepo() }

    /**
     * Built lazily, only when quitting with at least one learned key; touching outside does not
     * cancel it.
     */
    private val quitDialog by lazy {
        IosMenuChooseDialog.Builder(this)
            .setCanCancelOutside(false)
            .setTitle(getString(R.string.remote_quit_test_tip))
            .setMenu1Text(getString(R.string.quit_title))
            .setMenu2Text(getString(R.string.Save_and_quit))
            .setMenu3Text(getString(R.string.remote_continue_learn))
            .setMenu1CickListener {
                // Clears the cache before leaving, so a later session for this remote type does
                // not restore the discarded keys.
                mUnSavedCacheRepo.clearKeyDetailCache(viewModel.mType)
                RemoteUtil.quitRemoteLearn()
                it.dismiss()
            }.setMenu2CickListener {
                saveScheme()
                it.dismiss()
            }.build()
    }

    /**
     * initVMData runs before super.setup(), so the view model is filled before the base class
     * setup runs; initFragment comes last.
     */
    override fun setup() {
        initVMData()
        super.setup()
        initHeaderView()
        binding.tvEdit.visibility = View.GONE
        binding.tvLearnTip.visibility = View.VISIBLE
        initFragment()
    }

    /**
     * The intent extra "remoteTransferData" wins; only when it is null is the in-memory
     * "curRemoteData" entry used, the same key saveScheme writes.
     */
    private fun initVMData() {
        val curRemoteData =
            intent.getParcelableExtra<RemoteTransferData>("remoteTransferData") ?: ARouterUtil.retrieveMemData(
                "curRemoteData"
            ) as RemoteTransferData
        // saveCache writes the cache only while curPage is 2.
        viewModel.curPage = 2
        viewModel.remoteData = curRemoteData
        // If no hub matches the simplified address, parentHub is null and isIotConnect falls back
        // to false.
        viewModel.parentHub =
            DeviceRepo.loadOnePDInFamily(DeviceController.simplifyMac(curRemoteData.remoteHubAddress))
        viewModel.isIotConnect = viewModel.parentHub?.getIotConnected() ?: false
        viewModel.mType = RemoteUtil.getCusRemoteType(curRemoteData.remoteType)
        viewModel.mSn = curRemoteData.remoteSn
        viewModel.mHubAddress = curRemoteData.remoteHubAddress
        viewModel.mHubType = curRemoteData.remoteHubType
        viewModel.mPubTopic = curRemoteData.remotePubTopic
        viewModel.mRemoteItem = RemoteUtil.createRemoteDeviceItem(curRemoteData, viewModel.parentHub)
        viewModel.keyDetailList = viewModel.mRemoteItem!!.getKeyList()
        // Runs after keyDetailList is taken from the remote item, so a non-empty cached list
        // replaces it.
        checkUnSaveCache()
    }

    /**
     * Header布局
     */
    private fun initHeaderView() {
        val topBarName = binding.topbar
        val remoteData = viewModel.remoteData!!
        val name = RemoteUtil.getRemoteNameByType(remoteData.remoteType)
        val textView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // With no name for the remote type, the centre title is hidden.
            if (name != null) {
                text = name
            } else {
                text = ""
                visibility = View.GONE
            }
            // Title width is capped at 60% of the screen, e.g. 1080 px gives 648 px, and is cut to
            // one line with an ellipsis.
            maxWidth = (getScreenWidth(context) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@RemoteCustomLearnActivity, R.color.cc4))
        }
        topBarName.setCenterView(textView)
        val backView = QMUIAlphaImageButton(this).apply {
            val pW = dp2px(context, 40)
            val pH = dp2px(context, 40)
            val lps = RelativeLayout.LayoutParams(pW, pH)
            lps.addRule(RelativeLayout.CENTER_VERTICAL)
            layoutParams = lps
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener {
                onBackPressed() }
            setPadding(
                dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8)
            )
        }
        topBarName.addLeftView(backView, R.id.left_back_icon)
        val lp = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        lp.addRule(RelativeLayout.CENTER_VERTICAL)
        val rightTextView = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(context, R.color.c1))
            text = getString(R.string.quit_title)
            visibility = View.VISIBLE
            setPadding(
                QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(
                    context,
                    8
                ), 0
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            this.gravity = Gravity.CENTER_VERTICAL
            setOnClickListener {
                // A null or empty key list means nothing was learned, so RemoteUtil's plain quit
                // dialog is shown instead of the three-option one.
                viewModel.keyDetailList.let {
                    if(it == null || it.isEmpty()) {
                        RemoteUtil.showQuitLearnDialog(this@RemoteCustomLearnActivity)
                    }else {
                        quitDialog.show()
                    }
                }
            }
        }
        topBarName.addRightView(rightTextView, R.id.top_bar_right_text, lp)
        // If the white colour setup throws, the error is only printed, and light status bar mode
        // is still applied.
        try {
            topBarName.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(
                this, ContextCompat.getColor(
                    this,
                    com.tuya.sdk.log.R.color.white
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backView, textView, rightTextView, topBarName)
    }

    /**
     * 学习结束保存家电
     */
    override fun saveScheme() {
        // Data goes to the next page through ARouter memory: the remote data under "curRemoteData"
        // with enterRemoteType 3, and the remote item with the current key list under
        // "remoteCustomModeItem".
        viewModel.remoteData!!.enterRemoteType = 3
        ARouterUtil.putMemData("curRemoteData", viewModel.remoteData!!)
        viewModel.mRemoteItem?.also {
            it.keyDetail = viewModel.keyDetailList
            it.unLearnKeyEnable = true
            it.remoteVibration = true
            ARouterUtil.putMemData("remoteCustomModeItem", it)
        }
        //跳转至新增页面
        val intent = Intent(this, AddRemoteBaseInfoActivity::class.java)
        // The hub address travels as the "deviceMac" extra.
        intent.putExtra("deviceMac", viewModel.mHubAddress)
        startActivity(intent)
    }

    override fun onStart() {
        super.onStart()
        if (!mIsRestoreFromCache && !mHasShowGuideLayout) {
            // Posted to the guide root so it runs after layout, when the target button's screen
            // position can be read; onStart runs again later, but the flags stop a repeat.
            binding.layoutGuide.root.post {
                showGuideLayout(viewModel.guideKeyView)
            }
        }
    }

    /**
     * 检查缓存
     */
    private fun checkUnSaveCache() {
        val unSavedData = ARouterUtil.retrieveMemData("cacheUnSavedData") as UnSaveLearnData?
        val list = unSavedData?.keyDetailList
        // A missing cache or empty list leaves the key list from the remote item untouched.
        if (list.isNullOrEmpty()) {
            return
        }
        viewModel.mRemoteItem!!.keyDetail = list
        viewModel.keyDetailList = list
        // The list is non-empty here, so the save button is always made visible.
        binding.saveButtonLayout.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        mIsRestoreFromCache = true
    }

    private fun showGuideLayout(iv: ImageView?, onDismissListener:(() -> Unit)? = null) {
        // Does nothing when there is no target view or the guide has already been shown.
        if (iv != null && !mHasShowGuideLayout) {
            mHasShowGuideLayout = true
            binding.layoutGuide.root.setOnTouchListener { _, _ ->
                onDismissListener?.invoke()
                binding.layoutGuide.root.visibility = View.GONE
                // Returning false leaves the touch unconsumed, and the first touch hides the
                // overlay.
                false
            }
            val view = binding.layoutGuide.lottieView
            view.imageAssetsFolder = "remote_btn_tap_images/"
            view.setAnimation(R.raw.remote_test_btn)
            val location = IntArray(2)
            iv.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]
            // 将引导动画定位到目标按钮处
            val lps = view.layoutParams as ConstraintLayout.LayoutParams
            // Margins place the animation relative to the button, e.g. a button at (300, 800) with
            // a 72 px status bar, dp_10 as 30 px and dp_35 as 105 px gives topMargin 698 and
            // leftMargin 195.
            lps.topMargin = y - BarUtils.getStatusBarHeight()  - resIdToDimens(com.tuya.ota.R.dimen.dp_10).toInt()
            lps.leftMargin = x - resIdToDimens(com.tuya.ota.R.dimen.dp_35).toInt()
            view.layoutParams = lps
            binding.tvLearnTip.visibility = View.VISIBLE
            binding.layoutGuide.root.visibility = View.VISIBLE
        }
    }

    /**
     * 缓存红外数据
     */
    override fun saveCache() {
        // Other page values write no cache; the list is stored under the current remote type,
        // replacing what mUnSavedCacheRepo held for it.
        if (viewModel.curPage == 2) {
            val cacheData = UnSaveLearnData()
            cacheData.keyDetailList = viewModel.keyDetailList
            mUnSavedCacheRepo.saveKeyDetailCache(viewModel.mType, cacheData)
        }
    }
}
