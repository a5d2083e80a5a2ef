/*
 * Runs a one-time, multi-step overlay walkthrough on the home tab. Each step is a HighLight mask
 * around one view with a tip layout placed by an OnBaseCallback. The next step is chained from the
 * previous step's remove callback through mHandler: home title, then the more button, then the
 * first home module, then an optional scene-pro step on the more button. The instance keeps the
 * running flag and the tab to restore, while the companion caches the persisted "guide read" flag.
 * onFinishGuide ends every path that reaches it: it persists the flag, resets the running flag and
 * drops pending delayed steps.
 */
package com.valvodor.milebex.index.ui.homepro.guide

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.milebex.ui.button.SBButton
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.HomeProRecyclerView
import com.valvodor.common.ui.highlight.HighLight
import com.valvodor.common.ui.highlight.position.OnBaseCallback
import com.valvodor.common.ui.highlight.shape.CircleLightShape
import com.valvodor.common.ui.highlight.shape.RectLightShape
import com.valvodor.common.ui.highlight.view.HighLightView
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.common.widget.ItemViewEvo
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.impl.remote.tool.SPUtils
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.scenepro.utlis.SceneProTools
import com.valvodor.milebex.index.ui.homepro.adpter.HomeAdapter
import com.valvodor.milebex.index.ui.homepro.utilis.HomeShakeAnimUtils
import kotlin.math.min

class HomeGuide {

    companion object {
        /**
         * Process-wide cache of the persisted "GUIDE_HOME_PRO" flag; null means not yet loaded,
         * and showGuide loads it once on first use.
         */
        var isReadGuide: Boolean? = null
    }

    /**
     * Main-thread handler that delays each next step; onFinishGuide clears its whole queue.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Step 1 tip position: the tip starts below the highlighted rect's bottom (top + height) plus
     * the inherited offset plus dp_48, spanning full width with zero side margins; e.g. top 100,
     * height 40, offset 0, dp_48 = 48px gives topMargin 188.
     */
    private var onIntroPosCallback1: OnBaseCallback =
        object : OnBaseCallback() {
            override fun getPosition(
                rightMargin: Float,
                bottomMargin: Float,
                rectF: RectF,
                marginInfo: HighLight.MarginInfo
            ) {
                marginInfo.topMargin = (rectF.top + rectF.height() + offset + resIdToDimens(R.dimen.dp_48)).toFloat()
                marginInfo.leftMargin = 0f
                marginInfo.rightMargin = 0f
            }
        }
    /**
     * Step 2 tip position: same rule as step 1 but with only a dp_4 gap, so the menu layout sits
     * just under the more button.
     */
    private var onIntroPosCallback2: OnBaseCallback =
        object : OnBaseCallback() {
            override fun getPosition(
                rightMargin: Float,
                bottomMargin: Float,
                rectF: RectF,
                marginInfo: HighLight.MarginInfo
            ) {
                marginInfo.topMargin = (rectF.top + rectF.height() + offset + resIdToDimens(R.dimen.dp_4)).toFloat()
                marginInfo.leftMargin = 0f
                marginInfo.rightMargin = 0f
            }
        }
    /**
     * Step 3 tip position is built per call because it also adds yOffset, the extra vertical shift
     * applied to the highlight rect in mode 3, so the tip stays under the shifted highlight.
     */
    private fun getOnIntroPosCallback3(yOffset:Int): OnBaseCallback =
        object : OnBaseCallback() {
            override fun getPosition(
                rightMargin: Float,
                bottomMargin: Float,
                rectF: RectF,
                marginInfo: HighLight.MarginInfo
            ) {
                marginInfo.topMargin = (rectF.top + rectF.height() + offset + resIdToDimens(R.dimen.dp_48)).toFloat() + yOffset
                marginInfo.leftMargin = 0f
                marginInfo.rightMargin = 0f
            }
        }
    /**
     * Step 4 tip position, identical to step 2's rule.
     */
    private var onIntroPosCallback4: OnBaseCallback =
        object : OnBaseCallback() {
            override fun getPosition(
                rightMargin: Float,
                bottomMargin: Float,
                rectF: RectF,
                marginInfo: HighLight.MarginInfo
            ) {
                marginInfo.topMargin = (rectF.top + rectF.height() + offset + resIdToDimens(R.dimen.dp_4)).toFloat()
                marginInfo.leftMargin = 0f
                marginInfo.rightMargin = 0f
            }
        }


