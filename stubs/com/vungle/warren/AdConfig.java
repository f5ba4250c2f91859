// Stand-in for Vungle's AdConfig (play options; the stand-in uses none) and its banner sizes.
package com.vungle.warren;

public class AdConfig {

    public enum AdSize {
        BANNER(320, 50);

        private final int width;
        private final int height;

        AdSize(int width, int height) {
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
}
