/*
 * Renders the app as a phone would start it: it resolves the manifest's launcher activity, brings
 * it up with Robolectric and draws its window into a bitmap. It then creates SunWallpaperService,
 * attaches an engine to a 480 by 800 BitmapSurfaceHolder and draws one frame. Each picture goes to
 * a PNG under target/.
 */
package com.nordezo.valentines.clock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the phone would, with Robolectric as the host: the launcher activity that
 * the manifest names, then the live wallpaper on a phone-sized surface. Writes both screens to
 * PNGs under target/ and prints their paths. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry, so this follows the manifest
		// rather than a fixed activity class.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs create, start and resume, so the decor view is laid out and has the size the
		// bitmap below takes.
		View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		write(shot, "start-page.png");

		SunWallpaperService service = Robolectric.setupService(SunWallpaperService.class);
		final BitmapSurfaceHolder surface = new BitmapSurfaceHolder(480, 800);
		// The engine is an inner class, so it needs the service instance. Overriding
		// getSurfaceHolder makes every draw go to the bitmap surface.
		SunWallpaperService.CubeEngine engine = service.new CubeEngine() {
			@Override
			public SurfaceHolder getSurfaceHolder() {
				return surface;
			}
		};
		surface.attach(engine);
		// One explicit frame, so the file holds a complete drawing made after attach.
		engine.drawFrame();
		write(surface.bitmap, "wallpaper.png");
	}

	private static void write(Bitmap bitmap, String name) throws Exception {
		// The absolute path makes the printed line usable from anywhere. The target directory must
		// already exist, or FileOutputStream throws.
		File file = new File("target", name).getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so Android ignores the quality argument.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(file);
	}
}
