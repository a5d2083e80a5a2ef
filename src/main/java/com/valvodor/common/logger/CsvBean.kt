/*
 * Holds one CSV row: time, stack, tag, content and remark. The companion builds the header row
 * with the column titles.
 */
package com.valvodor.common.logger

data class CsvBean(
    val time: String,
    val stack: String,
    val tag: String,
    val content: String,
    val remark: String? = ""
) {

    fun getCvsLine(): Array<String?> {
        return arrayOf(time, stack, tag, content, remark)
    }

    companion object {
        fun getDefaultBean(): CsvBean {
            return CsvBean("时间戳", "当前栈顶页面", "类型", "内容", "备注")
        }
    }
}
