/*
 * Drives BacksActivity and SunsActivity through Robolectric. Pressing Next must show each image of
 * a screen in a fixed order and wrap around. Answering Yes in the dialog that Set opens must store
 * the shown image's name and start the live-wallpaper change screen for SunWallpaperService, while
 * No must do neither. Images are compared by decoded pixels, which needs NATIVE graphics mode.
 * browseAndSet carries the shared flow, answer opens and answers the dialog, and prefs reads the
 * settings file.
 */
package com.nordezo.valentines.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/** The background browser and the clock browser: Next cycles the images, Set stores the one shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowserActivitiesTest {

	/**
	 * The order must match the order in which the screen shows its images, since step k expects
	 * entry k mod length.
	 */
	private static final int[] BACKGROUNDS = { R.drawable.n1, R.drawable.n2, R.drawable.n3,
			R.drawable.n4, R.drawable.n5, R.drawable.n6, R.drawable.n7, R.drawable.n8,
			R.drawable.n9, R.drawable.n10 };
	private static final int[] CLOCKS = { R.drawable.c1, R.drawable.c2, R.drawable.c3,
			R.drawable.c4, R.drawable.c5, R.drawable.c6 };

	@Test
	public void backgroundsCycleAndYesStoresTheOneShown() {
		// The loop makes 12 clicks over 10 backgrounds, and 12 % 10 = 2 selects n3, which is
		// stored as "bg3".
		browseAndSet(BacksActivity.class, R.id.yearbg, BACKGROUNDS, "set_background", "bg3");
	}

	@Test
	public void clocksCycleAndYesStoresTheOneShown() {
		// The loop makes 8 clicks over 6 clocks, and 8 % 6 = 2 selects c3, which is stored as
		// "clock3".
		browseAndSet(SunsActivity.class, R.id.yearfg, CLOCKS, "set_clock", "clock3");
	}

	@Test
	public void noStoresNothingAndStartsNothing() {
		for (Class<? extends Activity> screen : java.util.Arrays.asList(BacksActivity.class,
				SunsActivity.class)) {
			Activity activity = Robolectric.setupActivity(screen);
			// One Next click first, so No is answered with a different image on show than the
			// first.
			activity.findViewById(R.id.imageviewNext).performClick();

			answer(activity, DialogInterface.BUTTON_NEGATIVE);

			// Each test starts with fresh preferences, so an empty map means neither screen wrote
			// any key.
			assertTrue(prefs(activity).getAll().isEmpty());
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}

	/**
	 * Walks the whole cycle and two steps into the next one, so the stored name also shows that
	 * the index wrapped back to the start.
	 */
	private void browseAndSet(Class<? extends Activity> screen, int viewId, int[] images,
			String key, String prefix) {
		Activity activity = Robolectric.setupActivity(screen);
		View shown = activity.findViewById(viewId);
		// The bound is inclusive, so the last step only checks the image and makes no further
		// click.
		for (int step = 0; step <= images.length + 2; step++) {
			int image = images[step % images.length];
			// sameAs compares size, config and pixels, so the test holds only if the view shows
			// exactly the decoded resource.
			assertTrue("step " + step, ((BitmapDrawable) shown.getBackground()).getBitmap()
					.sameAs(BitmapFactory.decodeResource(activity.getResources(), image)));
			if (step < images.length + 2) {
				activity.findViewById(R.id.imageviewNext).performClick();
			}
		}
		// The monitor is added before the answer so that the start it matches is counted; with
		// block false the start is only recorded, not stubbed.
		Instrumentation.ActivityMonitor preview = ShadowInstrumentation.getInstrumentation()
				.addMonitor(new IntentFilter(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER), null,
						false);

		answer(activity, DialogInterface.BUTTON_POSITIVE);

		// The stored name uses the prefix and the image's 1-based number, as worked out at the
		// callers.
		assertEquals(prefix + "3", prefs(activity).getString(key, null));
		// Exactly one key, so Yes writes nothing besides the chosen image.
		assertEquals(1, prefs(activity).getAll().size());
		assertEquals(1, preview.getHits());
		// getNextStartedActivity removes the intent it returns, so this is the change-wallpaper
		// intent the monitor counted.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(new ComponentName(activity, SunWallpaperService.class),
				started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	private static void answer(Activity activity, int button) {
		activity.findViewById(R.id.imageviewSetWall).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// Idling runs the work that the button click posted to the main looper, so the assertions
		// see its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static SharedPreferences prefs(Context context) {
		// This is the same file that the other tests seed and read.
		return context.getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
	}
}
