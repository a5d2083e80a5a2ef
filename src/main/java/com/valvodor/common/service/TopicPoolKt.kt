package com.valvodor.common.service
