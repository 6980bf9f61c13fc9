// Stand-in for com.youth.banner.listener.OnBannerListener (youth Banner 1.x, not served by any registry): told
// which page was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
