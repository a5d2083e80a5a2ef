/*
 * Shows and edits the daylight-saving setting of one group passed in through the "dstItem" extra.
 * setup builds the top bar, sets the switch from the bean, and wires three inputs. The switch asks
 * for confirmation and then either saves or opens "/user/searchDst". The region row opens that
 * page too. The "DstIdChange" bus event brings back a bean and saves it. confirmDst sends the
 * bean's state through the view model and posts "DstChange" on success, while refreshUI draws the
 * bean against the time zone list the view model loads.
 */
package com.valvodor.user.ui.daylighttime

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.dto.DstListBean
import com.valvodor.user.bean.DstSearchBean
import com.valvodor.user.databinding.ActivityPreferenceDstDetailBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

@Route(path = "/user/daylightSwitch")
class DstSwitchActivity: BaseActivity<ActivityPreferenceDstDetailBinding>() {

    /**
     * The group being edited; setup finishes the page if the extra is missing. Its dstEnable is
     * changed in place before a save and may be flipped back on failure, and the "DstIdChange"
     * event replaces it whole.
     */
    var mDstListBean: DstListBean? = null
    /**
     * Empty until the first successful load, so refreshUI shows a blank name and "/" as region
     * before then.
     */
    var mAllTimeZoneList: List<DstSearchBean> = mutableListOf()
    val mViewModel: DstViewModel by viewModels()

    override fun setup() {
        observerLoadingStatus(this, mViewModel)
        mDstListBean = intent.getParcelableExtra("dstItem")
        if (mDstListBean == null) {
            finish()
            return
        }

        // A group named "default" shows the localized default name; a null name gives an empty
        // title.
        val topBarTitleName = if (mDstListBean?.groupName == "default") getString(R.string.home_default_name) else mDstListBean?.groupName ?: ""

        // Title bar: centered title, back button on the left, hidden text action on the right
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = topBarTitleName
        // Caps the title at 60% of screen width, e.g. 648 px on a 1080 px screen, cut with an
        // ellipsis on one line.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        // The right action is added hidden, with empty text and a click listener that does
        // nothing.
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        binding.itemSwitch.setRightSwitchCheckedNoEvent(mDstListBean?.dstEnable ?: false)
        // Every toggle asks for confirmation in a dialog that cannot be dismissed without pressing
        // one of its two buttons.
        binding.itemSwitch.setOnCheckedChangeListener { _, isChecked ->
            SBAlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(if (isChecked) getString(R.string.dst_setting_open_tip) else getString(R.string.dst_setting_close_tip))
                .setNegativeButton(Button().apply {
                    text = resIdToString(R.string.dialog_cancel)
                    textColor = ContextCompat.getColor(this@DstSwitchActivity, R.color.cc4)
                    // Cancel puts the switch back to its state before the toggle; the bean was
                    // never changed, so nothing else needs undoing.
                    setOnClickListener { _, _ ->
                        binding.itemSwitch.setRightSwitchCheckedNoEvent(!isChecked)
                    }
                })
                .setPositiveButton(Button().apply {
                    text = resIdToString(R.string.dialog_yes)
                    textColor = ContextCompat.getColor(this@DstSwitchActivity, R.color.sb_blue)
                    textStyle = Typeface.BOLD
                    setOnClickListener { _, _ ->
                        val id = mDstListBean?.timezoneID
                        if (isChecked) {
                            // Enabling without a time zone id sends the user to pick one with
                            // firstSet set, leaving the bean unchanged; the "DstIdChange" observer
                            // below saves whatever bean comes back.
                            if (id.isNullOrEmpty()) {
                                ARouterUtil.navigation(this@DstSwitchActivity, "/user/searchDst") { param ->
                                    param.extras.putParcelable("dstItem", this@DstSwitchActivity.mDstListBean)
                                    param.extras.putBoolean("firstSet", true)
                                }
                            } else {
                                // With an id present, the bean changes first and confirmDst(true)
                                // undoes that change if the save fails.
                                mDstListBean?.dstEnable = true
                                confirmDst(true)
                            }
                        } else {
                            mDstListBean?.dstEnable = false
                            confirmDst(true)
                        }
                    }
                }).show()
        }
        // The same search page without firstSet; the row is only visible while DST is enabled.
        binding.clyDst.clickWithTrigger {
            ARouterUtil.navigation(this, "/user/searchDst") { param -> param.extras.putParcelable("dstItem", this@DstSwitchActivity.mDstListBean) }
        }
        // pair.second replaces the edited bean, and pair.first becomes revertChecked, deciding
        // whether a failed save flips dstEnable back.
        LiveDataBus.get().with<Pair<Boolean, DstListBean>?>("DstIdChange").observe(this) { pair: Pair<Boolean, DstListBean>? ->
            if (pair != null) {
                mDstListBean = pair.second
                confirmDst(pair.first)
            }
        }

        // Only a successful result replaces the list and redraws, with null data counted as an
        // empty list; the loading statuses show or hide the loading window.
        mViewModel.getTimeZoneList().observe(this) {
            if (it.status == Status.SUCCESS) {
                mAllTimeZoneList = it.data ?: mutableListOf()
                refreshUI()
            }
            if (it.status == Status.LOADING_START) {
                showLoading(this)
            } else if (it.status == Status.LOADING_END) {
                hideLoading()
            }
        }
    }

