// Stand-in for the ad library's ad request (ad services are not rebuilt here): it asks for
// nothing.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {

		/**
		 * Unlike the real builder, this one has no targeting or test-device options.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
