package com.valvodor.device.impl.camshare.view.imagepreview

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.DateUtils
import com.valvodor.device.databinding.ActivityImagePreviewPhotoBinding
import com.valvodor.device.impl.camshare.bean.CamImageInfo
import com.valvodor.device.impl.camshare.view.imagepreview.enitity.IThumbViewInfo

/**
 * 事件图片预览：左右翻页，点击图片或关闭按钮退出
 */
class GPreviewActivity : BaseActivity<ActivityImagePreviewPhotoBinding>() {

    private var imgUrls: ArrayList<IThumbViewInfo> = arrayListOf()
    private var currentIndex = 0

    override fun setup() {
        imgUrls = intent.getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGE_PATHS) ?: arrayListOf()
        currentIndex = intent.getIntExtra(GPreviewBuilder.KEY_POSITION, 0).coerceIn(0, (imgUrls.size - 1).coerceAtLeast(0))
        val type = intent.getSerializableExtra(GPreviewBuilder.KEY_TYPE) as? GPreviewBuilder.IndicatorType
            ?: GPreviewBuilder.IndicatorType.Dot

        // 这些操作只属于本地相册预览，这里不显示
        binding.ivAlbumDelete.visibility = View.GONE
        binding.ivAlbumDown.visibility = View.GONE
        binding.ivAlbumShare.visibility = View.GONE
        binding.ivSelectSelect.visibility = View.GONE
        binding.clPlayBack.visibility = View.GONE
        binding.ivCloseAlbum.setOnClickListener { finish() }

        binding.viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = imgUrls.size

            override fun getItem(position: Int): Fragment = GPreviewPhotoFragment.newInstance(imgUrls[position])
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentIndex = position
                showIndicator(type)
            }
        })
        binding.viewPager.currentItem = currentIndex
        if (type == GPreviewBuilder.IndicatorType.Dot) {
            binding.bezierBannerView.attachToViewpager(binding.viewPager)
        } else {
            binding.bezierBannerView.visibility = View.GONE
        }
        showIndicator(type)
    }

    private fun showIndicator(type: GPreviewBuilder.IndicatorType) {
        binding.ltAddDot.visibility = if (type == GPreviewBuilder.IndicatorType.Number && imgUrls.size > 1) View.VISIBLE else View.GONE
        binding.ltAddDot.text = "${currentIndex + 1}/${imgUrls.size}"
        val info = imgUrls.getOrNull(currentIndex) as? CamImageInfo
        binding.tvImageContent.text = info?.msgContent ?: ""
        binding.tvImageTime.text = if (info != null && info.time > 0) DateUtils.getCommonDateTimeBySecond(info.time) else ""
    }
}
