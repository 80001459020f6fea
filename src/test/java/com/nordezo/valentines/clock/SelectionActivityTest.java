/*
 * Checks SelectionActivity: creating it overwrites any stored background with "back31", its two
 * buttons start the background and clock browsers, and Back starts the start page with only
 * FLAG_ACTIVITY_CLEAR_TOP set. Started activities are read from Robolectric's record, not
 * launched.
 */
package com.nordezo.valentines.clock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectionActivityTest {

	@Test
	public void creatingTheScreenStoresBack31OverAnEarlierChoice() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
		// The earlier choice is seeded before the activity exists, so the assertion shows that
		// creation itself wrote the value.
		prefs.edit().putString("set_background", "bg35").commit();

		Robolectric.setupActivity(SelectionActivity.class);

		// SunWallpaperServiceTest shows that "back31" names no background, so after this screen
		// the wallpaper keeps the background it already shows.
		assertEquals("back31", prefs.getString("set_background", null));
	}

	@Test
	public void buttonsOpenTheBrowsersAndBackOpensTheStartPage() {
		SelectionActivity activity = Robolectric.setupActivity(SelectionActivity.class);
		ShadowActivity shadow = shadowOf(activity);

		// Each getNextStartedActivity call removes the intent it returns, so each assertion sees
		// only the intent from the click just before it.
		activity.findViewById(R.id.imageSelBg).performClick();
		assertEquals(BacksActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.imageSelClock).performClick();
		assertEquals(SunsActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());

		activity.onBackPressed();
		Intent back = shadow.getNextStartedActivity();
		assertEquals(StartPageActivity.class.getName(), back.getComponent().getClassName());
		// The flags are compared whole, so any extra flag on the intent fails this assertion.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
	}
}
