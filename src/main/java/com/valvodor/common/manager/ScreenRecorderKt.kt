package com.valvodor.common.manager
