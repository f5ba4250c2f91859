// Stand-in for Appnext's banner sizes (in dp).
package com.appnext.banners;

/**
 * Only BANNER here; Appnext offers larger sizes too.
 */
public enum BannerSize {
    BANNER(320, 50);

    private final int width;
    private final int height;

    BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