    /**
     * Saves the bean's enable flag and time zone id for its group, sending null fields as false or
     * "". onStart shows the loading window, onEach posts the saved bean as "DstChange", and catch
     * turns a failure into a toast. With revertChecked true, catch also flips dstEnable back: a
     * failed save of true leaves it false, so the refreshUI in onCompletion redraws the switch in
     * its old position.
     */
    private fun confirmDst(revertChecked: Boolean = false) {
        val isEnable = mDstListBean?.dstEnable ?: false
        val groupId = mDstListBean?.groupID ?: ""
        val timeZoneId = mDstListBean?.timezoneID ?: ""
        mViewModel.updateDstStatus(groupId, isEnable, timeZoneId)
            .onEach {
                LiveDataBus.get().with("DstChange").postValue(mDstListBean)
            }.onStart {
                showLoading(this@DstSwitchActivity)
            }.catch {
                if (revertChecked) {
                    mDstListBean?.dstEnable = !isEnable
                }
                showToast(R.string.sw_save_failed)
            }.onCompletion {
                // The save runs on when the page is left (the list hears of it through
                // "DstChange"); a closed page's views and loading window are left alone.
                if (isDestroyed) return@onCompletion
                // Runs after success and after the handled failure alike, so the page matches the
                // bean as it stands once the save ends.
                refreshUI()
                hideLoading()
            }.launchIn(MainScope())
    }

    /**
     * Draws the page from the bean: the switch takes dstEnable, and the region row is shown only
     * when that flag is true.
     */
    private fun refreshUI() {
        val isEnable = mDstListBean?.dstEnable ?: false
        if (isEnable) {
            binding.clyDst.visibility = View.VISIBLE
            var item: DstSearchBean? = null
            // Takes the first time zone whose id matches the bean's. A match with continent
            // "Europe" and region "Paris" shows "Europe/Paris"; no match leaves the name blank and
            // the region reading "/".
            for (i in mAllTimeZoneList) {
                if (i.timezoneID == mDstListBean?.timezoneID) {
                    item = i
                    break
                }
            }
            binding.tvTimeZoneName.text = item?.timezoneName ?: ""
            binding.tvDstRegion.text = "${item?.continent ?: ""}/${item?.region ?: ""}"
        } else {
            binding.clyDst.visibility = View.GONE
        }
        // Uses the same setter the cancel button uses to put the switch back, so the switch
        // follows the bean after each save.
        binding.itemSwitch.setRightSwitchCheckedNoEvent(isEnable)
    }
}
