/*
 * Runs an animated live wallpaper: each engine loads its bitmaps, reads its settings from a
 * private preferences file, and redraws itself every 125 ms while it is visible. Visibility,
 * offset and surface callbacks call drawFrame, which runs drawCube (fills, drawLines, point
 * rotation, frame counters) and then drawTouchPoint. drawTouchPoint draws either a full-surface
 * image or a clock face with hands plus a cycling image at the last touch point. The counters
 * advanced in drawCube pick which bitmaps drawTouchPoint shows. onSharedPreferenceChanged swaps
 * the clock and background bitmaps and resets move so that the next frame rescales the background.
 */
package com.nordezo.valentines.clock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Date;
import java.util.Random;

/**
 * Wallpaper service whose only job beyond the lifecycle defaults is handing out a CubeEngine for
 * each wallpaper instance the system asks for.
 */
public class SunWallpaperService extends WallpaperService {
	public static final String SHARED_PREFS_NAME = "cube2settings";

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return new CubeEngine();
	}

	/**
	 * One engine per wallpaper instance; it also listens for preference changes, so every stored
	 * setting change reloads all of its settings through onSharedPreferenceChanged.
	 */
	class CubeEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener {
		
		/**
		 * Runs mDrawCube; drawFrame reposts it with a delay to keep the animation loop going.
		 */
		private final Handler mHandler = new Handler();
		float acc;
		int angle;
		int bgrScroll;
		int dBgrY;
		Matrix matrix = new Matrix();
		Matrix matrixc = new Matrix();
		/**
		 * Last launcher x offset from onOffsetsChanged; drawCube turns it into the second rotation
		 * angle.
		 */
		private float mOffset;
		/**
		 * Touch position from the last ACTION_MOVE, or -1 when there is no active drag.
		 */
		private float mTouchX = -1;
		private float mTouchY = -1;
		/**
		 * Baseline for drawCube's elapsed-seconds value; set once when the engine is built.
		 */
		private long mStartTime;
		
		private Runnable mDrawCube;
		/**
		 * Gates the repost in drawFrame, so the frame loop stops once the wallpaper is hidden.
		 */
		private boolean mVisible;
		private SharedPreferences mPrefs;

		CubeEngine() {

			try {
				mImg_Second = BitmapFactory.decodeResource(
						SunWallpaperService.this.getResources(), R.drawable.s1);
				mImg_Minute = BitmapFactory.decodeResource(
						SunWallpaperService.this.getResources(), R.drawable.m1);
				mImg_Hour = BitmapFactory.decodeResource(
						SunWallpaperService.this.getResources(), R.drawable.h1);
				mImg_Clock = BitmapFactory.decodeResource(
						SunWallpaperService.this.getResources(), R.drawable.c3);
				try {
					bg = "#FF0000";
					clocks = "hi";
					kiss = "lips12";
					ownkis = "no";
					ownkis1 = "no";
					ownkis2 = "no";
					ownkis3 = "no";
					sound = "kiss";
					Dear = "Dear";

					rand = new Random();
					// x1/y1 give the top-left corner for the cycling kch images, starting at (150,
					// 150) until a drag moves them.
					x1 = 150;
					x2 = -150;
					x3 = -150;
					x4 = -150;
					x5 = -150;
					x6 = -150;
					x7 = -150;
					x8 = -150;
					x9 = -150;
					x10 = -150;
					x11 = -150;
					x12 = -150;
					bp2 = 0;

					y1 = 150;
					y2 = -150;
					y3 = -150;
					y4 = -150;
					y5 = -150;
					y6 = -150;
					y7 = -150;
					y8 = -150;
					y9 = -150;
					y10 = -150;
					y11 = -150;
					y12 = -150;
					sky = 0;
					move = 0;
					icon1 = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(), R.drawable.n2);

					ic1 = 0;
					ic2 = 0;
					ic3 = 0;
					ic4 = 0;
					ic5 = 0;
					ic6 = 0;
					ic7 = 0;
					ic8 = 0;
					ic9 = 0;
					ic10 = 0;
					ic11 = 0;
					ic12 = 0;
					ic13 = 0;
					ic14 = 0;
					ic15 = 0;
					ic16 = 0;
					ic17 = 0;
					ic18 = 0;
					ic19 = 0;
					ic20 = 0;
					ic21 = 0;
					ic22 = 0;
					ic23 = 0;
					ic24 = 0;
					ic25 = 0;
					ic26 = 0;
					ic27 = 0;
					ic28 = 0;
					ic29 = 0;
					ic30 = 0;

					mBmFingerprint = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.b1);
					kch = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(), R.drawable.kch);
					kchb = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(), R.drawable.kchb);
					kchc = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(), R.drawable.kchc);
					kchd = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(), R.drawable.kchd);
					kche = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(), R.drawable.kche);
					kchf = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(), R.drawable.kchf);

					// The single Runnable used for frame scheduling; removeCallbacks elsewhere
					// relies on it being this same instance.
					mDrawCube = new Runnable() {
						public void run() {
							drawFrame();
						}
					};

					// Configures mPaint, which every drawBitmap call in drawTouchPoint uses;
					// rotateBitmap draws with the separate paint field instead.
					final Paint paint = mPaint;

					paint.setColor(0xffffffff);
					paint.setAntiAlias(true);
					paint.setStrokeWidth(2);
					paint.setStrokeCap(Paint.Cap.ROUND);
					paint.setStyle(Paint.Style.STROKE);
					
					// elapsedRealtime keeps counting through deep sleep, so elapsed time is not
					// reset while the screen is off.
					mStartTime = SystemClock.elapsedRealtime();
					mPrefs = SunWallpaperService.this.getSharedPreferences(
							SHARED_PREFS_NAME, Context.MODE_PRIVATE);
					mPrefs.registerOnSharedPreferenceChangeListener(this);
					// The handler ignores its key, so calling it with null loads every setting
					// once at construction.
					onSharedPreferenceChanged(mPrefs, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Draw one frame of the animation. This method gets called repeatedly by
		 * posting a delayed Runnable.
		 */
		protected void drawFrame() {
			final SurfaceHolder holder = getSurfaceHolder();
			final Rect frame = holder.getSurfaceFrame();
			final int width = frame.width();
			final int height = frame.height();

			Canvas canvas = null;
			try {
				canvas = holder.lockCanvas();
				if (canvas != null) {
			
					Log.d("localCanvas..", "localCanvas.." + canvas);
					drawCube(canvas);
					drawTouchPoint(canvas);
				} 

				// keep only one pending redraw
				mHandler.removeCallbacks(mDrawCube);
				// 125 ms between frames is about 8 per second. While visible, the repost runs
				// even when lockCanvas returned null, so the loop keeps going until the surface
				// can be locked; an IllegalStateException from lockCanvas skips the repost and
				// ends the loop.
				if (mVisible) {
					mHandler.postDelayed(mDrawCube, 125);
				}
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
			} finally {
				if (canvas != null) {
					try {
						holder.unlockCanvasAndPost(canvas);
					} catch (IllegalStateException e2) {
						e2.printStackTrace();
					}
				}
			}
		}

		private void drawCube(Canvas c) {

			c.save();
			// Moves the origin to the surface centre; drawLines' call to drawTouchPoint draws
			// under this shift, and restore undoes it before drawFrame makes its own unshifted
			// call.
			c.translate(mCenterX, mCenterY);
			c.drawColor(Color.BLACK);

			final long now = SystemClock.elapsedRealtime();

			// For example, 2500 ms after construction this gives 2.5f, used as the first rotation
			// angle in radians.
			final float timeInSeconds = (now - mStartTime) / 1000f;


			drawLines(c);
			// The second angle maps launcher offset 0 to 1, 0.5 to 0 and 1 to -1.
			rotateAndProjectPoints(timeInSeconds, 2 * (0.5f - mOffset));
			// count starts at 0, so the first frame sees 1; reaching 40 resets it to 1, giving a
			// cycle of 1 to 39 that lasts about 4.9 s at 125 ms per frame.
			count++;

			if (count == 40) {
				count = 1;
			}

			framePhase++;

			if (framePhase == 3) {
				framePhase = 0;
			}

			bp++;

			if (bp == 3) {
				bp = 0;
			}

			adcount++;

			if (adcount == 9) {
				adcount = 1;
			}

			// ap cycles 1 to 10, one step per frame, and picks the kch image drawTouchPoint shows,
			// so a full cycle takes 1.25 s.
			ap++;

			if (ap == 11) {
				ap = 1;
			}

			c.restore();
		}

		ThreeDPoint[] mRotatedPoints;
		 ThreeDPoint[] mOriginalPoints;
		/**
		 * For each loaded point this rotates the fixed vector (50, 50, 50) about one axis by px
		 * and then another by py, then divides by 4 - z/400 for perspective. With px = py = 0: y2
		 * = 50, z2 = 50, x2 = 50, z3 = 50, so x3 = 50 / 3.875, about 12.9. Only the length of
		 * mOriginalPoints is read, and it must be set by readModel.
		 */
		void rotateAndProjectPoints(float px, float py) {
			// translate into x/y coordinates and into the needed perspective.
			for (int i = 0; i < mOriginalPoints.length; i++) {
				Log.d("j....", "j...." + i);
				final float x = 50;
				final float y = 50;
				final float z = 50;

				// rotate along the first axis.
				float y2 = (float) (Math.sin(px) * z + Math.cos(px) * y);
				float z2 = (float) (Math.cos(px) * z - Math.sin(px) * y);

				// rotate along the second axis.
				float x2 = (float) (Math.sin(py) * z2 + Math.cos(py) * x);
				float z3 = (float) (Math.cos(py) * z2 - Math.sin(py) * x);

				// perspective help.
				float x3 = x2 / (4.0f - z3 / 400f);
				float y3 = y2 / (4.0f - z3 / 400f);
			}
		}

		void drawLines(Canvas c) {
			// Replaces mLines with five empty slots on every frame; only that length drives the
			// loop below.
			mLines= new ThreeDLine[5];
			int lightcount;

			lightcount = mLines.length;

			for (int j = 0; j < lightcount; j++) {
				try {
					// A null bg raises an exception that is caught and printed, so the frame
					// continues without this fill.
					if (bg.length() > 0) {
						c.drawColor(Color.parseColor("#FF0000"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			drawTouchPoint(c);
		}

		int x;

		int y;
		
		void drawTouchPoint(Canvas c) {
			// Only strictly positive coordinates count as a touch; -1 from onTouchEvent, and also
			// a drag exactly on the left or top edge, leave x1/y1 unchanged.
			if (mTouchX > 0 && mTouchY > 0) {

				x1 = mTouchX;
				y1 = mTouchY;

			}

			try {
				if (bg.length() > 0) {
					c.drawColor(Color.parseColor("#ff0000"));
				}
			} catch (Exception e) {
				// Runs when bg is null, because bg.length() throws before the constant colour is
				// parsed.
				c.drawColor(Color.parseColor("#FDD017"));
			}

			// kiss holds the cube2_shape preference; only the exact value Enable takes this
			// branch.
			if (kiss.equals("Enable")) {

				// The three blocks below are identical: for count 1 to 30 icon1 is replaced by a
				// copy scaled to the full surface (x*4/4 equals x) and centred. For counts 31 to
				// 39 nothing is drawn here. createScaledBitmap needs x and y above zero, which
				// onSurfaceChanged sets.
				if (count == 1 || count == 2 || count == 3 || count == 4
						|| count == 5 || count == 6 || count == 7 || count == 9
						|| count == 8 || count == 10) {
					icon1 = Bitmap.createScaledBitmap(icon1, x * 4 / 4, y
							* 4 / 4, true);

					// w1 holds half the height and h1 half the width; for a 1080x1920 surface both
					// offsets cancel and the image is drawn at (0, 0).
					int w1 = icon1.getHeight() / 2;
					int h1 = icon1.getWidth() / 2;
					int x1d = x / 2;
					int y1d = y / 2;
					c.drawBitmap(icon1, x1d - h1, y1d - w1, mPaint);

				}

				if (count == 11 || count == 12 || count == 13 || count == 14
						|| count == 15 || count == 16 || count == 17
						|| count == 19 || count == 18 || count == 20) {
					icon1 = Bitmap.createScaledBitmap(icon1, x * 4 / 4, y
							* 4 / 4, true);

					int w1 = icon1.getHeight() / 2;
					int h1 = icon1.getWidth() / 2;
					int x1d = x / 2;
					int y1d = y / 2;
					c.drawBitmap(icon1, x1d - h1, y1d - w1, mPaint);
				}

				if (count == 21 || count == 22 || count == 23 || count == 24
						|| count == 25 || count == 26 || count == 27
						|| count == 29 || count == 28 || count == 30) {
					icon1 = Bitmap.createScaledBitmap(icon1, x * 4 / 4, y
							* 4 / 4, true);

					int w1 = icon1.getHeight() / 2;
					int h1 = icon1.getWidth() / 2;
					int x1d = x / 2;
					int y1d = y / 2;
					c.drawBitmap(icon1, x1d - h1, y1d - w1, mPaint);
				}
			} else {

				// move is 0 after surface, visibility, create or preference changes; the
				// background is then scaled to the surface once and move becomes 1, so later
				// frames reuse that bitmap.
				if (move == 0) {
					acc = 0.2f;
					angle = 0;
					bgrScroll = 0;
					dBgrY = 1;

					icon1 = Bitmap.createScaledBitmap(icon1, x * 4 / 4, y
							* 4 / 4, true);
					move = 1;
				}

				int w1 = icon1.getHeight() / 2;
				int h1 = icon1.getWidth() / 2;
				int x1d = x / 2;
				int y1d = y / 2;
				c.drawBitmap(icon1, x1d - h1, y1d - w1, mPaint);

				if (mTouchX > 0 && mTouchY > 0) {

					x1 = mTouchX;
					y1 = mTouchY;

				}

				// Date reads local time; getHours returns 0 to 23.
				dt = new Date();

				int h = dt.getHours();
				int m = dt.getMinutes();
				int s = dt.getSeconds();

				// mMaxX*1/2 is mMaxX/2, so the face image is centred on the surface.
				c.drawBitmap(mImg_Clock, (mMaxX *1/2)
						- (mImg_Clock.getWidth() /2), (mMaxY /2)
						- (mImg_Clock.getHeight() /2), mPaint);

				// Hour hand angle is 30 per hour plus half a degree per minute: at 15:20 this
				// gives 10 + 450 = 460, which draws like 100 degrees. Minute and second hands use
				// 6 degrees per unit, so 20 minutes is 120 degrees.
				rotateBitmap(mImg_Hour, c, (mMaxX *1/2), (mMaxY /2),
						(m/2) + (30 * h));
				rotateBitmap(mImg_Minute, c, (mMaxX *1/2), (mMaxY /2),
						m * 6);

				rotateBitmap(mImg_Second, c, (mMaxX *1/2), (mMaxY /2),
						s * 6);
				
				try {
					if (mTouchX > 0 && mTouchY > 0) {

						x1 = mTouchX;
						y1 = mTouchY;

					}
				} catch (Exception e) {
					return;
				}
				
				try {
					// Frames ap 1 to 6 show kch, kchb, kchc, kchd, kche, kchf, and ap 7 to 10 show
					// kch to kchd again; each is drawn with its top-left at (x1, y1).
					if (ap == 1) {
						c.drawBitmap(kch, x1, y1, mPaint);
					}

					if (ap == 2) {
						c.drawBitmap(kchb, x1, y1, mPaint);
					}

					if (ap == 3) {
						c.drawBitmap(kchc, x1, y1, mPaint);

					}
					if (ap == 4) {
						c.drawBitmap(kchd, x1, y1, mPaint);
					}

					if (ap == 5) {
						c.drawBitmap(kche, x1, y1, mPaint);
					}
					if (ap == 6) {
						c.drawBitmap(kchf, x1, y1, mPaint);

					}

					if (ap == 7) {
						c.drawBitmap(kch, x1, y1, mPaint);
					}

					if (ap == 8) {
						c.drawBitmap(kchb, x1, y1, mPaint);

					}
					if (ap == 9) {
						c.drawBitmap(kchc, x1, y1, mPaint);
						
					}

					if (ap == 10) {
						c.drawBitmap(kchd, x1, y1, mPaint);
						

					}
					if (ap == 11) {
						c.drawBitmap(kche, x1, y1, mPaint);
					}
					if (ap == 12) {
						c.drawBitmap(kchf, x1, y1, mPaint);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}


				if (mTouchX > 0 && mTouchY > 0) {
					sound.equals("kiss1");
				}
			}

		}

		/**
		 * Passed as the Paint in rotateBitmap; Canvas.drawBitmap accepts null and then draws with
		 * default settings.
		 */
		public Paint paint = null;

		public Random mRand = new Random();
		public Random mRand1 = new Random();

		public Player[] mPlayer = null;

		Bitmap[] mImg_Dis;
		Bitmap[] mImg_ButterFly_1;
		Bitmap[] mImg_ButterFly_2;
		Bitmap[] mImg_ButterFly_3;
		/**
		 * Copies of the surface size from onSurfaceChanged; they centre the clock and bound
		 * gameInit's random positions.
		 */
		int mMaxX;
		int mMaxY;

		BG mFooter[];
		Bitmap mImg_Footer;
		Bitmap mImg_Show[];
		/**
		 * Frame counters advanced once per drawCube call: count 1 to 39, framePhase and bp 0 to 2,
		 * adcount 1 to 8, ap 1 to 10.
		 */
		int resetCount = 0;
		int bp = 0;
		int count = 0;
		int framePhase = 0;
		int adcount = 0;
		int ap = 0;
		Bitmap mImg_Second;
		Bitmap mImg_Minute;
		Bitmap mImg_Hour;
		Bitmap mImg_Clock;
		private float mCenterX;
		private float mCenterY;

		String bg;
		String clocks;
		String kiss;
		String ownkis;
		String ownkis1;
		String ownkis2;
		String ownkis3;
		String sound;
		String Dear;
		Random rand;
		float x1;
		float x2;
		float x3;
		float x4;
		float x5;
		float x6;
		float x7;
		float x8;
		float x9;
		float x10;
		float x11;
		float x12;
		int bp2;

		float y1;
		float y2;
		float y3;
		float y4;
		float y5;
		float y6;
		float y7;
		float y8;
		float y9;
		float y10;
		float y11;
		float y12;
		int sky;
		/**
		 * 0 asks drawTouchPoint's non-Enable branch to rescale icon1 to the surface; set to 1 once
		 * that is done.
		 */
		int move;
		/**
		 * Background image; chosen from n1 to n10 by the set_background preference, or n2 from the
		 * constructor when no value matches.
		 */
		Bitmap icon1;

		int ic1;
		int ic2;
		int ic3;
		int ic4;
		int ic5;
		int ic6;
		int ic7;
		int ic8;
		int ic9;
		int ic10;
		int ic11;
		int ic12;
		int ic13;
		int ic14;
		int ic15;
		int ic16;
		int ic17;
		int ic18;
		int ic19;
		int ic20;
		int ic21;
		int ic22;
		int ic23;
		int ic24;
		int ic25;
		int ic26;
		int ic27;
		int ic28;
		int ic29;
		int ic30;

		Bitmap kch;
		Bitmap kchb;
		Bitmap kchd;
		Bitmap kche;
		Bitmap kchc;
		Bitmap kchf;
		Bitmap kchf1;
		Bitmap kchf2;
		Bitmap kchf3;
		Bitmap kchf4;
		Date dt;
		Bitmap mBmFingerprint2;
		Bitmap mBmFingerprint3;
		Bitmap mBmFingerprint4;
		Bitmap mBmFingerprint5;
		Bitmap mBmFingerprint6;
		Bitmap mBmFingerprint7;

		Bitmap mBmFingerprint71;
		Bitmap mBmFingerprint72;
		Bitmap mBmFingerprint73;
		Bitmap mBmFingerprint74;
		Bitmap mBmFingerprint;
		
		private final Paint mPaint = new Paint();

		/** Creates the players and places the first one, repeating while a random side flag is set. */

		void gameInit() {
			// Fills all 20 slots, but only slot 0 gets positioned below. mMaxX and mMaxY must be
			// above zero, since % and nextInt throw on zero.
			mPlayer = new Player[20];

			for (int x = 0; x < mPlayer.length; x++) {
				mPlayer[x] = new Player();
			}

			int j = 0;
			if (j < mPlayer.length) {
				boolean side;

				// Repeats while the random side flag is true, overwriting slot 0 each pass; for
				// example, true then false gives two passes.
				do {
					side = mRand.nextBoolean();

					// Arguments are x in 0 to mMaxX-1, y in 0 to mMaxY-1, then 1 or 2, then always
					// 1 because nextInt(1) is always 0. img_No below is 0, 1 or 2.
					mPlayer[j].set(Math.abs(mRand.nextInt() % mMaxX),
							Math.abs(mRand.nextInt() % mMaxY),
							mRand.nextInt(2) + 1, mRand.nextInt(1) + 1, side);
					mPlayer[j].img_No = Math.abs(mRand.nextInt() % 3);
					Log.d(" mPlayer[j].img_No..", " mPlayer[j].img_No.."
							+ mPlayer[j].img_No);
					if (mPlayer[j].img_No == 0) {

						// For img_No 0 or 2, x becomes mMaxX and y falls in the lower half: with
						// mMaxY 1001 this is nextInt(500) + 501, giving 501 to 1000. The third and
						// fourth arguments are negated, -1 or -2 and -1.
						mPlayer[j].set(mMaxX, Math.abs(mRand.nextInt(mMaxY
								- (mMaxY - mMaxY / 2))
								+ (mMaxY - mMaxY / 2)),
								-Math.abs(mRand.nextInt(2) + 1),
								-Math.abs(mRand.nextInt(1) + 1), side);

					}

					if (mPlayer[j].img_No == 2) {

						mPlayer[j].set(mMaxX, Math.abs(mRand.nextInt(mMaxY
								- (mMaxY - mMaxY / 2))
								+ (mMaxY - mMaxY / 2)),
								-Math.abs(mRand.nextInt(2) + 1),
								-Math.abs(mRand.nextInt(1) + 1), side);

					}
				} while (side);
			}
		}

		ThreeDLine[] mLines;

		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			// Centre is used by drawCube's translate; x and y are the sizes drawTouchPoint scales
			// icon1 to.
			mCenterX = width / 2.0f;
			mCenterY = height / 2.0f;

			x = width;
			y = height;
			Log.d("this.x ", "this.x..surface " + x);
			Log.d("this.x ", "this.x..surface " + x);
			// Forces the next non-Enable frame to rescale icon1 to the new surface size.
			move = 0;
			try {

				mMaxX = x;
				mMaxY = y;

			
				// Any exception from initClass switches to the fallback, which runs gameInit and
				// then draws one frame right away.
				initClass();
			} catch (Exception e1) {
				try {
					gameInit();
					drawFrame();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
/**
 * Passes y minus the footer bitmap height as the second argument for slots 0 and 1. Slot 0's first
 * argument is 0 (width times j with j 0), and slot 1's is width minus slot 0's x, such as 480 for
 * width 480 and x 0.
 */
void initClass(){
	mFooter = new BG[3];
	int j = 0;
	if (j >= mFooter.length) {
		mFooter[j] = new BG();
	}
	if (j == 0) {
		mFooter[j].set(0-(mImg_Footer.getWidth()*j),
			y-(mImg_Footer.getHeight()), 1);
	}
	j++;
	mFooter[j].set(0-(mFooter[0].x- mImg_Footer.getWidth()), y-(mImg_Footer.getHeight()), 1);
}
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);

		}

		/**
		 * Stops the loop so no callback tries to lock a surface that no longer exists.
		 */
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			mVisible = false;
			mHandler.removeCallbacks(mDrawCube);
		}

		/**
		 * A move sets the touch point; any other action clears it to -1, which drawTouchPoint
		 * treats as no touch, so x1/y1 keep the last point.
		 */
		public void onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				mTouchX = event.getX();
				mTouchY = event.getY();
			} else {
				mTouchX = -1;
				mTouchY = -1;
			}
			super.onTouchEvent(event);
		}

		public void onVisibilityChanged(boolean visible) {
			mVisible = visible;
			// Becoming visible resets move and draws at once, and that draw starts the repost
			// loop; hiding only cancels the pending frame.
			if (visible) {
				move = 0;
				drawFrame();
			} else {
				mHandler.removeCallbacks(mDrawCube);
			}
		}

		public void onCreate(SurfaceHolder surfaceHolder) {

			super.onCreate(surfaceHolder);
			// Without this the engine gets no onTouchEvent calls, and x1/y1 would stay at (150,
			// 150).
			setTouchEventsEnabled(true);
			move = 0;

		}

		public void onDestroy() {
			super.onDestroy();
			mHandler.removeCallbacks(mDrawCube);
			// Releases the listener registered in the constructor so preference changes no longer
			// reach this engine.
			mPrefs.unregisterOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			// Launcher offset, 0 to 1 across home screens; drawn right away so the change shows
			// without waiting for the next scheduled frame.
			mOffset = xOffset;
			drawFrame();
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs,
				String key) {
			// The key is ignored: every change rereads all six values, using the given defaults
			// when an entry is missing.
			final String shape = prefs.getString("cube2_shape", "lipsch1");
			final String background_list = prefs.getString("set_background",
					"back31");
			final String clock_list = prefs.getString("set_clock", "clock31");
			final String pingerlist = prefs.getString("set_sound", "Mute");
			final String set_kiss = prefs.getString("ownkiss", "cube");

			final String DearName = prefs.getString("name", "Darling");

			// bg and sound are replaced only while their current value is non-empty, so once
			// either is set to an empty string it no longer follows the preference. kiss, ownkis
			// and Dear instead take the new value only when it is non-empty.
			if (bg.length() > 0) {
				bg = background_list;
			}
			// clocks is always replaced; a value outside clock31 to clock36 leaves the current
			// face and hand bitmaps as they were.
			clocks = clock_list;

			if (sound.length() > 0) {
				sound = pingerlist;
			}

			if (shape.length() > 0) {
				kiss = shape;

			}

			if (set_kiss.length() > 0) {
				ownkis = set_kiss;
			}

			if (DearName.length() > 0) {
				Dear = DearName;
			}

			// Reset so the next frame rescales whatever icon1 becomes below.
			move = 0;
			try {

				// clock31 to clock36 pick faces c1 to c6; clock34 pairs with hand set 2, clock36
				// with set 8, and the rest with set 3.
				if (clocks.equals("clock31")) {

					mImg_Clock = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.c1);
					mImg_Minute = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.m3);
					mImg_Hour = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.h3);
					mImg_Second = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.s3);

				}

				if (clocks.equals("clock32")) {
					mImg_Clock = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.c2);
					mImg_Minute = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.m3);
					mImg_Hour = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.h3);
					mImg_Second = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.s3);

				}

				if (clocks.equals("clock33")) {
					mImg_Clock = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.c3);
					mImg_Minute = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.m3);
					mImg_Hour = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.h3);
					mImg_Second = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.s3);

				}

				if (clocks.equals("clock34")) {
					mImg_Clock = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.c4);

					mImg_Minute = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.m2);
					mImg_Hour = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.h2);
					mImg_Second = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.s2);

				}

				if (clocks.equals("clock35")) {
					mImg_Clock = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.c5);
					mImg_Minute = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.m3);
					mImg_Hour = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.h3);
					mImg_Second = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.s3);

				}

				if (clocks.equals("clock36")) {
					mImg_Clock = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.c6);
					mImg_Minute = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.m8);
					mImg_Hour = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.h8);
					mImg_Second = BitmapFactory.decodeResource(
							SunWallpaperService.this.getResources(),
							R.drawable.s8);

				}

				// Catches IllegalArgumentException, including NumberFormatException from
				// readModel's parsing; other failures reach the outer handler.
				try {

					if (bg.length() > 0) {
						// bg31 to bg39 and bg310 select n1 to n10; the stored default back31
						// matches none, so icon1 keeps its earlier bitmap. Scaling to its own
						// width and height keeps the size unchanged.
						if (bg.equals("bg31")) {
							icon1 = BitmapFactory.decodeResource(
									SunWallpaperService.this.getResources(),
									R.drawable.n1);
							Log.d("x....", "this.x...1" + (x * 4 / 4));
							Log.d("y....", "this.y...1" + (y * 4 / 4));
							 icon1 = Bitmap.createScaledBitmap(icon1,
							 icon1.getWidth(), icon1.getHeight(),
							 true);

						}

						if (bg.equals("bg32")) {
							icon1 = BitmapFactory.decodeResource(
									SunWallpaperService.this.getResources(),
									R.drawable.n2);
							icon1 = Bitmap.createScaledBitmap(icon1,
									icon1.getWidth(),
									icon1.getHeight(), true);
						}

						if (bg.equals("bg33")) {
							icon1 = BitmapFactory.decodeResource(
									SunWallpaperService.this.getResources(),
									R.drawable.n3);
							icon1 = Bitmap.createScaledBitmap(icon1,
									icon1.getWidth(),
									icon1.getHeight(), true);
						}

						if (bg.equals("bg34")) {
							icon1 = BitmapFactory.decodeResource(
									SunWallpaperService.this.getResources(),
									R.drawable.n4);
							icon1 = Bitmap.createScaledBitmap(icon1,
									icon1.getWidth(),
									icon1.getHeight(), true);
						}

						if (bg.equals("bg35")) {
							icon1 = BitmapFactory.decodeResource(
									SunWallpaperService.this.getResources(),
									R.drawable.n5);
							icon1 = Bitmap.createScaledBitmap(icon1,
									icon1.getWidth(),
									icon1.getHeight(), true);
						}
						if (bg.equals("bg36")) {
							icon1 = BitmapFactory.decodeResource(
									SunWallpaperService.this.getResources(),
									R.drawable.n6);
							icon1 = Bitmap.createScaledBitmap(icon1,
									icon1.getWidth(),
									icon1.getHeight(), true);
						}

						if (bg.equals("bg37")) {
							icon1 = BitmapFactory.decodeResource(
									SunWallpaperService.this.getResources(),
									R.drawable.n7);
							icon1 = Bitmap.createScaledBitmap(icon1,
									icon1.getWidth(),
									icon1.getHeight(), true);
						}

						if (bg.equals("bg38")) {
							icon1 = BitmapFactory.decodeResource(
									SunWallpaperService.this.getResources(),
									R.drawable.n8);
							icon1 = Bitmap.createScaledBitmap(icon1,
									icon1.getWidth(),
									icon1.getHeight(), true);
						}

						if (bg.equals("bg39")) {
							icon1 = BitmapFactory.decodeResource(
									SunWallpaperService.this.getResources(),
									R.drawable.n9);
							icon1 = Bitmap.createScaledBitmap(icon1,
									icon1.getWidth(),
									icon1.getHeight(), true);
						}

						if (bg.equals("bg310")) {
							icon1 = BitmapFactory.decodeResource(
									SunWallpaperService.this.getResources(),
									R.drawable.n10);
							icon1 = Bitmap.createScaledBitmap(icon1,
									icon1.getWidth(),
									icon1.getHeight(), true);
						}

						bg.equals("random");

					}

					// Rebuilds the point and line arrays from the cube resources on every
					// preference change.
					readModel("cube");
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();

			}

		}
