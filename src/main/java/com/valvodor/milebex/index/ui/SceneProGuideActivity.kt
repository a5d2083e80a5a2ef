/*
 * Shows a four-page guide: picture pages in a pager, with each selected page swapping the title
 * and body text beneath it. The "FROM" intent extra sets the mode, where "FROM_SCENE_PRO" makes
 * the final button open a confirm dialog returning result 1001, and anything else makes it just
 * close the guide. A touch listener on the pager's inner RecyclerView takes every event, turning
 * vertical drags into content scrolling and horizontal drags into single page steps. The page
 * callback is registered in initView and removed in onDestroy.
 */
package com.valvodor.milebex.index.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.valvodor.milebex.R
import com.google.android.material.tabs.TabLayoutMediator
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.DialogUtils
import com.valvodor.common.util.getStatusBarHeight
import com.valvodor.common.util.setupSystemBar
import com.valvodor.milebex.databinding.ActivitySceneproGuideBinding
import kotlin.math.abs

@Route(path = RoutePath.Scene3.scene3Guide)
class SceneProGuideActivity : BaseActivity<ActivitySceneproGuideBinding>() {


  private var fromUpdate = true
  private lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback

  override fun binding(): ActivitySceneproGuideBinding {
    return ActivitySceneproGuideBinding.inflate(layoutInflater)
  }

  override fun setup() {
    val fromWhere = intent.getStringExtra("FROM") ?: ""
    // Only an exact match selects update mode; a missing extra falls back to "" and so to the
    // plain close mode.
    fromUpdate = fromWhere == "FROM_SCENE_PRO"
    initView()
    DialogUtils.startBottomInAnim(binding.maskView, binding.contentLayout) {}
  }

