/*
 * Groups album materials under one date string; both default to empty.
 */
package com.valvodor.device.impl.camshare.album

import com.valvodor.device.impl.camshare.bean.AlbumMaterialBean

class CamAlbumData(var date: String = "", var list: ArrayList<AlbumMaterialBean> = ArrayList())
