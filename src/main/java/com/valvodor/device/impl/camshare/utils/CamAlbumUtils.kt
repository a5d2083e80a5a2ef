/*
 * Builds the local camera album from files in external storage. getSortData lists one camera's
 * photo folder (.jpg and .png) and video folder (.mp4), turns each file into an AlbumMaterialBean,
 * and orders the merged list newest first by file modification time. getFormatData then splits
 * that ordered list into CamAlbumData groups, one per formatted date. The folder paths are built
 * by appending curCameraId to the base directories in CamConstants, so listing needs the
 * two-argument constructor. getThumbnail is a static helper that extracts a video frame.
 */
package com.valvodor.device.impl.camshare.utils

import android.content.ContentResolver
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Log

import com.valvodor.common.util.DateUtils
import com.valvodor.device.impl.camshare.album.CamAlbumData
import com.valvodor.device.impl.camshare.bean.AlbumMaterialBean

import java.io.File

class CamAlbumUtils {

    constructor()
    constructor(resolver: ContentResolver?, curCameraId: String?) {
        this.resolver = resolver
        this.curCameraId = curCameraId
    }


    private val TAG = "AlbumUtils"

    // 第一步获取resolver
    private var resolver: ContentResolver? = null
    /**
     * Appended directly to the base directory path to select the per-camera subfolder.
     */
    private var curCameraId: String? = null


    /**
     * 获取所有本地 图片 的相关信息
     */
    private fun getAllLocalPhotos(): MutableList<AlbumMaterialBean> {
        val result: MutableList<AlbumMaterialBean> = arrayListOf()
        val listOf = getFileAllName(CamConstants.tyCamPicPath + curCameraId)
        // The extension check is case-sensitive, so a file ending in ".JPG" is not listed.
        val tempList = listOf.filter { s -> run { s.endsWith(".jpg") || s.endsWith(".png") } }
        tempList.forEach {
            // Each file has its own try, so a failure is logged and skips only that file.
            try {
                Log.d(TAG, "allLocalPhotos fileNamePath:$it")

                // 1.获取文件路径
                val tempFile = File(it)
                val displayName = tempFile.name
                val dateAdded = tempFile.lastModified()
                val size = tempFile.length()
                // type 1 marks a photo; photos carry a zero duration and no duration text.
                val materialBean = AlbumMaterialBean(
                    pathUri = it,
                    formatDate = DateUtils.getYmdTimeText(dateAdded),
                    fileName = displayName,
                    type = 1,
                    fileSize = size,
                    date = dateAdded,
                    videoDuration = 0,
                    videoDurationStr = null

                )

                Log.d(TAG, "allLocalPhotos materialBean:$materialBean")
                result.add(materialBean)

            } catch (e: Exception) {
                Log.d(TAG, "allLocalPhotos Exception:$e")
            }
        }

        return result
    }

    private fun getAllLocalVideos(): List<AlbumMaterialBean> {
        val result: MutableList<AlbumMaterialBean> = arrayListOf()

        // Videos come only from tyCamVideoPathOld. That folder sits inside tyCamPicPath, but the
        // listing is not recursive, so the two lists never overlap.
        val listOf = getFileAllName(CamConstants.tyCamVideoPathOld + curCameraId)
        val tempList = listOf.filter { s -> run { s.endsWith(".mp4")  } }

        tempList.forEach {
            try {
                Log.d(TAG, "allLocalVideos fileNamePath:$it")

                // 1.获取文件路径
                val tempFile = File(it)
                val displayName = tempFile.name
                val date = tempFile.lastModified()
                val size = tempFile.length()
                val duration = getDuration(it)

                var videoDuration = ""
                // getDuration returns 0 when the duration cannot be read, so the text stays empty
                // rather than showing "00:00".
                if (duration>0){
                    videoDuration = DateUtils.formatToHours(duration)
                }
                // type 2 marks a video.
                val materialBean = AlbumMaterialBean(
                    pathUri = it,
                    formatDate = DateUtils.getYmdTimeText(date),
                    fileName = displayName,
                    type = 2,
                    fileSize = size,
                    date = date,
                    videoDuration = duration,
                    videoDurationStr = videoDuration
                )

                Log.d(TAG, "allLocalVideos materialBean:$materialBean")
                result.add(materialBean)

            } catch (e: Exception) {
                Log.d(TAG, "allLocalVideos Exception:$e")
            }
        }

        return result
    }

