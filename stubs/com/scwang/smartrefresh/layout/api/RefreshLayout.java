// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout, not served by any registry):
// the layout as its default header/footer creators see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
