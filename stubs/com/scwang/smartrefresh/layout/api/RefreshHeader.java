// Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader (SmartRefreshLayout, not served by any registry):
// the view shown above the content while refreshing, in the layout's primary colours.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    void setPrimaryColors(int... colors);
}
