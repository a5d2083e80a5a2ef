/*
 * Orders camera ID list entries by ascending index; equal indexes compare as zero, so the sort
 * decides their relative order.
 */
package com.valvodor.device.impl.camshare.utils

import com.valvodor.device.impl.camshare.bean.CamIdFourBean

class CamIndexComparator : Comparator<CamIdFourBean.CameraIDList> {
    override fun compare(o1: CamIdFourBean.CameraIDList, o2: CamIdFourBean.CameraIDList): Int {
        val index1 = o1.index
        val index2 = o2.index
        return index1.compareTo(index2)
    }

}
