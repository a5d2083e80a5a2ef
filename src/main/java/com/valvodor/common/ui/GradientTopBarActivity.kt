/*
 * Hosts a subclass's view binding inside a fixed page made of a scrolling body, a large in-page
 * title and a transparent top bar with a back button, a centred title and an optional right-hand
 * text or icons. setup() builds the bar, attaches the subclass layout to llContainer, applies the
 * title, measures the large title after layout, and then hands off to onInit(). While the body
 * scrolls, the large title fades out and the bar's centred title appears once the large one is
 * fully scrolled away. The protected helpers change that bar later and need setup() to have run
 * first.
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
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.setupSystemBar
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.ViewBindingUtils
import com.valvodor.common.util.onClick
import com.valvodor.common.util.enableWithAlpha
import com.valvodor.common.widget.QMUITopBarWrapper

import kotlin.Pair

/**
 * Subclasses provide pageTitle() and onInit() and never inflate their own root, since setup() is
 * final and does the inflation.
 */
abstract class GradientTopBarActivity<T : ViewBinding> : BaseActivity<T>() {

    protected lateinit var tvTitle: TextView
    protected lateinit var nsScroll: NestedScrollView
    protected lateinit var mToolbar: QMUITopBarWrapper
    protected lateinit var llContainer: LinearLayout
    protected lateinit var ivClimateBg: ImageView
    /**
     * Pixel bottom of the large title, taken after the first layout pass; it is the scroll
     * distance at which the fade is complete.
     */
    private var titleBottom = 0f
    override fun onSetupSystemBar() {
        setupSystemBar(com.tuya.ota.R.color.transparent)
    }