    /**
     * True while a walkthrough is running; blocks re-entry into showGuide until onFinishGuide
     * resets it.
     */
    private var mIsShowingGuide = false
    /**
     * 进入首页前，首页tab所处的位置，0：首页，1：设备，2，场景
     */
    private var mIndexBeforeEnter = 0
    /**
     * Entry point. It exits silently unless the user is at least owner, logged in, no guide is
     * running, and (for the full guide) at least one device exists.
     */
    fun showGuide(activity: Activity, recycleView: HomeProRecyclerView, adapter: HomeAdapter) {
        if(!FamilyManager.isAtLeastRole(FamilyRole.ONWNER)){
            return
        }

        if (mIsShowingGuide) {
            return
        }

        if (!UserUtil.isLogin()) {
            return
        }

        // Reads the persisted flag only once; after that the companion value wins, including
        // updates made by onFinishGuide.
        if (isReadGuide == null) {
            isReadGuide = SpAccessor.getBool("GUIDE_HOME_PRO", false)
        }


        // Recorded before the tab is switched to 0, so step 4 can restore the user's original tab.
        mIndexBeforeEnter = getTabIndexBefore(activity)
        // Guide already read: only the scene-pro step can still show, and only once per user;
        // otherwise nothing happens and the running flag stays false.
        if (isReadGuide == true) {
            // 首页引导已读过，场景pro下仅补充展示场景pro引导
            if (SceneProTools.isScenePro() && !isScene3GuideShown(activity)) {
                mIsShowingGuide = true
                switchTabIndex(activity, 0)
                showGuideStep4(activity, recycleView, adapter)
            }
            return
        }

        // Checked only for the full guide, so a user with no devices can still get the
        // scene-pro-only step.
        if(DeviceRepo.loadAllDevice().isEmpty()){
            return
        }

        // Set only after every early return, so a skipped guide never leaves the flag stuck true.
        mIsShowingGuide = true

        //切换到首页tab
        switchTabIndex(activity, 0)

        // Step 1 highlights homeText with a rounded rect; autoRemove and intercept make a tap
        // dismiss the mask, which fires the remove callback that chains step 2.
        HighLight(activity)
            .maskColor(resIdToColor(R.color.transparent2))
            .autoRemove(true)
            .intercept(true)
            //第一步
            .addHighLight(
                R.id.homeText,
                R.layout.layout_highlight_guide_right,
                onIntroPosCallback1,
                object : RectLightShape(
                    0f,
                    0f,
                    0f,
                    resIdToDimens(R.dimen.dp_10).toFloat(),
                    resIdToDimens(R.dimen.dp_10).toFloat()
                ) {
                    // Extends the highlight rect's left edge to -dp_10, past the screen's left
                    // edge, after the base class has sized it.
                    override fun resetRectF4Shape(viewPosInfoRectF: RectF?, dx: Float, dy: Float) {
                        super.resetRectF4Shape(viewPosInfoRectF, dx, dy)
                        viewPosInfoRectF?.left = -resIdToDimens(R.dimen.dp_10).toFloat()
                    }

                }
            )
            .setOnRemoveCallback {
                // The 200ms delay separates removing one mask from showing the next.
                mHandler.postDelayed({
                    showGuideStep2(activity, recycleView, adapter)
                }, 200)
            }
            .setOnShowCallback {
                handleIntroView(it, resIdToString(R.string.home_highlight_switch_home), resIdToString(R.string.text_next))
            }
            .show()
    }

