/*
 * Builds a base activity whose pages get a QMUI top bar with a centred title, a back button and a
 * hidden right-hand text, then inflates the subclass's ViewBinding into the layout's rootView.
 * setup runs these steps in order: it adds the bar views, makes the status bar white, translucent
 * and light, stores the views in mToolbar, binds the content, applies the title style and title,
 * and finally calls onInit. The protected helpers all go through mToolbar, so they can only be
 * used once setup has assigned it, from onInit onward.
 */
package com.valvodor.common.ui

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ViewBindingUtils
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.enableWithAlpha
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.QMUITopBarWrapper

/**
 * 一般情况下想使用 toolbar 页面使用
 */
@Suppress("unused")
abstract class ToolbarActivity<VB : ViewBinding> : BaseActivity<VB>() {

    /**
     * Assigned in setup before onInit; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mToolbar: QMUITopBarWrapper

    /**
     * String resource id that setup passes to setPageTitle; if resolving it throws, the catch in
     * setup drops the error and the title stays hidden.
     */
    protected abstract fun pageTitle(): Int

    /**
     * Called after the title view is built, so it overrides the single-line setting from setup:
     * two centred lines, then an ellipsis, still within the 60% max width.
     */
    protected open fun onSetupTitleStyle(textView: TextView) {
        textView.isSingleLine = false
        textView.maxLines = 2
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.gravity = Gravity.CENTER
    }

    /**
     * Always null here; the binding is made inside setup through setBinding instead.
     */
    final override fun binding(): VB? {
        return null
    }

    protected abstract fun onInit()

    final override fun setup() {
        setContentView(R.layout.activity_toolbar)
        val topBar = findViewById<QMUITopBarLayout>(R.id.topbar)

        // 设置居中标题
        val titleTextView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = ""
            visibility = View.GONE
            // For example, a 1080px-wide screen gives a 648px cap, leaving room for the side
            // buttons.
            maxWidth = (getScreenWidth(this@ToolbarActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
        }
        topBar.setCenterView(titleTextView)


        // 设置返回按钮
        val backImageButton = QMUIAlphaImageButton(this).apply {
            layoutParams =
                RelativeLayout.LayoutParams(
                    this@ToolbarActivity.dp2px(40),
                    this@ToolbarActivity.dp2px(40)
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener {
                // Goes through onBackPressed so any override in a subclass still applies.
                this@ToolbarActivity.onBackPressed()
            }
            setPadding(
                this@ToolbarActivity.dp2px(8),
                this@ToolbarActivity.dp2px(8),
                this@ToolbarActivity.dp2px(8),
                this@ToolbarActivity.dp2px(8)
            )
        }
        topBar.addLeftView(backImageButton, R.id.left_back_icon)

        // 设置右侧按钮
        val rightTV = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(this.context, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(
                QMUIDisplayHelper.dp2px(this.context, 8),
                0,
                QMUIDisplayHelper.dp2px(context, 8),
                0
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener {

            }
        }

        topBar.addRightView(
            rightTV,
            R.id.top_bar_right_text,
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            })


        // 设置透明状态栏
        try {
            // Errors from colouring the bar or the translucent call are only printed, so the page
            // still builds.
            topBar.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            QMUIStatusBarHelper.translucent(
                this,
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        QMUIStatusBarHelper.setStatusBarLightMode(this)

        // Must be set before the title style and onInit below, which read it.
        mToolbar = QMUITopBarWrapper(
            backImageButton,
            titleTextView,
            rightTV,
            topBar,
        )

        // Inflates the subclass binding with the attach flag true, so the content lives inside
        // rootView under the bar.
        setBinding(ViewBindingUtils.binding(this, layoutInflater, findViewById(R.id.rootView), true))

        // An exception from the style hook or the title lookup is ignored, and onInit still runs.
        try {
            onSetupTitleStyle(mToolbar.centerTextView)
            setPageTitle(pageTitle())
        } catch (e: Exception) {
        }

        // Runs last, so subclasses see both the toolbar and the binding ready.
        onInit()
    }

    /**
     * The title view starts GONE, so setting a title is also what makes it show.
     */
    protected fun setPageTitle(@StringRes title: Int) {
        mToolbar.centerTextView.apply {
            visibility = View.VISIBLE
            setText(title)
        }
    }

    protected fun setPageTitle(title: String) {
        mToolbar.centerTextView.apply {
            visibility = View.VISIBLE
            text = title
        }
    }

    @Suppress("unused")
    protected fun setEndText(@StringRes text: Int, @ColorRes color: Int, onClick: () -> Unit) {
        mToolbar.rightTextView.apply {
            visibility = View.VISIBLE
            setText(text)
            // The color argument is a resource id, turned into a colour int through color().
            setTextColor(color(color))
            onClick {
                onClick()
            }
        }
    }

    protected fun setEndTextEnable(enable: Boolean) {
        mToolbar.rightTextView.enableWithAlpha(enable)
    }

    protected fun showBackIcon(show: Boolean) {
        mToolbar.leftImageView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun color(@ColorRes res: Int): Int {
        return ContextCompat.getColor(this, res)
    }


    /**
     * 只显示图片
     */
    protected fun setEndIcon(@DrawableRes icon: Int, onClick: () -> Unit) {
        // The wrapper swaps the right text for an image with an empty callback; the real handler
        // and a 4dp end margin are then set on rightImageView, which is skipped if null.
        mToolbar.replaceRightText2Image(this, icon) {}
        val moreView = mToolbar.rightImageView
        moreView?.apply {
            (layoutParams as RelativeLayout.LayoutParams).apply {
                // The cast assumes the image sits in RelativeLayout params, as views in the top
                // bar do here.
                marginEnd = dp2px(4).toInt()
            }
            onClick {
                onClick()
            }
        }
    }

    /**
     * Toggles both the single icon from setEndIcon and the container from setEndIcons, whichever
     * is present.
     */
    protected fun setEndIconEnable(enable: Boolean) {
        mToolbar.rightImageView?.let {
            it.enableWithAlpha(enable)
        }

        mToolbar.findChildViewById<View>(R.id.right)?.let {
            it.enableWithAlpha(enable)
        }
    }

    /**
     * Each pair is a drawable id and its listener; tint is a colour int, not a resource id.
     */
    protected fun setEndIcons(icons: List<Pair<Int, View.OnClickListener>>, tint: Int? = null) {
        val container = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            this.gravity = Gravity.CENTER_VERTICAL
        }

        // With 44dp squares and 10dp padding on each side, each image has 24dp to draw in.
        val viewSize = dp2px(44).toInt()
        val padding = dp2px(10).toInt()
        icons.forEach {
            val lp = LinearLayout.LayoutParams(viewSize, viewSize)
            val iconView = ImageView(this).apply {
                setPadding(padding, padding, padding, padding)
                layoutParams = lp
                setImageResource(it.first)
                onClick {
                    // The listener receives the ImageView that was tapped.
                    it.second.onClick(this)
                }
                if (tint != null) {
                    imageTintList = ColorStateList.valueOf(tint)
                }
            }
            container.addView(iconView)
        }
        // Added under R.id.right so that setEndIconEnable can find the container again.
        mToolbar.addRightView(R.id.right, container)
    }

    override fun getTopView(): View {
        return findViewById(R.id.topbar)
    }

    protected fun showToolBar(show: Boolean) {
        // Hides or shows the whole bar, including the title and all buttons.
        findViewById<View>(R.id.topbar).visibility = if (show) View.VISIBLE else View.GONE
    }
}
