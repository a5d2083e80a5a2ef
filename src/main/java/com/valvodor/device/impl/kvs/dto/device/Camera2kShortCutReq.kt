/*
 * A concrete list type of request items, which keeps the element type in its superclass signature.
 */
package com.valvodor.device.impl.kvs.dto.device

class Camera2kShortCutReq : ArrayList<Camera2kShortCutReqItem>()
