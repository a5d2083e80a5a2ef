/*
 * A concrete list type of event items, which keeps the element type in its superclass signature.
 */
package com.valvodor.device.impl.kvs.dto.device

class Camera2kEventResp : ArrayList<Camera2kEventRespItem>()