    /**
     * 引导第二步
     *
     * @param activity
     * @param recycleView
     * @param adapter
     */
    private fun showGuideStep2(
        activity: Activity,
        recycleView: HomeProRecyclerView,
        adapter: HomeAdapter
    ) {
        // Step 2 highlights the more button with a circle and a menu-style tip whose card width is
        // fitted in handleGuide2IntroViews.
        HighLight(activity)
            .maskColor(resIdToColor(R.color.transparent2))
            .autoRemove(true)
            .intercept(true)
            //第二步
            .addHighLight(
                R.id.moreBto,
                R.layout.layout_highlight_guide_home_menu,
                onIntroPosCallback2,
                CircleLightShape(0f, 0f, 10f)
            )
            .setOnRemoveCallback {
                mHandler.postDelayed({
                    showGuideStep3(activity, recycleView, adapter)
                }, 200)
            }
            .setOnShowCallback {
                handleGuide2IntroViews(it)
            }
            .show()
    }

    /**
     * 引导第三步 处理编辑模式的引导
     *
     * @param activity
     * @param recycleView
     * @param adapter
     */
    private fun showGuideStep3(
        activity: Activity,
        recycleView: HomeProRecyclerView,
        adapter: HomeAdapter
    ) {
        //查找设备首个模块 场景模块 或 我的模块
        var mode = 1
        // Finds the first adapter position whose view type is 1, 3 or 5; if none matches, mode
        // stays 1 and the position stays 0.
        var mPositionOfModule = 0
        for (i in 0 until adapter.itemCount) {
            if (adapter.getItemViewType(i) == 1) {
                mPositionOfModule = i
                mode = 1
                break
            } else if (adapter.getItemViewType(i) == 3) {
                mPositionOfModule = i
                mode = 3
                break
            } else if (adapter.getItemViewType(i) == 5) {
                mPositionOfModule = i
                mode = 5
                break
            }
        }

        // Modes 3 and 5 scroll their module to dp_56 below the list top; this assumes a
        // LinearLayoutManager, as the cast would otherwise fail. Mode 1 just scrolls to the top.
        if (mode == 3 || mode == 5) {
            val manager = recycleView.layoutManager
            (manager as LinearLayoutManager).scrollToPositionWithOffset(mPositionOfModule, resIdToDimens(R.dimen.dp_56).toInt())
        } else {
            recycleView.scrollToPosition(0)
        }

        var xOffset = 0f
        var yOffset = 0f
        if (mode == 3) {
            val outerViewLocation = IntArray(2)
            recycleView.getLocationOnScreen(outerViewLocation)
            // Only mode 3 shifts the highlight: down by the list's on-screen y plus dp_56 and
            // right by dp_10. Mode 5 keeps zero offsets.
            yOffset = outerViewLocation[1].toFloat() + resIdToDimens(R.dimen.dp_56).toInt()
            Logger.e("Rect ${"outerView 的高度 $yOffset"}")

            xOffset = resIdToDimens(R.dimen.dp_10).toFloat()
        }

        // The 200ms delay lets the scroll settle before the module view is looked up.
        mHandler.postDelayed({

            //过滤出对应View
            if(HomeShakeAnimUtils.views.isEmpty()){
                onFinishGuide(activity)
                return@postDelayed
            }
            // Picks the registered view whose tag equals the chosen mode. If there are no views or
            // no match, the guide ends early and is still marked read.
            val view = HomeShakeAnimUtils.views.toMutableList().firstOrNull {
                it.tag == mode
            }
            if (view == null) {
                onFinishGuide(activity)
                return@postDelayed
            }

            // The GONE then VISIBLE pair leaves the view visible whatever state it was in.
            view?.visibility = View.GONE
            view?.visibility = View.VISIBLE
            if (mode == 3) {
                Logger.e("Rect : 场景模块")
            }
            // Posting to the view defers building the mask until the view's own message queue
            // turn, after the visibility change.
            view?.post {
                Logger.e("读取控件宽高Rect：${view.x},${view.y}")
                HighLight(activity)
                    .maskColor(resIdToColor(R.color.transparent2))
                    .autoRemove(true)
                    .intercept(true)
                    .enableNext()
                    //第三步
                    .addHighLight(//覆盖给定的view
                        view,
                        R.layout.layout_highlight_guide_right,
                        getOnIntroPosCallback3(yOffset.toInt()),
                        object : RectLightShape(
                            0f,
                            0f,
                            0f,
                            resIdToDimens(R.dimen.dp_16).toFloat(),
                            resIdToDimens(R.dimen.dp_16).toFloat()
                        ) {
                            // Moves the rect by the mode offsets plus dx/dy, then insets it by
                            // dx/dy on each side; e.g. xOffset 10, dx 4 shifts it right by 14 and
                            // narrows it by 8.
                            override fun resetRectF4Shape(viewPosInfoRectF: RectF, dx: Float, dy: Float) {
                                viewPosInfoRectF.offset(xOffset + dx, yOffset + dy)
                                viewPosInfoRectF.inset(dx,dy)
                            }
                        }
                    )
                    .setOnRemoveCallback {
                        // Restores the list to the top before either the scene-pro step or
                        // finishing.
                        recycleView.scrollToPosition(0)
                        if (SceneProTools.isScenePro() && !isScene3GuideShown(activity)) {
                            showGuideStep4(activity, recycleView, adapter)
                        } else {
                            onFinishGuide(activity)
                        }
                    }
                    .setOnShowCallback {
                        // Uses the same condition as the remove callback, so the button reads
                        // "next" exactly when step 4 will follow.
                        val showNextOrStart = if (SceneProTools.isScenePro() && !isScene3GuideShown(activity)) {
                            resIdToString(R.string.text_next)
                        } else {
                            resIdToString(R.string.ok_i_know)
                        }
                        handleIntroView(it, resIdToString(R.string.home_highlight_enter_edit_mode), showNextOrStart)
                    }
                    .show()
            }

        }, 200)
    }