  private fun initView() {
    binding.sceneConfirmBtn.text =
      if (fromUpdate) resIdToString(R.string.scene_pro_guide_updating) else resIdToString(R.string.ptwo_got_it)
    (binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin =
      getStatusBarHeight(this)
    binding.btnCancel.setOnClickListener { onBackPressed() }
    val welcomePics = intArrayOf(
      R.mipmap.scene_guide_pic1,
      R.mipmap.scene_guide_pic2,
      R.mipmap.scene_guide_pic3,
      R.mipmap.scene_guide_pic4,
    )
    val titles = arrayOf(
      R.string.scene_pro_guide_title1,
      R.string.scene_pro_guide_title2,
      R.string.scene_pro_guide_title3,
      R.string.scene_pro_guide_title4
    )
    val contents = arrayOf(
      R.string.scene_pro_guide_content1,
      R.string.scene_pro_guide_content2,
      R.string.scene_pro_guide_content3,
      R.string.scene_pro_guide_content4
    )
    // With four pictures, position 3 shows the confirm button and hides the indicator, and
    // positions 0 to 2 do the opposite. The content goes back to the top because the touch handler
    // scrolls it directly.
    pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        binding.welcomeTitle.post {
          binding.welcomeTitle.setText(titles[position])
        }
        binding.welcomeContent.setText(contents[position])
        binding.sceneConfirmBtn.visibility = if (position == welcomePics.size - 1) View.VISIBLE else View.INVISIBLE
        binding.indicatorLayout.visibility = if (position == welcomePics.size - 1) View.INVISIBLE else View.VISIBLE
        binding.welcomeContent.scrollTo(0, 0)
      }
    }
    val adapter = GuidePagerAdapter(welcomePics)
    val viewPager = binding.welcomeViewPager
    viewPager.offscreenPageLimit = 1
    viewPager.adapter = adapter
    (viewPager.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    viewPager.registerOnPageChangeCallback(pageChangeCallback)
    // The empty tab callback only creates one unlabeled tab per page, so the indicator works as
    // dots that follow the pager.
    TabLayoutMediator(binding.indicatorLayout, binding.welcomeViewPager) { _, _ -> }.attach()

    binding.sceneConfirmBtn.clickWithTrigger {
      if (!fromUpdate)
        onBackPressed()
      else
        showScene3UpdateDialog()
    }
    // Drag state shared across touch events: the down point, vpState (0 undecided, 1 paged, 2
    // scrolled) and downDisY, the total distance the text has been scrolled down, which keeps
    // up-drags from scrolling past where tracking began.
    var downX = 0f
    var downY = 0f
    var vpState = 0
    var downDisY = 0
    // Vertical drags scroll the content text, horizontal drags switch pages
    binding.welcomeViewPager.getChildAt(0).setOnTouchListener { v, event ->
      when (event.actionMasked) {
        MotionEvent.ACTION_DOWN -> {
          downX = event.x
          downY = event.y
          vpState = 0
        }
        MotionEvent.ACTION_UP -> {
          downX = 0f
          downY = 0f
        }
        MotionEvent.ACTION_MOVE -> {
          // A drag counts as vertical once it is more than 40 px from the down point and longer
          // than its horizontal part; since vpState then becomes 2, each gesture scrolls once, by
          // the displacement at that moment.
          if (vpState == 0 && kotlin.math.abs(downY - event.y) > 40 && kotlin.math.abs(downY - event.y) > kotlin.math.abs(downX - event.x)) {
            Log.d("welcomeViewPager", "downY - event.y: ${downY - event.y}")
            if (downY - event.y < 0 && downDisY > 0) {
              // Example: with downDisY 30 and the finger 50 px below the down point, downDisY
              // becomes -20, so scrollBy gets -50 - (-20) = -30, which returns the text exactly to
              // its start and resets the counter.
              downDisY -= abs((downY - event.y)).toInt()
              if (downDisY < 0) {
                binding.welcomeContent.scrollBy(0, (downY - event.y).toInt() - downDisY)
                downDisY = 0
              } else {
                binding.welcomeContent.scrollBy(0, (downY - event.y).toInt())
              }
            }
            if (downY - event.y > 0) {
              downDisY += abs((downY - event.y)).toInt()
              binding.welcomeContent.scrollBy(0, (downY - event.y).toInt())
            }
            vpState = 2
            Log.d("welcomeViewPager", "downDisY = $downDisY")
            return@setOnTouchListener true
          }
          // Horizontal drags use the same 40 px threshold and move one page per gesture: leftward
          // (downX greater than x) goes forward, rightward goes back.
          if (vpState == 0 && kotlin.math.abs(downX - event.x) > 40 && kotlin.math.abs(downY - event.y) < kotlin.math.abs(downX - event.x)) {
            binding.welcomeViewPager.setCurrentItem(
              if (downX - event.x > 0) {
                binding.welcomeViewPager.currentItem + 1
              } else {
                binding.welcomeViewPager.currentItem - 1
              }, true
            )
            vpState = 1
            return@setOnTouchListener true
          }
          // Returning true for small or already decided moves keeps the RecyclerView from dragging
          // pages itself, so pages change only through setCurrentItem.
          return@setOnTouchListener true
        }
      }
      true
    }

  }

  /**
   * Only the positive button gets a listener here; it sets result 1001 and finishes at once,
   * without the exit animation.
   */
  private fun showScene3UpdateDialog() {
    SBAlertDialog.Builder(this)
      .setCancelable(true)
      .setContent(R.string.scene_pro_guide_dialog_content)
      .setNegativeButton(
        com.milebex.ui.dialog.Button().apply {
          text = resIdToString(R.string.dialog_cancel)
          setTextColor(ContextCompat.getColor(this@SceneProGuideActivity, R.color.sb_blue))
        }
      ).setPositiveButton(
        com.milebex.ui.dialog.Button().apply {
          text = resIdToString(R.string.dialog_yes)
          setTextColor(ContextCompat.getColor(this@SceneProGuideActivity, R.color.sb_blue))
          setTextStyle(Typeface.BOLD)
          setOnClickListener { _, _ ->
            setResult(1001)
            finish()
          }
        }
      ).show()
  }

  override fun onSetupSystemBar() {
    setupSystemBar(
      com.tuya.ota.R.color.transparent,
      isLightStatusBar = true,
      navigationBarColor = R.color.background,
      fitsSystemWindows = false
    )

  }

  /**
   * Back runs the exit animation and defers finish to its end callback; super is not called.
   */
  override fun onBackPressed() {
    DialogUtils.startBottomOutAnim(binding.maskView, binding.contentLayout) { finish() }
  }

  override fun onDestroy() {
    binding.welcomeViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    super.onDestroy()
  }
}
