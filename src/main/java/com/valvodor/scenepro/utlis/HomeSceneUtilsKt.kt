package com.valvodor.scenepro.utlis
