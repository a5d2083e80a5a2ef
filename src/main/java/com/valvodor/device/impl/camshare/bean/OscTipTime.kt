/*
 * Holds the first, second and final reminder times, which default to 180, 300 and 420.
 */
package com.valvodor.device.impl.camshare.bean

class OscTipTime (
        var firstTip:Int = 180, //第一次提醒
        var secondTip:Int = 300, //第二次提醒
        var finalTip:Int = 420 //第三次提醒，最后提醒
)
