/*
 * Shows two choices, background or clock, with an ad banner and an interstitial. Each creation
 * overwrites the saved background key with "back31", so every visit starts from that value.
 * Tapping background opens BacksActivity. Tapping clock starts loading the interstitial and then
 * opens SunsActivity at once; the interstitial appears whenever it finishes loading. Back
 * navigates to StartPageActivity instead of finishing.
 */
package com.nordezo.valentines.clock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Lets the user choose between picking a background or a clock
 */
public class SelectionActivity extends Activity {

	private ImageView imageSelectBg;
	private ImageView imageSelectClck;

	private InterstitialAd interstitial;
	private AdRequest adRequest;

	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selection_activity);

		imageSelectBg = (ImageView) findViewById(R.id.imageSelBg);
		imageSelectClck = (ImageView) findViewById(R.id.imageSelClock);

		// Prepare the banner and the Interstitial Ad
		AdView adView = new AdView(this);
		interstitial = new InterstitialAd(this);
		// One request object is kept in a field and reused, both for the banner here and for the
		// interstitial on each clock tap.
		adRequest = new AdRequest.Builder().build();
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		// Add the banner to the RelativeLayout
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlayout);
		layout.addView(adView);
		adView.loadAd(adRequest);

		// save the default background
		SharedPreferences settings = getSharedPreferences(
				SunWallpaperService.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		// Each time this screen is created, the background is reset to back31. This overwrites any
		// earlier choice.
		editor.putString("set_background",
				"back31");
		editor.commit();

		imageSelectBg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				intent = new Intent(SelectionActivity.this.getApplicationContext(), BacksActivity.class);
				startActivity(intent);
			}
		});

		imageSelectClck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				interstitial.loadAd(adRequest);
				// loadAd returns before the ad arrives, so this listener, set just after, still
				// receives onAdLoaded; each tap replaces the previous listener.
				interstitial.setAdListener(new AdListener() {
					public void onAdLoaded() {
						displayInterstitial();
					}
				});
				
				intent = new Intent(SelectionActivity.this.getApplicationContext(), SunsActivity.class);
				startActivity(intent);
			}
		});
	}

	private void displayInterstitial() {
		// show() is only attempted once isLoaded reports a ready ad.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	public void onBackPressed() {
	    // super.onBackPressed is not called, so this activity is not simply finished. CLEAR_TOP
	    // removes any activities above an existing StartPageActivity in the task.
	    Intent i = new Intent(this,StartPageActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(i);

	}
}
