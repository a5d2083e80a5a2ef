package com.valvodor.device.impl.curtain.consts

/**
 * Rail types are single lowercase letters; string comparison is case-sensitive.
 */
object CurtainRailType {
    const val U_RAIL = "u"
    const val I_RAIL = "i"
    const val ROD_RAIL = "r"
}