    /**
     * 处理Guide2引导中的文本及subView的适应
     */
    private fun handleGuide2IntroViews(highLightView: HighLightView) {
        // Sizes step 2's card to its widest menu row. The rule is text width at sb_text_h, plus
        // dp_16 on each side, plus dp_24 for the dot, plus sb_cell_horizontal_space twice, capped
        // at dp_256.
        val cardView = highLightView.findViewById<CardView>(R.id.cardView)
        val itemContainer = highLightView.findViewById<LinearLayout>(R.id.itemContainer)
        val sceneItemView = highLightView.findViewById<ItemViewEvo>(R.id.sceneItem)

        //适配场景pro
        sceneItemView.visibility = if (SceneProTools.isScenePro()) View.VISIBLE else View.GONE

        //计算宽度
        val width = itemContainer.children.map {
            // Every child is measured regardless of visibility, so a hidden sceneItem still
            // counts. maxOf needs at least one child, because it throws on an empty sequence.
            if (it is ItemViewEvo) {
                val textPaint = Paint()
                textPaint.textSize = resIdToDimens(R.dimen.sb_text_h).toFloat()
                // For example, text 100px with dp_16 = 16 and dp_24 = 24 gives 156 for this row
                // before the outer spacing is added.
                textPaint.measureText(it.getMainText()) + //文本宽度
                    resIdToDimens(R.dimen.dp_16) * 2 + //左右边距
                    resIdToDimens(R.dimen.dp_24) //圆点宽度
            } else {
                0f
            }
        }.maxOf { it } + resIdToDimens(R.dimen.sb_cell_horizontal_space) * 2        //头部和尾部的间距

        //放入宽度度
        cardView.layoutParams = cardView.layoutParams.apply {
            // min keeps the card at most dp_256 wide; toInt truncates the float width.
            this.width =
                min(
                    resIdToDimens(R.dimen.dp_256),
                    width
                ).toInt()
        }

        handleIntroView(highLightView, resIdToString(R.string.home_highlight_more_settings), resIdToString(R.string.text_next))
    }

