package com.valvodor.device.dm
