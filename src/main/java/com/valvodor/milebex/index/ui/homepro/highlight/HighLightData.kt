/*
 * Pairs a highlight list with a type; the list can be replaced later.
 */
package com.valvodor.milebex.index.ui.homepro.highlight

class HighLightData(val type:Int, data:List<HighLight>) {
    var data = data
}
