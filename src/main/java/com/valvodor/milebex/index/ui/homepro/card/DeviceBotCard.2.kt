package com.valvodor.milebex.index.ui.homepro.card

import com.milebex.ui.list.SBProgressImageView

/**
 * One animation manager shared by every bot card, created on first access.
 */
private val botCardAnimeManagerDelegate by lazy {
    SBProgressImageView.AnimManager()
}
val botCardAnimeManager: SBProgressImageView.AnimManager
    get() = botCardAnimeManagerDelegate
