/*
 * Defines a mutable list type of KvsCloudRespItem entries and adds no members of its own.
 */
package com.valvodor.device.impl.kvs.dto.device

class KvsCloudResp : ArrayList<KvsCloudRespItem>()
