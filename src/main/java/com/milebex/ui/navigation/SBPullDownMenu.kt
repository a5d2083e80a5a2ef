/*
 * A FrameLayout that shows one, two or three tappable menu cells, chosen by a styled attribute. It
 * forwards each tap, with the cell and its title view, to MenuClickCallBack. The constructor reads
 * the count, makes the matching layout visible and records its cells in menuList. It then binds
 * click listeners over that map, and setTitleList later fills the titles in the same order.
 */
package com.milebex.ui.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.milebex.switchbotui.databinding.SbPullDownViewBinding
import com.valvodor.milebex.R

class SBPullDownMenu(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    private val binding: SbPullDownViewBinding = SbPullDownViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read from attribute index 0 of SBPullDownMenuStyle with a default of 1; any value other than
     * 2 or 3 gives the single-menu layout.
     */
    private var menuNum  = 1

    // insertion order keeps titles in setTitleList aligned with the menus
    val menuList : HashMap<ViewGroup, TextView> = LinkedHashMap<ViewGroup, TextView>()

    private var menuClickCallBack: MenuClickCallBack? = null

    init {
        //获取自定义属性和默认值
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.SBPullDownMenuStyle, 0, 0)
        menuNum = attributes.getInt(0, 1)


        // setMenuShow must run first, since initView only binds cells already in menuList;
        // reversed, no cell would respond.
        setMenuShow()
        initView()

        attributes.recycle()
    }

    interface MenuClickCallBack {
        fun onMenuClick(viewGroup: ViewGroup, textView: TextView)
    }

    private fun setMenuShow() {
        if (menuNum == 1) {
            binding.menuOne.root.visibility = View.VISIBLE
            binding.menuTwo.root.visibility = View.GONE
            binding.menuThree.root.visibility = View.GONE
            menuList[binding.menuOne.clMenuOne] = binding.menuOne.tvMenuOne
        } else if (menuNum == 2) {
            binding.menuOne.root.visibility = View.GONE
            binding.menuTwo.root.visibility = View.VISIBLE
            binding.menuThree.root.visibility = View.GONE

            menuList[binding.menuTwo.clMenuTwo1] = binding.menuTwo.tvMenuTwo1
            menuList[binding.menuTwo.clMenuTwo2] = binding.menuTwo.tvMenuTwo2
        } else if (menuNum == 3) {
            binding.menuOne.root.visibility = View.GONE
            binding.menuTwo.root.visibility = View.GONE
            binding.menuThree.root.visibility = View.VISIBLE

            menuList[binding.menuThree.clMenuThree1] = binding.menuThree.tvMenuThree1
            menuList[binding.menuThree.clMenuThree2] = binding.menuThree.tvMenuThree2
            menuList[binding.menuThree.clMenuThree3] = binding.menuThree.tvMenuThree3
        } else {
            binding.menuOne.root.visibility = View.VISIBLE
            binding.menuTwo.root.visibility = View.GONE
            binding.menuThree.root.visibility = View.GONE

            menuList[binding.menuOne.clMenuOne] = binding.menuOne.tvMenuOne
        }
    }

    private fun initView() {
        for ((view, textView) in menuList) {
            // The callback is read at tap time, so setMenuClickCallBack may come after
            // construction; until then, taps do nothing.
            view.setOnClickListener{
                menuClickCallBack?.onMenuClick(view, textView)
            }
        }
    }

    public fun setTitleList(textStrList: List<String>) {
        // With menuNum 3 and ["A","B","C"], tvMenuThree1 gets "A" and tvMenuThree3 gets "C". A
        // shorter list throws IndexOutOfBoundsException, and extra entries are ignored.
        menuList.onEachIndexed{index, item ->
            item.value.text = textStrList[index]
        }
    }

    public fun setMenuClickCallBack(callBack: MenuClickCallBack) {
        this.menuClickCallBack = callBack

    }

}
