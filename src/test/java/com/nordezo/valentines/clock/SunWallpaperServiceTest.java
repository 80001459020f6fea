/*
 * Drives SunWallpaperService's CubeEngine on a BitmapSurfaceHolder and checks its output by pixel
 * colour, where each drawable is known on the surface by one sampled colour. Tests seed the shared
 * preferences and call start to create and attach an engine. They then call drawFrame or run the
 * main looper, and read pixels at the corners, at the sprite, or on rings about the centre. NATIVE
 * graphics mode makes the bitmaps hold real pixels, which every check depends on.
 */
package com.nordezo.valentines.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SunWallpaperServiceTest {

	/**
	 * The centre is (160, 235), and ring angles are measured from it.
	 */
	private static final int WIDTH = 320, HEIGHT = 470, CX = WIDTH / 2, CY = HEIGHT / 2;

	private SharedPreferences prefs;
	private BitmapSurfaceHolder surface;
	private SunWallpaperService.CubeEngine engine;

	@Before
	public void setUp() {
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("cube2settings",
				Context.MODE_PRIVATE);
	}

	/**
	 * The engine is attached here, so the first test seeds preferences before calling start and
	 * the second changes them afterwards.
	 */
	private void start() {
		SunWallpaperService service = Robolectric.setupService(SunWallpaperService.class);
		surface = new BitmapSurfaceHolder(WIDTH, HEIGHT);
		engine = service.new CubeEngine() {
			@Override
			public SurfaceHolder getSurfaceHolder() {
				return surface;
			}
		};
		surface.attach(engine);
	}

	@Test
	public void drawsTheChosenBackgroundAndFaceWithHandsAtTheCurrentTime() {
		prefs.edit().putString("set_background", "bg34").putString("set_clock", "clock35").commit();
		start();

		// The two readings bracket the time that drawFrame reads, so a minute that turns during
		// the draw still matches one of the two angles.
		Calendar before = Calendar.getInstance();
		engine.drawFrame();
		Calendar after = Calendar.getInstance();

		// Opposite corners show that the background fills the whole surface.
		assertEquals(color(R.drawable.n4), surface.bitmap.getPixel(2, 2));
		assertEquals(color(R.drawable.n4), surface.bitmap.getPixel(WIDTH - 3, HEIGHT - 3));
		for (int angle = 0; angle < 360; angle += 90) {
			assertEquals(color(R.drawable.c5), ring(116, angle));
		}
		int hour = color(R.drawable.h3);
		int minute = color(R.drawable.m3);
		int second = color(R.drawable.s3);
		// The hour hand is sampled at radius 40 with a 15 degree tolerance; the minute and second
		// hands, drawn later, may cover it.
		assertHandAt(hour, 40, 15, new int[] { hourAngle(before), hourAngle(after) }, minute,
				second);
		// Six degrees per minute, for example 20 minutes gives 120 degrees; the tolerance here is
		// 6 degrees.
		assertHandAt(minute, 80, 6, new int[] { before.get(Calendar.MINUTE) * 6,
				after.get(Calendar.MINUTE) * 6 }, second);
	}

	@Test
	public void aPrefsChangeShowsInTheNextFrameAndAnUnknownBackgroundKeepsTheShownOne() {
		start();

		prefs.edit().putString("set_background", "bg35").putString("set_clock", "clock36").commit();
		engine.drawFrame();
		assertEquals(color(R.drawable.n5), surface.bitmap.getPixel(2, 2));
		// Angle 180 is the bottom of the face, 116 pixels below the centre.
		assertEquals(color(R.drawable.c6), ring(116, 180));

		// "back31" is what SelectionActivity stores, and it must leave n5 on screen.
		prefs.edit().putString("set_background", "back31").commit();
		engine.drawFrame();
		assertEquals(color(R.drawable.n5), surface.bitmap.getPixel(2, 2));
	}

	@Test
	public void framesGoOnEvery125msWhileVisibleAndStopWhenHidden() {
		start();
		// The baseline is taken after attach, which already locked some frames.
		int frames = surface.frames;

		// 375 ms at one frame per 125 ms gives exactly 3 frames.
		ShadowLooper.idleMainLooper(375, TimeUnit.MILLISECONDS);
		assertEquals(frames + 3, surface.frames);

		engine.onVisibilityChanged(false);
		frames = surface.frames;
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		// After the engine is hidden, a whole second passes with no lock at all.
		assertEquals(frames, surface.frames);
	}

	@Test
	public void theTouchSpriteFollowsADragAndStaysWhereTheFingerLifts() {
		start();
		engine.drawFrame();
		// Before any touch the sprite covers (170, 170).
		assertTrue(isSprite(surface.bitmap.getPixel(170, 170)));

		// The arguments are downTime, eventTime, action, x, y and metaState. A move to (60, 300)
		// is checked at (80, 320), 20 pixels right and down of the finger.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 300, 0));
		engine.drawFrame();
		assertTrue(isSprite(surface.bitmap.getPixel(80, 320)));
		assertFalse(isSprite(surface.bitmap.getPixel(170, 170)));

		// The lift at (200, 40) would put the sprite at (220, 60), but it stays at (80, 320).
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 40, 0));
		engine.drawFrame();
		assertTrue(isSprite(surface.bitmap.getPixel(80, 320)));
		assertFalse(isSprite(surface.bitmap.getPixel(220, 60)));
	}

	private static int hourAngle(Calendar time) {
		// 30 degrees per hour plus half a degree per minute, with integer division. For example
		// 14:50 gives 25 + 420 = 445, and 445 % 360 = 85.
		return (time.get(Calendar.MINUTE) / 2 + 30 * time.get(Calendar.HOUR_OF_DAY)) % 360;
	}

	/**
	 * Every pixel of the hand's colour on a ring about the centre lies near one of the angles, and
	 * there is one, unless a hand or the sprite drawn later covers it there.
	 */
	private void assertHandAt(int color, int radius, int tolerance, int[] angles,
			int... laterHands) {
		// Every whole degree is scanned, so all hand-coloured pixels on the ring are collected.
		List<Integer> found = new ArrayList<>();
		for (int a = 0; a < 360; a++) {
			if (ring(radius, a) == color) {
				found.add(a);
			}
		}
		// Only the first expected angle is tested for cover, by the sprite or by the colour of any
		// later hand.
		boolean covered = isSprite(ring(radius, angles[0]));
		for (int later : laterHands) {
			covered |= ring(radius, angles[0]) == later;
		}
		assertTrue(covered || !found.isEmpty());
		for (int a : found) {
			boolean near = false;
			for (int expected : angles) {
				// The distance wraps around the dial: a = 355 and expected = 5 give d = 350, and
				// min(350, 10) = 10.
				int d = Math.abs(a - expected) % 360;
				near |= Math.min(d, 360 - d) <= tolerance;
			}
			assertTrue("hand pixel at " + a + " degrees, expected near " + angles[0], near);
		}
	}

	/** The pixel at the given radius and clock angle (0 at 12 o'clock, clockwise). */
	private int ring(int radius, int degrees) {
		double r = Math.toRadians(degrees);
		// Sine gives x and minus cosine gives y because screen y grows downward; for example 90
		// degrees at radius 116 gives (276, 235).
		return surface.bitmap.getPixel((int) Math.round(CX + radius * Math.sin(r)),
				(int) Math.round(CY - radius * Math.cos(r)));
	}

	private static boolean isSprite(int pixel) {
		// Any of the six sprite images counts, so the check holds whichever one the engine draws.
		for (int id : new int[] { R.drawable.kch, R.drawable.kchb, R.drawable.kchc,
				R.drawable.kchd, R.drawable.kche, R.drawable.kchf }) {
			if (color(id) == pixel) {
				return true;
			}
		}
		return false;
	}

	/** The colour at the middle of a placeholder image, or on a hand's bar above the centre. */
	private static int color(int drawable) {
		Bitmap bitmap = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication()
				.getResources(), drawable);
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 4);
	}
}
