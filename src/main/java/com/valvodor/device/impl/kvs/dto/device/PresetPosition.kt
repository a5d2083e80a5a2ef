package com.valvodor.device.impl.kvs.dto.device

/**
 * 预置位的云台位置，由设备给出
 */
class PresetPosition
