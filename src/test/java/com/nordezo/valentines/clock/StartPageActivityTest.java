/*
 * Checks that tapping the start image on StartPageActivity starts SelectionActivity, by reading
 * the intent Robolectric records instead of launching it.
 */
package com.nordezo.valentines.clock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

	@Test
	public void startButtonOpensTheSelectionScreen() {
		StartPageActivity activity = Robolectric.setupActivity(StartPageActivity.class);

		activity.findViewById(R.id.imageStart).performClick();

		// Only the target class is compared; flags and extras are not checked.
		assertEquals(SelectionActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
