// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served): the 2.x interface of the served
// refresh-layout-kernel under its 1.x name.
package com.scwang.smartrefresh.layout.api

interface RefreshLayout : com.scwang.smart.refresh.layout.api.RefreshLayout
