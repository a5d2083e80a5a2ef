/*
 * Shows album images and videos full screen in a swipeable pager and lets the user select, delete
 * or share the item on screen. setup reads the media list from the in-memory route store and the
 * start position and edit flag from the intent, then wires the controls in initView and builds one
 * CamPreviewFragment per item, so a pager position equals a list index. Paging keeps currentIndex,
 * the page counter, the check icon and the time label in step. Selecting and deleting post a
 * CamUpdateType on the "LIVEDATA_CAM_ALBUM" bus so observers can follow the change.
 */
package com.valvodor.device.impl.camshare.activity

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.ShareCommonUtil
import com.valvodor.common.util.setupSystemBar
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.device.databinding.ActivityCamAlbumPreviewBinding
import com.valvodor.device.impl.camshare.adapter.CamAlbumPreviewAdapter
import com.valvodor.device.impl.camshare.bean.AlbumMaterialBean
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.fragment.CamPreviewFragment
import java.io.File
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * 相册预览界面
 */
@Route(path = RoutePath.deviceCamAlbumPreview)
class CamAlbumPreviewActivity : BaseActivity<ActivityCamAlbumPreviewBinding>() {

    /**
     * 所有的媒体列表，包含图片和视频
     */
    private var allMediaList = arrayListOf<AlbumMaterialBean>()

    /**
     * Index into allMediaList of the page on screen, set from the intent and then by
     * onPageSelected; the select button reads it, while delete and share read the pager's
     * currentItem instead.
     */
    private var currentIndex = 0

    /**
     * Read once in setup, before initView, which uses it to show or hide the select button.
     */
    private var editMode = false

    /**
     * 预览适配器
     */
    private lateinit var camAlbumPreviewAdapter: CamAlbumPreviewAdapter

    /**
     * 预览fragment
     */
    var camPreviewFragment: ArrayList<CamPreviewFragment> = arrayListOf()

    /**
     * Draws a transparent, full-screen system bar with light status bar icons.
     */
    override fun onSetupSystemBar() {
        setupSystemBar(com.tuya.ota.R.color.transparent, isLightStatusBar = true, isFullScreen = true)
    }

    override fun setup() {

        // Expects the caller to have stored a list under this key; if nothing is stored, the
        // non-null cast throws.
        allMediaList = ARouterUtil.getMemData("CAM_MEDIA_LIST_KEY") as ArrayList<AlbumMaterialBean>

        // Falls back to the first page when no position is passed.
        currentIndex = intent.getIntExtra("curPosition", 0)

        editMode = intent.getBooleanExtra("curEditMode", false)

        // Must run after editMode is read, since initView decides the select button's visibility
        // from it.
        initView()

        // With an empty list no adapter or fragments are made and the pager stays blank.
        if (allMediaList.isNotEmpty()) {
            camAlbumPreviewAdapter = CamAlbumPreviewAdapter(supportFragmentManager)
            binding.vpAlbumContent.adapter = camAlbumPreviewAdapter
            // Fragments are added in list order, so pager position N previews allMediaList[N].
            allMediaList.forEachIndexed { _, file ->
                camPreviewFragment.add(CamPreviewFragment(file))
            }
            camAlbumPreviewAdapter.setItemList(camPreviewFragment)
            binding.vpAlbumContent.currentItem = currentIndex
            // Fills the labels for the start page only when the position is in range; for example,
            // position 1 of 3 items shows "2/3".
            if (allMediaList?.size ?: 0 > currentIndex) {
                binding.tvPageIndex.text = "${currentIndex + 1}/${allMediaList.size}"
                binding.ivAlbumSelect.isSelected = allMediaList[currentIndex].isCheck
                binding.tvAlbumTime.text = DateUtils.getYmdHms(allMediaList[currentIndex].date)
            }
        }
    }