    /**
     * 根据路径获取df中的格式化数据
     */
    fun getFormatData(beans: ArrayList<AlbumMaterialBean>, type: String): ArrayList<CamAlbumData> {
        val data = ArrayList<CamAlbumData>()
        val materialBean = ArrayList<AlbumMaterialBean>()
        var curDate = ""
        val saveDate = ArrayList<String>()

        if (beans.size > 0) {
            beans.forEachIndexed { index, sdItemData ->
                // 进行日期分组
                if (!saveDate.contains(sdItemData.formatDate)) {
                    if (materialBean.size > 0) {
                        // Copies into a new list because materialBean is cleared and reused for
                        // the next date.
                        val temp = ArrayList<AlbumMaterialBean>()
                        temp.addAll(materialBean)
                        data.add(CamAlbumData(curDate, temp))
                        materialBean.clear()
                    }
                    curDate = sdItemData.formatDate
                    saveDate.add(sdItemData.formatDate)
                }

                // 保存对应日期中的文件信息
                if (curDate == sdItemData.formatDate) {
                    materialBean.add(sdItemData)
                }

                // 处理最后一个日期
                if (index == beans.size - 1) {
                    val temp = ArrayList<AlbumMaterialBean>()
                    temp.addAll(materialBean)
                    data.add(CamAlbumData(curDate, temp))
                }
            }
        }

        return data
    }

    /**
     * 时间格式化
     */
    private fun formatTime(time: Long): String {
        // Converts milliseconds to h:m:s. For example, 3,725,000 ms is 3725 s, which gives
        // "01:02:05"; under an hour the hours are dropped, as in "02:05".
        val seconds = (time / 1000).toInt()
        val second = seconds % 60
        val minute = seconds / 60 % 60
        val hour = seconds / 3600

        return if (hour > 0) String.format(
            "%02d:%02d:%02d",
            hour, minute, second
        ) else String.format(
            "%02d:%02d",
            minute, second
        )
    }

    /**
     * 排序
     */
    fun getSortData(): ArrayList<AlbumMaterialBean> {
        val sortList: ArrayList<AlbumMaterialBean> = arrayListOf()
        sortList.addAll(getAllLocalPhotos())
        sortList.addAll(getAllLocalVideos())

        // Descending by lastModified, so the newest file comes first; getFormatData relies on this
        // order for grouping.
        sortList.sortWith { o1, o2 -> o2.date.compareTo(o1.date) }
        return sortList
    }

    /**
     * 获取目录下所有的文件路径
     */
    private fun getFileAllName(path: String): List<String> {
        if (path.isEmpty()) {
            return listOf()
        }

        // listFiles returns null when the path is missing or is not a directory, and that case
        // gives an empty list.
        val listFiles = File(path).listFiles()

        if (listFiles.isNullOrEmpty()) {
            return listOf()
        }
        val result: MutableList<String> = arrayListOf()

        // Subdirectories are returned too; the callers' extension filters drop them.
        listFiles.forEach {
            result.add(it.absolutePath)
        }

        return result
    }

    /**
     * 获取视频时长
     */
    private fun getDuration(path: String): Long {
        val mmr = MediaMetadataRetriever()
        return try {
            mmr.setDataSource(path)
            // The duration key is read in milliseconds as a string; a missing value makes !!
            // throw, which the catch turns into 0.
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        } catch (e: Exception) {
            0L
        } finally {
            // Releases the retriever on both success and failure.
            mmr.release()
        }
    }

    companion object {
        /**
         * Returns a frame chosen by MediaMetadataRetriever, or null when the path is rejected.
         * Only IllegalArgumentException is caught; any other exception propagates after the
         * retriever is released.
         */
        fun getThumbnail(path: String?): Bitmap? {
            var bitmap: Bitmap?
            val media = MediaMetadataRetriever()
            try {
                media.setDataSource(path)
                bitmap = media.frameAtTime
            } catch (ex: IllegalArgumentException) {
                ex.printStackTrace()
                bitmap = null
            } finally {
                media.release()
            }

            return bitmap
        }
    }
}
