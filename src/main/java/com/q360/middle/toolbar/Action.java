/*
 * Contract for a toolbar item: CustomToolbar calls attachTo, places getLayout in the container
 * chosen by getActionType, and wires up clicks only when isClick is true.
 */
package com.q360.middle.toolbar;

import android.view.View;

public interface Action {

    enum ActionType {
        /**
         * 返回按钮
         */
        BACK,
        /**
         * 右边按钮布局中
         */
        RIGHT_ACTION,
        /**
         * 自定义
         */
        CUSTOM
    }

    /**
     * 添加到toolbar中
     */
    void attachTo(CustomToolbar toolbar);

    /**
     * 点击响应
     */
    void onActionClick(View view);

    /**
     * 是否可进行点击
     */
    boolean isClick();

    ActionType getActionType();

    View getLayout();
}
