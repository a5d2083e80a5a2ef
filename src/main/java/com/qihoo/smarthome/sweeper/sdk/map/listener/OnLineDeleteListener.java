/*
 * Argument-free callback for a line delete; it carries no data.
 */
package com.qihoo.smarthome.sweeper.sdk.map.listener;

public interface OnLineDeleteListener {
    void onDelete();
}
