package com.valvodor.device.impl.ceilinglight.adapter
