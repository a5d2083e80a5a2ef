/*
 * Holds a flat album material list alongside a list of date-grouped album entries.
 */
package com.valvodor.device.impl.camshare.album

import com.valvodor.device.impl.camshare.bean.AlbumMaterialBean

data class CombionAlbumBean(
    var meterialBeans: ArrayList<AlbumMaterialBean>, var albumDatas: ArrayList<CamAlbumData>
)
