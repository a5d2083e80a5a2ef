/*
 * Holds a new home's name and its room names, which default to empty.
 */
package com.valvodor.space.dto

data class CreateFamilyInfo(
    var groupName:String,//家庭名称
    val roomNames:ArrayList<String> = arrayListOf()//房间名称
)
