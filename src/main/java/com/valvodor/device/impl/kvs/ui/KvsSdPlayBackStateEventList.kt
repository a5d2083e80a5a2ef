package com.valvodor.device.impl.kvs.ui

import com.valvodor.device.impl.kvs.viewmodel.KvsSdPlayViewModel

// State.eventList 的属性引用
internal val stateEventList = KvsSdPlayViewModel.State::eventList
