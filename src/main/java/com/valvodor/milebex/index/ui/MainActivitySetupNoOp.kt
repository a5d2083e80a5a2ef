package com.valvodor.milebex.index.ui

/**
 * 空操作。
 */
internal val noOpAction: () -> Unit = {}
