/*
 * Describes a curtain rail style as a name resource, an image name or path, a video resource and a
 * numeric type, and builds the list of styles offered for a given rod version. Instances implement
 * Serializable, and each getList call returns a new mutable list that the caller may reorder or
 * trim.
 */
package com.valvodor.device.impl.curtain.dto

import cn.valvodor.milebex.R
import java.io.Serializable

class RodRailStyle(
    //rail style name res id
    val nameRes: Int,
    //rail style image name or file path
    val imgNameOrPath: String,
    //rail style video url res id
    val videoUrlRes: Int,
    val type: Int
) : Serializable {

    companion object {
        /**
         * Type codes are distinct ints from 1 to 5, and GROMMET_ALTER is 2 even though getList
         * places it last.
         */
        const val GROMMET = 1
        const val GROMMET_ALTER = 2
        const val RING_TOP = 3
        const val TAB_TOP = 4
        const val BACK_TAB = 5

        // rod versions 1 and 2 also offer the alternative grommet style; other versions use the "_ng" images
        fun getList(rodVer: Int): MutableList<RodRailStyle> {
            // Example: rodVer 1 or 2 yields five styles ending with GROMMET_ALTER. Any other
            // value, including 0 or a negative number, yields four styles whose image names end in
            // "_ng" but which keep the same name and video resources.
            return if (rodVer == 1 || rodVer == 2)  mutableListOf(
                RodRailStyle(R.string.curtain_type_grommet, "grommet_type", R.string.curtain_roma_grommet_video_address, GROMMET),
                RodRailStyle(R.string.curtain_type_ring_top, "ring_top_type", R.string.curtain_roma_ring_top_video_address, RING_TOP),
                RodRailStyle(R.string.curtain_type_tag_top, "tab_top_type", R.string.curtain_roma_tab_top_video_address, TAB_TOP),
                RodRailStyle(R.string.curtain_type_back_tab, "back_tab_type", R.string.curtain_roma_back_tab_video_address, BACK_TAB),
                RodRailStyle(R.string.curtain_type_grommet_alter, "grommet_alter_type", R.string.curtain_roma_grommet_alter_video_address, GROMMET_ALTER),
            ) else mutableListOf(
                RodRailStyle(R.string.curtain_type_grommet, "grommet_type_ng", R.string.curtain_roma_grommet_video_address, GROMMET),
                RodRailStyle(R.string.curtain_type_ring_top, "ring_top_type_ng", R.string.curtain_roma_ring_top_video_address, RING_TOP),
                RodRailStyle(R.string.curtain_type_tag_top, "tab_top_type_ng", R.string.curtain_roma_tab_top_video_address, TAB_TOP),
                RodRailStyle(R.string.curtain_type_back_tab, "back_tab_type_ng", R.string.curtain_roma_back_tab_video_address, BACK_TAB),
            )
        }
    }
}
