package com.valvodor.milebex.index.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * [MainActivity] 中 `by viewModels()` 使用的默认 [ViewModelProvider.Factory]。
 */
internal fun viewModelsFactory(activity: ComponentActivity): ViewModelProvider.Factory =
    activity.defaultViewModelProviderFactory
