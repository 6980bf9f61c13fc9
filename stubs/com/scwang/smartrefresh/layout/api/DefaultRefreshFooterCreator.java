// Stand-in for com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator (not served by any registry): makes
// the footer of every SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
