package com.valvodor.milebex.index.ui.homepro.listener.cardcallback
