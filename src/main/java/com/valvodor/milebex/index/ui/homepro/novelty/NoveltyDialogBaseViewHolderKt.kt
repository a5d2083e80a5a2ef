package com.valvodor.milebex.index.ui.homepro.novelty
