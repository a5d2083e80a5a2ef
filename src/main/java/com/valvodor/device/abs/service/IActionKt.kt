package com.valvodor.device.abs.service
