/*
 * Callbacks through which a batch multi-control run reports its start, each card's completion, and
 * its end.
 */
package com.valvodor.milebex.index.ui.homepro.utilis

import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem

interface MultiControlCallBack {

    /**
     * 每一个多控组件执行结束。
     */
    fun indexEnd(card: HomeViewCardItem)

    /**
     * 批量多开始
     */
    fun start();

    /**
     * 批量多开结束
     */
    fun end();
}
