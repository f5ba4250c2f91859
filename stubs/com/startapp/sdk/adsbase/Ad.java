// Stand-in for StartApp's Ad (the common type of its ads).
package com.startapp.sdk.adsbase;

public abstract class Ad {
}
