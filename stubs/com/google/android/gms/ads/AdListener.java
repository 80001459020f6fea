// Stand-in for the ad library's ad listener (ad services are not rebuilt here): the stand-in ads
// never load, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

	/**
	 * The real listener also has other callbacks, such as onAdClosed.
	 */
	public void onAdLoaded() {
	}
}