private void readModel(String model){
	// getIdentifier returns 0 when no such array exists, and getStringArray then throws
	// Resources.NotFoundException, caught by onSharedPreferenceChanged's outer handler.
	int pointsId = getResources().getIdentifier(model+"points", "array", getPackageName());
	
	int linesId = getResources().getIdentifier(model+"lines", "array", getPackageName());
	
	String[] pointsStr = getResources().getStringArray(pointsId);
	mOriginalPoints = new ThreeDPoint[pointsStr.length];
	// mOriginalPoints is assigned before the lines are parsed, so a line parsing failure still
	// leaves it sized but with null entries.
	mRotatedPoints = new ThreeDPoint[mOriginalPoints.length];
	
	int i = 0;
	String[] linesStr = null;
	int lineCount = 0;
	linesStr = getResources().getStringArray(linesId);
	lineCount = linesStr.length;
	mLines = new ThreeDLine[lineCount];
	
	// Each line entry is two point indices split on a single space: 0 1 gives startPoint 0 and
	// endPoint 1; fewer than two fields throws ArrayIndexOutOfBoundsException.
	for (int l = 0; l < lineCount; l++) {
		mLines[l] = new ThreeDLine();
		String[] r = linesStr[l].split(" ");
		mLines[l].startPoint = Integer.valueOf(r[0]);
		mLines[l].endPoint = Integer.valueOf(r[1]);
	}
	
	// Each point entry holds three floats split on a single space, such as 1 -1 1 for x 1, y -1, z
	// 1.
	for (; i < pointsStr.length; i++) {
		mOriginalPoints[i] = new ThreeDPoint();
		mRotatedPoints[i] = new ThreeDPoint();		

		String[] r = pointsStr[i].split(" ");
		mOriginalPoints[i].x = Float.valueOf(r[0]);
		mOriginalPoints[i].y = Float.valueOf(r[1]);
		mOriginalPoints[i].z = Float.valueOf(r[2]);
	}
}

		/**
		 * Draws bmp rotated by degrees about its own centre, with that centre at (x, y);
		 * the matrix is reset after drawing so each call starts from identity.
		 */
		void rotateBitmap(Bitmap bmp, Canvas canvas, float x, float y,
				int degrees) {

			// post* calls apply in call order: centre to origin, rotate, then move to (x, y).
			// Integer division drops the odd pixel, so width 101 shifts by -50.
			matrixc.postTranslate(-bmp.getWidth() / 2, -bmp.getHeight() / 2);

			matrixc.postRotate(degrees);

			matrixc.postTranslate(x, y);

			canvas.drawBitmap(bmp, matrixc, paint); // Draw the image on
													// the rotated matrix

			matrixc.reset();

		}
	}

	/**
	 * Plain holder for one model point, filled by readModel.
	 */
	static class ThreeDPoint {
		float x, y, z;
	}
	
	/**
	 * Holds two indices into the point array, filled by readModel.
	 */
	static class ThreeDLine {
		int startPoint, endPoint;
	}
}
