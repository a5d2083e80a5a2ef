package com.valvodor.common.ui.roundrecyclerview

/**
 * A view whose content and background are clipped to rounded corners or a circle by a
 * RoundCircleViewImpl.
 */
interface IRoundCircleView
