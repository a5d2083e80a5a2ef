/*
 * Wraps the fetched plugin list and looks up one plugin by its name.
 */
package com.valvodor.device.hotupdate.bean

//请求到的所有最终数据
data class RnPlugList(val rnList: ArrayList<RnPlugChild>){
    /**
     * Gathers every entry whose rnPluginName equals plugType and returns the first, or null when
     * none match.
     */
    fun geRnPlugChild(plugType:String):RnPlugChild?{
        var rnPlugList = mutableListOf<RnPlugChild>()
        rnList.forEach {
            if(it.rnPluginName == plugType){
                rnPlugList.add(it)
            }
        }
        return if(rnPlugList.isNotEmpty()) rnPlugList[0] else null
    }
}
