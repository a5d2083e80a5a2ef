/*
 * Keeps unsaved learned key data for each custom remote type in shared preferences, under a single
 * key. Each save reads the whole UnSaveKeyDetailCache, changes one entry in its type-keyed map and
 * writes the whole object back. Every type therefore shares one stored value.
 * showContinueEditDialog checks the entry for one type. If it exists, the user chooses to resume
 * it or to discard it.
 */
package com.valvodor.device.impl.remote.data

import android.content.Context
import android.util.Log

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.device.impl.remote.bean.UnSaveKeyDetailCache
import com.valvodor.device.impl.remote.bean.UnSaveLearnData

class UnSaveKeyCacheRepo {
    companion object {
        private const val UN_SAVE_KEY_DETAIL_CACHE_KEY = "remote_custom_key_cache"
    }

    fun saveKeyDetailCache(type: Int, unSaveData: UnSaveLearnData?) {
        // A missing stored object starts a fresh, empty cache, so the first save for any type
        // works.
        val cache = (SpAccessor.getObject(
            UN_SAVE_KEY_DETAIL_CACHE_KEY, UnSaveKeyDetailCache::class.java
        ) ?: UnSaveKeyDetailCache())
        // Saving null keeps a null entry rather than removing the key. Reads treat that entry the
        // same as a type never saved.
        cache.data[type] = unSaveData
        SpAccessor.put(UN_SAVE_KEY_DETAIL_CACHE_KEY, cache)
        Log.e("保存的key tag： ", "$type")
    }

    fun clearKeyDetailCache(type: Int) {
        // Clearing just saves null for the type, reusing the same read-modify-write path.
        saveKeyDetailCache(type, null)
        Log.e("清除的key tag： ", "$type")
    }

    fun getKeyDetailCache(type: Int): UnSaveLearnData? {
        val cache = SpAccessor.getObject(
            UN_SAVE_KEY_DETAIL_CACHE_KEY, UnSaveKeyDetailCache::class.java
        )
        // Returns null when nothing is stored, when the type is absent or when its entry was
        // cleared.
        return cache?.data?.get(type)
    }

    fun showContinueEditDialog(
        context: Context,
        customType: Int,
        onContinue: (UnSaveLearnData) -> Unit,
        onCancel: () -> Unit
    ) {
        // With no cached data, onCancel runs at once and no dialog appears. Callers therefore get
        // one of the two callbacks either way.
        getKeyDetailCache(customType)?.let { unSaveData ->
            IosTipDialog.Builder(context).setMessage(resIdToString(R.string.sw_exist_unsave_key_cache))
                .setEnsureText(resIdToString(R.string.sw_continue))
                .setEnsureTextColor(com.tuya.ota.R.color.red.resIdToColor())
                .setCancelTextColor(R.color.link_text_color.resIdToColor()).setCanCancelOutside(false)
                .setEnsureClickListener {
                    // Continuing hands back the cached data and leaves it stored. Only cancelling
                    // removes it.
                    onContinue.invoke(unSaveData)
                    it.dismiss()
                }.setCancelCickListener {
                    // The cache is cleared before onCancel runs, so the callback already sees no
                    // pending data.
                    clearKeyDetailCache(customType)
                    onCancel.invoke()
                    it.dismiss()
                }.build().show()
        } ?: onCancel.invoke()
    }
}
