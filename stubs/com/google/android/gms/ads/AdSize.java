// Stand-in for the ad library's banner size (ad services are not rebuilt here).
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}
