package com.valvodor.device.scene.adapter
