package com.valvodor.milebex.index.adapter