    fun initView() {

        binding.ivCloseAlbum.setOnClickListener {
            finish()
        }

        binding.vpAlbumContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The bounds check keeps an out-of-range position from indexing the list.
            override fun onPageSelected(position: Int) {

                if (allMediaList?.size ?: 0 > position) {
                    currentIndex = position
                    binding.ivAlbumSelect.isSelected = allMediaList[position].isCheck //更新选中状态
                    binding.tvPageIndex.text = "${position + 1}/${allMediaList.size}"
                    binding.tvAlbumTime.text = DateUtils.getYmdHms(allMediaList[position].date)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        //只有编辑状态下，才显示
        binding.ivAlbumSelect.visibility = if (editMode) View.VISIBLE else View.GONE
        /**
         * 选中状态
         */
        binding.ivAlbumSelect.setOnClickListener {
            // The icon is flipped first and its new state is then copied into the item, so the
            // view and the list agree.
            binding.ivAlbumSelect.isSelected = !binding.ivAlbumSelect.isSelected
            //更新列表中的选中状态
            if (allMediaList?.size ?: 0 > currentIndex) {
                allMediaList[currentIndex].isCheck = binding.ivAlbumSelect.isSelected
                // Posts type 15 with the changed item.
                LiveDataBus.get().with("LIVEDATA_CAM_ALBUM").value =
                    CamUpdateType(15, allMediaList[currentIndex])
            }
        }

        /**
         * 删除按钮
         */
        binding.ivAlbumDelete.setOnClickListener {
            // Deletion runs only after the user confirms; touching outside the dialog does not
            // dismiss it.
            IosTipDialog.Builder(this)
                .setMessage(getString(cn.valvodor.milebex.R.string.cam_delete_recording_screend))
                .setCanCancelOutside(false)
                .setEnsureClickListener { dialog ->
                    dialog.dismiss()
                    val currentItem = binding.vpAlbumContent.currentItem
                    if (allMediaList?.size ?: 0 > currentItem) {
                        //从本地中删除
                        val file = File(allMediaList[currentItem].path)
                        // If the file exists but cannot be deleted, nothing else changes; a file
                        // already gone from disk is still dropped from the list.
                        if (file.exists() && !file.delete()) {
                            return@setEnsureClickListener
                        }
                        allMediaList?.removeAt(currentItem)
                        //重新页面
                        if (allMediaList?.size == 0) {
                            // When the last item is removed, the now-empty list is posted as type
                            // 14 before the screen closes.
                            LiveDataBus.get().with("LIVEDATA_CAM_ALBUM")
                                .value = CamUpdateType(14, allMediaList)
                            finish()
                            return@setEnsureClickListener
                        }
                        // The fragments and the adapter are rebuilt from the shortened list so
                        // pager positions match list indexes again.
                        camPreviewFragment.clear()
                        allMediaList.forEachIndexed { _, file ->
                            camPreviewFragment.add(CamPreviewFragment(file))
                        }
                        camAlbumPreviewAdapter = CamAlbumPreviewAdapter(supportFragmentManager)
                        binding.vpAlbumContent.adapter = camAlbumPreviewAdapter
                        camAlbumPreviewAdapter.setItemList(camPreviewFragment)
                        binding.vpAlbumContent.currentItem = currentItem
                        if (currentItem == 0) {
                            binding.ivAlbumSelect.isSelected = allMediaList[currentItem].isCheck
                        }
                        // Caps the page number at the new size; deleting index 2 of 3 gives min(3,
                        // 2) = 2, so the counter shows "2/2".
                        binding.tvPageIndex.text = "${(currentItem + 1).coerceAtMost(allMediaList.size)}/${allMediaList.size}"
                        // Same cap as an index, floored at 0: currentItem 2 with 2 items left
                        // gives min(3, 2) - 1 = 1.
                        val index = (currentItem + 1).coerceAtMost(allMediaList.size).minus(1)
                            .let { if (it > 0) it else 0 }
                        binding.tvAlbumTime.text = DateUtils.getYmdHms(allMediaList[index].date)
                        // Posts type 14 with the remaining list after each deletion.
                        LiveDataBus.get().with("LIVEDATA_CAM_ALBUM")
                            .value = CamUpdateType(14, allMediaList)
                    }
                }.build().show()
        }

        binding.ivAlbumShare.setOnClickListener {
            val currentItem = binding.vpAlbumContent.currentItem
            if (allMediaList?.size ?: 0 > currentItem) {
                // Type 1 is shared as an image; any other type is shared as a video.
                if (allMediaList[currentItem].type == 1) {
                    val file = File(allMediaList[currentItem].path)
                    ShareCommonUtil.shareImage(this, file, "share")
                } else {
                    val file = File(allMediaList[currentItem].path)
                    ShareCommonUtil.shareVideo(this, file, "share")
                }
            }
        }
    }
}
