package com.valvodor.milebex.index.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * [MainActivity] 中 `by viewModels()` 使用的 [ViewModelStore]。
 */
internal fun viewModelsStore(activity: ComponentActivity): ViewModelStore = activity.viewModelStore
