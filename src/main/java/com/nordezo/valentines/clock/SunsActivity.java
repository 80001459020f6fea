/*
 * Works like the background browser, but for clocks. Next cycles the foreground frame through six
 * clock drawables. Set-wallpaper asks for confirmation, saves the matching set_clock key to the
 * wallpaper service's shared preferences and opens the system live-wallpaper screen. An ad banner
 * is added on creation, and the saved selections are read into bg and clocks, with defaults.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Lets the user browse the clocks and set the live wallpaper
 */
public class SunsActivity extends Activity {

	/**
	 * Between taps this stays in 0..5. Value i shows clock drawable c(i+1), and the Yes handler
	 * derives the saved key from it.
	 */
	int imageIndex = 0;
	private ImageView imageNext, imageSetWall;
	private LinearLayout uppermain;
	private FrameLayout upperfg;
	String bg, clocks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sun_activity);

		// Creates ads set ad unit ID
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

		// Add the banner to the RelativeLayout
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlayout);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		uppermain = (LinearLayout) findViewById(R.id.yearbg);
		upperfg = (FrameLayout) findViewById(R.id.yearfg);

		imageNext = (ImageView) findViewById(R.id.imageviewNext);

		imageSetWall = (ImageView) findViewById(R.id.imageviewSetWall);

		// read the saved selections
		SharedPreferences settings = getSharedPreferences(
				SunWallpaperService.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		// Defaults apply when no selection has been stored yet; the Yes handler writes set_clock
		// to the same file.
		bg = settings.getString("set_background",
				"bg31");
		clocks = settings.getString("set_clock", "clock31");

		imageNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// From 5 a tap reaches case 6, which shows c1 and resets to 0. Unlike the
				// background browser, this changes upperfg, not uppermain.
				imageIndex++;
				switch (imageIndex) {
				case 1:
					upperfg.setBackgroundResource(R.drawable.c2);
					break;
				case 2:
					upperfg.setBackgroundResource(R.drawable.c3);
					break;
				case 3:
					upperfg.setBackgroundResource(R.drawable.c4);
					break;
				case 4:
					upperfg.setBackgroundResource(R.drawable.c5);
					break;
				case 5:
					upperfg.setBackgroundResource(R.drawable.c6);
					break;
				case 6:
					upperfg.setBackgroundResource(R.drawable.c1);
					imageIndex = 0;
					break;
				}
			}
		});

		imageSetWall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						SunsActivity.this);
				builder.setTitle("Do you want set this ValentinesClock as live wallpaper");
				builder.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							public void onClick(
									DialogInterface dialogInterface, int i) {
								try {
									// save
									SharedPreferences settings = SunsActivity.this
											.getSharedPreferences(
													SunWallpaperService.SHARED_PREFS_NAME,
													Context.MODE_PRIVATE);
									SharedPreferences.Editor editor = settings
											.edit();

									// Offset by one to match the drawable number: imageIndex 0
									// saves "clock31", and imageIndex 5 (c6 showing) saves
									// "clock36".
									int index = imageIndex + 1;
									Log.d("SunsActivity..",
											"SunsActivity.." + imageIndex);

									editor.putString(
											"set_clock",
											"clock3" + index);
									// commit is synchronous, so the clock choice is stored before
									// the wallpaper screen opens.
									editor.commit();

									// wallpaper intent
									Intent intent = new Intent();
									try {
										// From API 16 the system can open a preview of this one
										// service; earlier versions only offer the general
										// chooser.
										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
											intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
											// The package half of the component comes from
											// BacksActivity's Java package name, and the class
											// half is the service's fully qualified name.
											intent.putExtra(
													WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
													new ComponentName(
															BacksActivity.class
																	.getPackage()
																	.getName(),
															SunWallpaperService.class
																	.getCanonicalName()));
											intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											startActivity(intent);
											intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
										} else {
											try {
												Intent chooserIntent = new Intent();
												chooserIntent
														.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
												chooserIntent
														.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
												// The toast names the wallpaper to pick from the
												// chooser's list.
												startActivity(chooserIntent);
												Toast.makeText(
														getApplicationContext(),
														"Set ValentinesClock",
														Toast.LENGTH_SHORT)
														.show();
											} catch (ActivityNotFoundException notFound) {
											}
										}
									} catch (Exception e) {

									}

								} catch (Exception e) {
									// Failures while saving reach here and are logged. Failures
									// while opening the wallpaper screen are caught and dropped by
									// the inner handlers.
									e.printStackTrace();
								}
							}
						});

				// No only dismisses the dialog.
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
