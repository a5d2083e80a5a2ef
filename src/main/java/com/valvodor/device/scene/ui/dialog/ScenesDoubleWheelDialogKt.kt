package com.valvodor.device.scene.ui.dialog
