// Stand-in for the ad library's banner view (ad services are not rebuilt here): an empty view
// that shows and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Empty here, while the real AdView requests an ad and shows it.
	 */
	public void loadAd(AdRequest request) {
	}
}
