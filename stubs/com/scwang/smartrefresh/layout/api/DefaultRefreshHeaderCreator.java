// Stand-in for com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator (not served by any registry): makes
// the header of every SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
