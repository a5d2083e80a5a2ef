/*
 * Shows a full-width popup anchored to the bottom of the screen that holds a ViewPager2, with one
 * page per highlight type built by HomePagerAdapter. The adapter shares typeList and a
 * fragment-scoped HighLightDataViewModel with this window. Callers call show to size and display
 * it, then updateDataAndSelectType to refill the pages and jump to a type. Page changes write the
 * type into HomeViewDynamicItem.selectType and report it through onSelected. Dismissing, by code
 * or by dragging down from the title, clears that shared selection, empties the pages and detaches
 * the page callback.
 */
package com.valvodor.milebex.index.ui.homepro.window

import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.widget.ViewPager2
import com.valvodor.common.ext.resIdToDrawable
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.dp2Px
import com.valvodor.milebex.databinding.DialogHomePagerBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewDynamicItem
import com.valvodor.milebex.index.ui.homepro.highlight.HighLightData
import com.tuya.ota.R

class HomePagerWindow(
    val fragment: Fragment,
    private val rootHeight: Int,
    val onDismiss: () -> Unit,
    val onSelected: (Int) -> Unit,
) :
    PopupWindow(fragment.requireContext()) {
    private val mBinding: DialogHomePagerBinding =
        DialogHomePagerBinding.inflate(fragment.layoutInflater)
    private val marginTop = fragment.resources.getDimensionPixelSize(R.dimen.dp_16)
    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll
     * and never reassigned; the adapter only sees the change after notifyDataSetChanged.
     */
    private val typeList = ArrayList<Int>()
    private val highLightViewModel =
        ViewModelProviders.of(fragment).get(HighLightDataViewModel::class.java)
    private val mFragmentStateAdapter: HomePagerAdapter =
        HomePagerAdapter(fragment, typeList, highLightViewModel)
    private val onPageChangerListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Skips positions past the end of typeList, for example while the list has just been
            // emptied.
            if (position<typeList.size) {
                val type = typeList[position]
                HomeViewDynamicItem.selectType = type
                onSelected(type)
            }
        }
    }

    /**
     * initPopupWindow must run before setSlideToDismiss, because that method attaches its listener
     * to the contentView set here.
     */
    init {
        initPopupWindow()
        initViewPager()
        setSlideToDismiss()
    }

    //底部窗口得初始状态Y轴得坐标是-1
    private val noneStateY = -1
    /**
     * Holds the y of an ACTION_DOWN that landed on the title, relative to the content view, or
     * noneStateY while no drag is being tracked; the touch listener only reads it once events
     * arrive, after this initializer has run.
     */
    private var startY: Int = noneStateY
    private fun initPopupWindow() {
        contentView = mBinding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(resIdToDrawable(R.color.transparent))
        isFocusable = false
        isOutsideTouchable = false
        animationStyle = cn.valvodor.milebex.R.style.BottomDialogsAnimation
        // Empties typeList and the view model on every dismiss, so the next show starts with no
        // pages until new data is supplied.
        setOnDismissListener {
            HomeViewDynamicItem.resetSelectType()
            onDismiss()
            updateFragments(listOf())
            unregisterOnPageChangeCallback()
        }
    }

    private fun registerOnPageChangeCallback() {
        // Removing first means repeated show calls never leave the callback registered twice.
        mBinding.viewpager.unregisterOnPageChangeCallback(onPageChangerListener)
        mBinding.viewpager.registerOnPageChangeCallback(onPageChangerListener)
    }

    private fun unregisterOnPageChangeCallback() {
        mBinding.viewpager.unregisterOnPageChangeCallback(onPageChangerListener)
    }

    fun show(view: View, itemYPosition: Int) {
        // Makes the popup reach from just below the item to the screen bottom; with rootHeight
        // 2000, itemYPosition 600, marginTop 48 px and 4 dp as 12 px, the height is 2000 - 600 -
        // 48 + 12 = 1364.
        height = rootHeight - itemYPosition - marginTop + 4f.dp2Px()
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
        registerOnPageChangeCallback()
    }

    private fun initViewPager() {
        mBinding.viewpager.adapter = mFragmentStateAdapter
    }

    //切换Fragment得数据,并且设置选择得类型
    fun updateDataAndSelectType(
        highlights: List<HighLightData>,
        selectType: Int = HomeViewDynamicItem.selectType,
    ) {
        updateFragments(highlights)
        selectPageType(selectType)
    }

    //切换Fragment得数据
    private fun updateFragments(highlights: List<HighLightData>) {
        // The callback is detached while pages are rebuilt, so the swap itself is not reported
        // through onSelected.
        unregisterOnPageChangeCallback()
        Logger.d("HomePagerWindow--updateFragments--highlights:${highlights.size}")
        typeList.clear()
        typeList.addAll(highlights.map { it.type })
        highLightViewModel.updateCurHighLightData(highlights)
        mFragmentStateAdapter.notifyDataSetChanged()
        registerOnPageChangeCallback()
    }

    private fun selectPageIndex(index: Int) {
        mBinding.viewpager.setCurrentItem(index, true)
    }

    private fun selectPageType(type: Int) {
        // indexOf takes the first page with this type; if the type is absent, the current page
        // stays.
        val index = typeList.indexOf(type)
        if (index != -1) {
            selectPageIndex(index)
        }
    }

    private fun setSlideToDismiss() {
        contentView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val title = mBinding.title
                    val location = IntArray(2)
                    // Screen coordinates are used because they are compared with rawX and rawY,
                    // which are also screen-based.
                    title.getLocationOnScreen(location)

                    val xStart = location[0]
                    val yStart = location[1]
                    val xMove = event.rawX.toInt() - xStart
                    val yMove = event.rawY.toInt() - yStart

                    return@setOnTouchListener if (xMove >= 0 && xMove <= title.width && yMove >= 0 && yMove <= title.height) {
                        startY = event.y.toInt()
                        true
                    } else {
                        startY = noneStateY
                        false
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (startY == noneStateY) {
                        return@setOnTouchListener false
                    }
                    val moveEndY = event.y.toInt()
                    // A downward drag of more than 200 px dismisses; for example, a down at y 50
                    // and a move to y 260 gives 210. Resetting startY stops later moves in the
                    // same gesture from calling dismiss again.
                    if ((moveEndY - startY) > 200) {
                        startY = noneStateY
                        dismiss()
                    }
                    // Once a drag from the title is tracked, every move is consumed.
                    return@setOnTouchListener true
                }
                else ->
                    return@setOnTouchListener false//否则我们不拦截点击事件，让它继续传递
            }
        }
    }

}
