/*
 * A concrete list type of month items, which keeps the element type in its superclass signature.
 */
package com.valvodor.device.impl.kvs.dto.device

class Camera2kMonthResp : ArrayList<Camera2kMonthRespItem>()
