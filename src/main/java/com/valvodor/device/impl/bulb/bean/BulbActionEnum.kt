/*
 * Lists the bulb actions: adding, deleting and sending white, color and dynamic presets, live
 * white and color changes, and dynamic loop and group changes.
 */
package com.valvodor.device.impl.bulb.bean

enum class BulbActionEnum {
  // 冷暖白光预设添加
  WHITE_PRESET_ADD,

  // 冷暖白光预设删除
  WHITE_PRESET_DELETE,

  // 冷暖白光预设发送
  WHITE_SEND_PRESET,

  // 冷暖白光实时变化
  WHITE_CHANGE,

  // 彩光预设
  COLOR_PRESET_ADD,
  COLOR_PRESET_DELETE,
  COLOR_SEND_PRESET,
  COLOR_CHANGE,

  // 流光预设
  DYNAMIC_PRESET_ADD,
  DYNAMIC_PRESET_DELETE,
  DYNAMIC_SEND_PRESET,

  // 流光循环
  DYNAMIC_LOOP_SET,
  DYNAMIC_SEND_COLOR_NO_SAVE,
  GROUP_DYNAMIC_CHANGE,
}
