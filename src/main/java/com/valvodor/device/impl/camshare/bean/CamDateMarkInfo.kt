/*
 * Lists the marked days for one year and month; the day list starts empty.
 */
package com.valvodor.device.impl.camshare.bean

class CamDateMarkInfo(
    var year: Int = 2022, //年
    var month: Int = 4, //月
    var dayList: MutableList<Int> = ArrayList<Int>() //日
)
