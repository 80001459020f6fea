// Stand-in for the ad library's full-screen ad (ad services are not rebuilt here): it serves no
// ad, so isLoaded() is always false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	public boolean isLoaded() {
		// Fixed false here, while the real class returns true once an ad has loaded.
		return false;
	}

	public void show() {
	}
}
