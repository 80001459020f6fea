/*
 * Backs every canvas with one in-memory ARGB bitmap, so tests can read back what a CubeEngine
 * drew. attach replays the system's create, size and visibility callbacks on an engine, and
 * lockCanvas counts each frame. All the other SurfaceHolder methods do nothing or give fixed
 * answers.
 */
package com.nordezo.valentines.clock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * Stands for the system's wallpaper surface, which Robolectric does not attach to an engine:
 * lockCanvas draws into a phone-sized Bitmap, and each lock is counted as a frame.
 */
class BitmapSurfaceHolder implements SurfaceHolder {

	final Bitmap bitmap;
	int frames;

	BitmapSurfaceHolder(int width, int height) {
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	/** Hands the surface to the engine as the system does, which draws and schedules frames. */
	void attach(SunWallpaperService.CubeEngine engine) {
		// The calls follow the system's order: the engine is created before it gets a surface, and
		// it becomes visible only after it has been told the size, which is the bitmap's own.
		engine.onCreate(this);
		engine.onSurfaceCreated(this);
		engine.onSurfaceChanged(this, android.graphics.PixelFormat.RGBA_8888, bitmap.getWidth(),
				bitmap.getHeight());
		engine.onVisibilityChanged(true);
	}

	@Override
	public Canvas lockCanvas() {
		// Every lock counts as one frame, including locks through lockCanvas(Rect); tests compare
		// this counter before and after letting the looper run.
		frames++;
		// Each lock gets a new Canvas over the same bitmap, and nothing clears it, so a frame
		// draws over the pixels of the one before.
		return new Canvas(bitmap);
	}

	@Override
	public Canvas lockCanvas(Rect dirty) {
		return lockCanvas();
	}

	/**
	 * Posting does nothing, because drawing has already gone straight into the bitmap.
	 */
	@Override
	public void unlockCanvasAndPost(Canvas canvas) {
	}

	@Override
	public Rect getSurfaceFrame() {
		return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	@Override
	public void addCallback(Callback callback) {
	}

	@Override
	public void removeCallback(Callback callback) {
	}

	@Override
	public boolean isCreating() {
		return false;
	}

	@Override
	public void setType(int type) {
	}

	@Override
	public void setFixedSize(int width, int height) {
	}

	@Override
	public void setSizeFromLayout() {
	}

	@Override
	public void setFormat(int format) {
	}

	@Override
	public void setKeepScreenOn(boolean screenOn) {
	}

	@Override
	public Surface getSurface() {
		return null;
	}
}
