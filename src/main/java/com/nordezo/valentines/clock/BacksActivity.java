/*
 * Shows a background preview with a next button, a set-wallpaper button and an ad banner. Each tap
 * on next advances imageIndex and swaps the preview layout's background through ten drawables,
 * then wraps back to the first. Tapping set-wallpaper asks for confirmation. On yes, the matching
 * background key is written to the wallpaper service's shared preferences, and the system
 * live-wallpaper screen opens, pointing straight at SunWallpaperService where the platform allows
 * it.
 */
package com.nordezo.valentines.clock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Lets the user browse the backgrounds and set the live wallpaper
 */
public class BacksActivity extends Activity {

	/**
	 * Between taps this stays in 0..9. Value i shows drawable n(i+1), and the Yes handler turns it
	 * into the saved key, so the two must change together.
	 */
	int imageIndex = 0;
	private ImageView imageNext, imageSetWall;
	private LinearLayout uppermain;
	private FrameLayout upperfg;
	String bg, clocks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sun_activity);
		uppermain = (LinearLayout) findViewById(R.id.yearbg);
		upperfg = (FrameLayout) findViewById(R.id.yearfg);

		imageNext = (ImageView) findViewById(R.id.imageviewNext);
		imageSetWall = (ImageView) findViewById(R.id.imageviewSetWall);

		// Creates ads set ad unit ID
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

		// Add the banner to the RelativeLayout
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlayout);
		// The banner is added to the rlayout container first; loadAd then fetches the ad
		// asynchronously and onCreate continues without waiting.
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// read the saved selections
		SharedPreferences settings = getSharedPreferences(
				SunWallpaperService.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		// Defaults apply when nothing has been saved yet; the Yes handler writes set_background
		// into this same preferences file.
		bg = settings.getString("set_background",
				"bg31");
		clocks = settings.getString("set_clock", "clock31");

		imageNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Increment first, then switch. For example, from 9 the tap reaches case 10, which
				// shows n1 and resets to 0, so the cycle restarts.
				imageIndex++;
				switch (imageIndex) {
				case 1:
					uppermain.setBackgroundResource(R.drawable.n2);
					break;
				case 2:
					uppermain.setBackgroundResource(R.drawable.n3);
					break;
				case 3:
					uppermain.setBackgroundResource(R.drawable.n4);
					break;
				case 4:
					uppermain.setBackgroundResource(R.drawable.n5);
					break;
				case 5:
					uppermain.setBackgroundResource(R.drawable.n6);
					break;
				case 6:
					uppermain.setBackgroundResource(R.drawable.n7);
					break;
				case 7:
					uppermain.setBackgroundResource(R.drawable.n8);
					break;
				case 8:
					uppermain.setBackgroundResource(R.drawable.n9);
					break;
				case 9:
					uppermain.setBackgroundResource(R.drawable.n10);
					break;
				case 10:
					uppermain.setBackgroundResource(R.drawable.n1);
					imageIndex = 0;
					break;
				}
			}
		});

		imageSetWall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						BacksActivity.this);
				builder.setTitle("Do you want set this ValentinesClock as live wallpaper");
				builder.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							public void onClick(
									DialogInterface dialogInterface, int i) {
								try {
									// save
									SharedPreferences settings = BacksActivity.this
											.getSharedPreferences(
													SunWallpaperService.SHARED_PREFS_NAME,
													Context.MODE_PRIVATE);
									SharedPreferences.Editor editor = settings
											.edit();

									// Offset by one so the key number matches the drawable on
									// screen: imageIndex 0 gives "bg31", imageIndex 1 (n2 showing)
									// gives "bg32", and imageIndex 9 gives "bg310".
									int index = imageIndex + 1;
									Log.d("BacksActivity..",
											"BacksActivity.." + imageIndex);

									editor.putString(
											"set_background",
											"bg3" + index);
									// commit writes synchronously, so the choice is stored before
									// the wallpaper screen is launched below.
									editor.commit();

									// wallpaper intent
									Intent wallpaperIntent = new Intent();
									try {
										// ACTION_CHANGE_LIVE_WALLPAPER and its component extra
										// exist from API 16. Newer devices therefore open the
										// preview for this service directly, while older ones fall
										// back to the general live-wallpaper chooser.
										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
											wallpaperIntent
													.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
											// The component pairs this app's package, taken from
											// the activity context, with the service's fully
											// qualified class name; the system uses that pair to
											// identify the wallpaper to preview.
											wallpaperIntent
													.putExtra(
															WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
															new ComponentName(
																	BacksActivity.this,
																	SunWallpaperService.class
																			.getCanonicalName()));
											wallpaperIntent
													.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											startActivity(wallpaperIntent);
											Log.d("Service..",
													"Service called...");
											wallpaperIntent
													.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
										} else {
											try {
												Intent chooserIntent = new Intent();
												chooserIntent
														.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
												chooserIntent
														.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
												// The chooser lists every installed live wallpaper,
												// so the toast tells the user which one to pick.
												startActivity(chooserIntent);
												Toast.makeText(
														getApplicationContext(),
														"Set ValentinesClock",
														Toast.LENGTH_SHORT)
														.show();
											} catch (ActivityNotFoundException notFound) {
												// A missing chooser activity is only logged; the
												// preference written above stays saved.
												notFound
														.printStackTrace();
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});

				// No does nothing beyond the dialog dismissing itself.
				builder.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialogInterface, int i) {

							}
						});

				builder.show();
			}
		});
	}
}
