package com.valvodor.user.widget