    /**
     * 引导第四步 场景pro的引导
     *
     * @param activity
     * @param recycleView
     * @param adapter
     */
    private fun showGuideStep4(
        activity: Activity,
        recycleView: HomeProRecyclerView,
        adapter: HomeAdapter
    ) {
        // Scene-pro step: a circle around the more button with a single "ok" tip; this is the last
        // step on every path that reaches it.
        HighLight(activity)
            .maskColor(resIdToColor(R.color.transparent2))
            .autoRemove(true)
            .intercept(true)
            .addHighLight(
                R.id.moreBto,
                R.layout.layout_highlight_guide_right,
                onIntroPosCallback4,
                CircleLightShape(0f, 0f, 10f)
            )
            .setOnRemoveCallback {
                // Finishes first, then restores the pre-guide tab. Only this step restores the
                // tab; the steps 1–3 path ends on tab 0.
                onFinishGuide(activity)

                //切换到进入页面之前的位置
                if (mIndexBeforeEnter in 0..2) {
                    // Values outside 0..2 are ignored, leaving the current tab as it is.
                    switchTabIndex(activity, mIndexBeforeEnter)
                }
                // Marked per user ID, so another account on the same device still sees this step
                // once.
                setScene3GuideShown(activity)
            }
            .setOnShowCallback {
                handleIntroView(it, resIdToString(R.string.scene_pro_guide), resIdToString(R.string.ok_i_know))
            }
            .show()
    }

    /**
     * 收尾
     *
     * 标注引导结束
     * @param activity
     */
    private fun onFinishGuide(activity: Activity) {
        // Persists and caches the read flag, frees re-entry, then removes every pending runnable
        // on mHandler (a null token matches all), so no queued step runs after finishing.
        SpAccessor.put("GUIDE_HOME_PRO", true)
        isReadGuide = true
        mIsShowingGuide = false

        //取消未执行的延时任务
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 修改高亮块区域提示
     *
     * @param highLightView
     */
    private fun handleIntroView(highLightView: HighLightView, tipStr: String, btnStr: String) {
        // Fills the shared tip layout, which must contain tvTitle, btnNext and ivArrow.
        val tvTitle = highLightView.findViewById<TextView>(R.id.tvTitle)
        val btnNext = highLightView.findViewById<SBButton>(R.id.btnNext)
        val ivArrow = highLightView.findViewById<ImageView>(R.id.ivArrow)
        //设置btn不可点击
        btnNext.isClickable = false

        //文案修改
        tvTitle.text = tipStr
        // The button is made non-clickable so it does not consume the tap and the touch reaches
        // the overlay; its text only labels the action.
        btnNext.text = btnStr
        //箭头颜色修改
        ivArrow.setColorFilter(resIdToColor(R.color.white))
    }

    /**
     * 切换主页面的tab
     * @param index 0：首页，1：设备，2，场景
     */
    private fun switchTabIndex(activity: Activity, index: Int) {
        // Does nothing if mainTabs is missing or is not a QMUITabSegment, and reselects only when
        // the index differs.
        val mainTabs = activity.findViewById<View>(R.id.mainTabs)
        if (mainTabs != null && mainTabs is QMUITabSegment) {
            if (mainTabs.selectedIndex != index) {
                mainTabs.selectTab(index)
            }
        }
    }

    /**
     * 进入首页前，首页tab所处的位置，0：首页，1：设备，2，场景
     */
    private fun getTabIndexBefore(activity: Activity): Int {
        // Falls back to 0 (home) when the tab segment cannot be found.
        val mainTabs = activity.findViewById<View>(R.id.mainTabs)
        return if (mainTabs != null && mainTabs is QMUITabSegment) {
            mainTabs.selectedIndex
        } else 0
    }

    //region 场景pro 引导展示状态（按用户保存）
    private fun isScene3GuideShown(context: Context): Boolean {
        // Key is the fixed prefix plus the current user ID, and it defaults to false when unset.
        return (SPUtils.get(context, "SCENE_PRO_GUIDE_KEY" + (UserUtil.getUserId()), false)) as Boolean
    }

    /**
     * Writes true under the same per-user key that isScene3GuideShown reads.
     */
    private fun setScene3GuideShown(context: Context) {
        SPUtils.put(context, "SCENE_PRO_GUIDE_KEY" + (UserUtil.getUserId()), true)
    }
    //endregion
}
