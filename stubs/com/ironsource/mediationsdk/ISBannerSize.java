// Stand-in for IronSource's banner sizes (in dp).
package com.ironsource.mediationsdk;

public class ISBannerSize {
    /**
     * IronSource's ISBannerSize also defines LARGE, RECTANGLE and SMART; only BANNER exists here.
     */
    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);

    private final int width;
    private final int height;

    public ISBannerSize(int width, int height) {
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
