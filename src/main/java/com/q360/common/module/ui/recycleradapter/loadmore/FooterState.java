package com.q360.common.module.ui.recycleradapter.loadmore;

/**
 * What the load-more footer shows; none until a footer view is set.
 */
public enum FooterState {
    none, loading, end, failed
}