    /**
     * The order matters: the binding and every lateinit view must exist before the title is set,
     * and onInit() runs last so subclasses see a fully built page.
     */
    final override fun setup() {
        setContentView(R.layout.activity_gradient_top_bar)
        val topbar = findViewById<QMUITopBarLayout>(R.id.topbar)
        tvTitle = findViewById(R.id.tvTitle)
        nsScroll = findViewById(R.id.nsScroll)

        // Title bar: hidden centered title, back button on the left and a hidden text on the right
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = ""
        titleView.visibility = View.GONE
        // Caps the bar title at 60% of the screen width, e.g. 648px on a 1080px-wide screen, and
        // longer text is ellipsized at the end.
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
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Any exception while making the bar and status bar transparent is printed, and setup
        // carries on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.ota.R.color.transparent))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.ota.R.color.transparent))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        mToolbar = QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        llContainer = findViewById(R.id.llContainer)
        ivClimateBg = findViewById(R.id.ivClimateBg)
        // The subclass layout is inflated straight into llContainer and attached there, which is
        // why binding() can return null.
        setBinding(ViewBindingUtils.binding(this, layoutInflater, llContainer, true))
        // A failure in title styling or in pageTitle() is ignored, so the page still reaches
        // onInit() without a title.
        try {
            onSetupTitleStyle(mToolbar.centerTextView)
            setPageTitle(pageTitle())
        } catch (e: Exception) {
        }
        // Runs after layout, when tvTitle has real bounds; it hides the centred bar title that
        // setPageTitle just made visible, and it adds 30dp of left padding when the measured text
        // is wider than the view.
        tvTitle.post {
            titleBottom = tvTitle.bottom.toFloat()
            mToolbar.centerTextView.visibility = View.INVISIBLE
            val btWidth = mToolbar.centerTextView.width
            val textWidth = mToolbar.centerTextView.paint.measureText(mToolbar.centerTextView.text.toString())
            if (textWidth > btWidth) {
                mToolbar.centerTextView.setPadding(dp2px(30), 0, 0, 0)
            }
        }
        nsScroll.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val alpha = if (scrollY.toFloat() >= titleBottom) {
                0f
            } else {
                1 - scrollY.toFloat() / titleBottom
            }
            tvTitle.setAlpha(alpha)
            // The bar title is only shown when the large title is fully transparent, so exactly
            // one of the two titles is visible.
            if (alpha == 0.toFloat()) {
                mToolbar.centerTextView.visibility = View.VISIBLE
            } else {
                mToolbar.centerTextView.visibility = View.INVISIBLE
            }
        }
        onInit()
    }

    /**
     * Default styling allows two centred lines with an end ellipsis; subclasses may override it,
     * and it runs before the first title is applied.
     */
    protected open fun onSetupTitleStyle(textView: TextView) {
        textView.setSingleLine(false)
        textView.maxLines = 2
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.gravity = Gravity.CENTER
    }

    protected abstract fun onInit()

    /**
     * Writes the same text to both the bar title and the large in-page title.
     */
    protected fun setPageTitle(@StringRes title: Int) {
        mToolbar.centerTextView.visibility = View.VISIBLE
        mToolbar.centerTextView.setText(title)
        tvTitle.setText(title)
    }

    protected abstract fun pageTitle(): Int

    protected fun setPageTitle(title: String) {
        mToolbar.centerTextView.visibility = View.VISIBLE
        mToolbar.centerTextView.text = title
        tvTitle.text = title
    }

    protected fun showBackIcon(show: Boolean) {
        mToolbar.leftImageView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The right text is swapped for an image with an empty handler, and then the caller's action
     * and a 4dp end margin are put on that image.
     */
    protected fun setEndIcon(@DrawableRes icon: Int, onClick: () -> Unit) {
        mToolbar.replaceRightText2Image(this, icon) { }
        mToolbar.rightImageView?.let { imageView ->
            (imageView.layoutParams as RelativeLayout.LayoutParams).marginEnd = dp2px(this, 4)
            imageView.onClick { onClick() }
        }
    }

    /**
     * Covers both the single end icon and a row added by setEndIcons under the shared right id,
     * whichever exists.
     */
    protected fun setEndIconEnable(enable: Boolean) {
        mToolbar.rightImageView?.enableWithAlpha(enable)
        mToolbar.findChildViewById<View>(com.tuya.ota.R.id.right)?.enableWithAlpha(enable)
    }

    /**
     * Each icon gets a 44dp square with 10dp padding, which leaves a 24dp drawable area, and they
     * are laid out left to right in list order.
     */
    protected fun setEndIcons(icons: List<Pair<Int, View.OnClickListener>>, tint: Int? = null) {
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layout.gravity = Gravity.CENTER_VERTICAL
        val size = dp2px(this, 44)
        val padding = dp2px(this, 10)
        icons.forEach {
            val params = LinearLayout.LayoutParams(size, size)
            val image = ImageView(this)
            image.setPadding(padding, padding, padding, padding)
            image.layoutParams = params
            image.setImageResource(it.first)
            image.onClick { it.second.onClick(image) }
            // A null tint keeps the drawable's own colours.
            if (tint != null) {
                image.imageTintList = ColorStateList.valueOf(tint)
            }
            layout.addView(image)
        }
        mToolbar.addRightView(com.tuya.ota.R.id.right, layout)
    }

    /**
     * A non-zero string resource wins over textStr; if neither is given, the previous text stays.
     * The color argument is a resource id, resolved through color().
     */
    protected fun setEndText(@StringRes text: Int = 0, textStr: String? = null, @ColorRes color: Int, onClick: () -> Unit) {
        mToolbar.rightTextView.visibility = View.VISIBLE
        if (text != 0) {
            mToolbar.rightTextView.setText(text)
        } else if (!textStr.isNullOrEmpty()) {
            mToolbar.rightTextView.text = textStr
        }
        mToolbar.rightTextView.setTextColor(color(color))
        mToolbar.rightTextView.onClick { onClick() }
    }

    protected fun setEndTextEnable(enable: Boolean) {
        mToolbar.rightTextView.enableWithAlpha(enable)
    }

    protected fun color(@ColorRes res: Int) = ContextCompat.getColor(this, res)


    override fun getTopView() = findViewById<View>(R.id.topbar)

    /**
     * 显示 Title Bar
     */
    protected fun showToolBar(show: Boolean) {
        findViewById<QMUITopBarLayout>(R.id.topbar).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Returns null because setup() already supplies the binding through setBinding.
     */
    final override fun binding(): T? {
        return null
    }
}
