// Stand-in for Google Mobile Ads' ad request (built empty; the stand-in needs no targeting).
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
