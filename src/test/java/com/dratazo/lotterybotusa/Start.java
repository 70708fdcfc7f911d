/*
 * Renders the app's first screen once and dumps it two ways: every visible non-empty text to
 * standard output, then a PNG of the window. The latest dialog, if it is still showing, is printed
 * after the screen and drawn centred on the same bitmap, so both appear together as a user would
 * see them.
 */
package com.dratazo.lotterybotusa;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratazo.lotterybotusa.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the host's part only. It runs the app in Robolectric (the manifest's Application, then
 * MainActivity), prints the text the screen shows and writes target/start.png. Run it with
 * mvn test -Dtest=Start; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs posted main-thread work, such as showing a dialog, before the screen is read.
		ShadowLooper.idleMainLooper();
		View screen = activity.getWindow().getDecorView();
		print(screen);
		Dialog dialog = ShadowDialog.getLatestDialog();
		View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
		if (dialogView != null) {
			print(dialogView);
		}
		// The bitmap takes the decor view's laid-out size, and native graphics mode makes draw
		// produce real pixels in it.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		if (dialogView != null) {
			// Offsets by half the size difference to centre the dialog; for example, a screen 480
			// wide and a dialog 400 wide give an x shift of 40.
			canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
			dialogView.draw(canvas);
		}
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	private static void print(View view) {
		// A view that is not visible hides its whole subtree, so its children are skipped as well.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
