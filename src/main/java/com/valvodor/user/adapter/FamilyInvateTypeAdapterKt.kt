package com.valvodor.user.adapter
