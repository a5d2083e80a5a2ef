/*
 * Holds one scene execution log entry and turns its recorded command into display text.
 * getCMDString chooses a description from the command's cmdType and deviceCmd and the entry's
 * deviceType, passing most cases to SceneDataUtils. "setAll" air-conditioner commands go through
 * getIRText instead, which parses the comma-separated parameter string.
 */
package com.valvodor.device.scene.data

import android.content.Context
import android.util.Log

import cn.valvodor.milebex.R

import com.valvodor.device.impl.remote.tool.RemoteAirUtil
import com.valvodor.device.scene.utlis.SceneDataUtils

open class SceneLog {
    var isOpen: Boolean = false
    var parentID: String = ""
    /**
     * Starts non-null, but getCMDString dereferences it with !!, so setting it to null makes that
     * call throw.
     */
    var command: Command? = Command()
    var deviceMode: Int = 0
    var timeStamp: Long = 0L
    var itemID: String = ""
    var deviceID: String = ""
    var deviceName: String = ""
    var userID: String = ""
    var parentDevice: String = ""
    var platform: String = ""
    var deviceType: String = ""
    var statusCode :Int = 0
    var sceneInfo:SceneInfo? = SceneInfo()
 
  /**
   * Returns "default" when parameter is null, empty or has fewer than four comma-separated fields.
   * Otherwise field index 3 picks the power-on, power-off or turn-on text. For example, "a,b,c,on"
   * yields the power-on text, which RemoteAirUtil.getAirDescByArray then extends using all four
   * fields.
   */
  fun   getIRText(mContext: Context ,parameter:String?):String{
      var showResText = "default" // 需要展示的文字
      var powerState = ""

      if (null == parameter ||parameter.isEmpty()){

    }else{
          val params = parameter.split(",").toTypedArray()
          for ( index in params.indices){
              android.util.Log.d("jdoe" , "setIRText: ${params[index]}" )
          }
          if (params.size < 4){

          }else{

              powerState = params[3]
              showResText = if(powerState == "on")
                  mContext.getString(R.string.str_fan_timer_power_on)
              else if(powerState == "off")
                  mContext.getString(R.string.str_fan_timer_power_off)
              else
                  mContext.getString(R.string.text_turn_on)
              // Power-off text is returned unchanged; every other state is passed to
              // getAirDescByArray together with the parsed fields.
              if (showResText == mContext.getString(R.string.str_fan_timer_power_off)){
                  //nothing
              }else{
                  showResText = RemoteAirUtil.getAirDescByArray(showResText , params)
              }
          }

      }
      return showResText

      
    }
    /**
     * @description:获取指令
     */
    open fun getCMDString(mContext: Context, executeRecordItem: com.valvodor.device.scene.data.SceneLog, deviceCmd: String): String {
        // Reads the command from executeRecordItem, not from this instance. The deviceCmd argument
        // is used only by the "command" branch and the numeric-button branch.
        val isNum = isNumeric(executeRecordItem.command!!.deviceCmd)
        val s = if (executeRecordItem.command!!.cmdType == "customize") {//自定义指令
            executeRecordItem.command!!.deviceCmd
        } else {
            // Branches are tried in order, so a numeric deviceCmd reaches the remote-button branch
            // only when the first branch does not match.
            when {
                executeRecordItem.command!!.cmdType == "command" && executeRecordItem.deviceType != "remote" -> {//非红外红外遥控设备的指令类型
                    SceneDataUtils.getStringDeviceCmd(mContext,deviceCmd)
                }
                // An empty deviceCmd also counts as numeric, so it lands here.
                isNum -> { //红外遥控按钮
                    SceneDataUtils.getRemoteActionDes(/* context = */ mContext, executeRecordItem.deviceMode.toString()
                            , deviceCmd,
                            executeRecordItem.command!!.deviceCmd)
                }
                executeRecordItem.command!!.deviceCmd == "SetChannel" -> { //机顶盒频道
                    // The key name is forced with !!, so a null lookup result throws.
                    SceneDataUtils.getRemoteActionDes(/* context = */ mContext, executeRecordItem.deviceMode.toString()
                            , SceneDataUtils.getKeyNameByKey(mContext,executeRecordItem.deviceMode,executeRecordItem.command!!.parameter)!!,
                            executeRecordItem.command!!.parameter)
                }
                executeRecordItem.command!!.deviceCmd == "setAll" -> { //集成式空调遥控按钮
                    getIRText(mContext,executeRecordItem.command!!.parameter)
                }
                else -> { //非集成式空调遥控按钮
                    SceneDataUtils.getRemoteActionDes(/* context = */ mContext, executeRecordItem.deviceMode.toString()
                            , SceneDataUtils.getKeyNameByKey(mContext,executeRecordItem.deviceMode,executeRecordItem.command!!.deviceCmd)!!,
                            executeRecordItem.command!!.deviceCmd)
                }
            }!!
        }
        Log.d("jdoe" , "getCMDString: $s" );
        return s
    }
    /**
     * Scans from the last character backwards and returns true once every character is an ASCII
     * digit. For example, "12" gives true, "1a" gives false and "" gives true; signs and dots
     * count as non-digits.
     */
    open fun isNumeric(str: String): Boolean {
        var i = str.length
        do {
            if (--i < 0) {
                return true
            }
        } while (str[i] in '0'..'9')
        return false
    }
}
