/*
 * Builds one vertically scrolling page per RodPagerGuide for a ViewPager, turning each entry of
 * the guide's items into an image or a line of text. instantiateItem puts those views in a
 * LinearLayout inside a ScrollView, adds the ScrollView to the container and returns that same
 * ScrollView as the page key. isViewFromObject matches the key by identity, and destroyItem later
 * removes it. Text entries get their resource id through resId, which looks the name up in the app
 * package.
 */
package com.valvodor.device.impl.curtain.adapter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ServerImageLoader
import com.valvodor.device.impl.curtain.dto.RodPagerGuide
import com.tuya.ota.R

class RodPagerGuideAdapter(
    val context: Context,
    val dataSet: List<RodPagerGuide>
) : PagerAdapter() {
    private val TAG = RodPagerGuideAdapter::class.simpleName
    override fun getCount(): Int {
        return dataSet.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity check works because instantiateItem returns the very view it added to the
        // container.
        return view === obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = dataSet[position]
        val ll = LinearLayout(context).apply {
            orientation=LinearLayout.VERTICAL
        }
        // An entry whose type is neither "mipmap" nor "string" adds no view, so a guide with only
        // such entries gives an empty page.
        item.items.forEach {
            if (it.type == "mipmap") {
                val iv = ImageView(context)
                ServerImageLoader().loadCurtainServerPic(iv, it.name)
                // maxHeight only takes effect together with adjustViewBounds, so the image keeps
                // its aspect ratio and is capped at this height.
                iv.maxHeight = context.resources.getDimension(R.dimen.dp_280).toInt()
                iv.adjustViewBounds = true
                iv.setBackgroundResource(cn.valvodor.milebex.R.color.curtain_img_bg)
                // The cast below needs addView to run first, because addView gives the view
                // default LinearLayout params; before that layoutParams is null.
                ll.addView(iv)
                iv.layoutParams = (iv.layoutParams as LinearLayout.LayoutParams).apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.CENTER
                    val margin = context.resources.getDimension(R.dimen.dp_20).toInt()
                    setMargins(margin, margin, margin, margin)
                }
            } else if(it.type=="string"){
                val tv = TextView(context)
                tv.setText(resId(it.name,it.type))
                ll.addView(tv)
                // getDimension already returns pixels, hence COMPLEX_UNIT_PX; passing sp here
                // would scale the value a second time.
                tv.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(cn.valvodor.milebex.R.dimen.sp_6)
                )
                tv.setTextColor(context.resources.getColor(cn.valvodor.milebex.R.color.cc4))
                tv.layoutParams = (tv.layoutParams as LinearLayout.LayoutParams).apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    val margin = context.resources.getDimension(R.dimen.dp_20).toInt()
                    setMargins(margin, margin, margin, margin)
                }
            }
        }
        val scrollView = ScrollView(context).apply {
            // Stretches the column to the page height when its content is shorter than the page.
            isFillViewport = true
            addView(ll)
        }
        container.addView(scrollView)
        return scrollView
    }


    fun resId(name:String,defType:String):Int{
        Logger.d(TAG,"getIdentifier===>name=${name}   defType=${defType}")
        // Resolves the id by name at runtime through getIdentifier, which returns 0 when no
        // resource of that name and type exists.
        return context.resources.getIdentifier(name,defType,context.packageName)
    }
}
