package com.valvodor.user.ui.feedback

import com.valvodor.common.widget.adapter.SpacingDecoration

/**
 * A gap of space px between ticket rows of a vertical list.
 */
class TicketDecoration(space: Int) : SpacingDecoration(0, space)
