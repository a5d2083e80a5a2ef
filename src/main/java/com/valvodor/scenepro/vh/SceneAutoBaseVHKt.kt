package com.valvodor.scenepro.vh
