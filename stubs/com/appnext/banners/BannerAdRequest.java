// Stand-in for Appnext's banner request (empty; the stand-in needs no targeting).
package com.appnext.banners;

public class BannerAdRequest {
}
