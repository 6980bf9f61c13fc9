// Stand-in for com.scwang.smartrefresh.layout.api.RefreshFooter (SmartRefreshLayout, not served by any registry):
// the view shown below the content while loading more, in the layout's primary colours.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    void setPrimaryColors(int... colors);
}
