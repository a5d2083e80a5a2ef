package com.valvodor.device.control
