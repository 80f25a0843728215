/*
 * Each line is split into a command and its numbers and turned into key or touch events, then the
 * main looper is idled so that posted work, such as runOnUiThread bodies, runs before the next
 * line. Touches and Back go to the newest showing dialog, else to the activity. Queries walk the
 * engine's current scene tree depth-first, matching sprites by their texture region's source.
 */
package com.pelvirex.android_make_cake;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Does the phone's part for the start command and the tests: launches the manifest's launcher
 * activity, runs the main looper's clock, sends touches as MotionEvents to the top window and
 * the Back key to the activity.
 */
public class Phone {
	public final GameActivity activity;
	private long downTime;

	/**
	 * Takes the launcher from the package's launch Intent, so the phone starts what the manifest
	 * names; setup() brings it to resumed, and the cast fails if the launcher is not a
	 * GameActivity.
	 */
	public Phone() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		activity = (GameActivity) Robolectric.buildActivity(launcher, launch).setup().get();
	}

	/** Plays typed lines: wait S, tap X Y, drag X1 Y1 X2 Y2 or back. */
	public void play(String... lines) {
		for (String line : lines) {
			play(line);
		}
	}

	private void play(String line) {
		// A line with too few numbers throws ArrayIndexOutOfBoundsException, a bad number
		// NumberFormatException.
		String[] word = line.trim().split("\\s+");
		switch (word[0]) {
		case "wait":
			// Seconds become rounded milliseconds, so wait 3.1 advances the clock 3100 ms and runs
			// every task due by then.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(Double.parseDouble(word[1]) * 1000)));
			break;
		case "tap":
			tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
			break;
		case "drag":
			drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]), Float.parseFloat(word[4]));
			break;
		case "back":
			Dialog dialog = topDialog();
			// Back is a down then an up key event, as a real key press gives.
			for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
				if (dialog != null) {
					dialog.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
				} else {
					activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
				}
			}
			break;
		default:
			throw new IllegalArgumentException("Unknown line: " + line);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Down, one move per pixel of the way, then up. */
	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// The longer axis sets the count: drag 400 120 520 120 gives 120 moves of 1 pixel along x;
		// equal ends give 0 moves, so only down and up are sent.
		int steps = (int) Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	private void touch(int action, float x, float y) {
		// Every event of one gesture carries the time of its ACTION_DOWN, as MotionEvent expects.
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		Dialog dialog = topDialog();
		if (dialog != null) {
			dialog.dispatchTouchEvent(event);
		} else {
			activity.dispatchTouchEvent(event);
		}
		// obtain takes the event from a pool, so it is recycled once dispatched.
		event.recycle();
	}

	/** The dialog on top of the activity, or null when none shows. */
	public static Dialog topDialog() {
		// Dismissed dialogs stay in this list, so it is walked from the newest back and the first
		// still showing wins.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	/** The first attached sprite, in draw order, that shows the image. */
	public Sprite sprite(String image) {
		return sprite(scene(), image);
	}

	private static Sprite sprite(Entity parent, String image) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			Entity entity = parent.getChildByIndex(i);
			// A matching sprite is returned before its own children are searched.
			if (entity instanceof Sprite && image.equals(((Sprite) entity).getTextureRegion().getSource())) {
				return (Sprite) entity;
			}
			Sprite child = sprite(entity, image);
			if (child != null) {
				return child;
			}
		}
		return null;
	}

	public Scene scene() {
		return activity.getEngine().getScene();
	}

	/** The current scene's class and, in draw order, each attached entity. */
	public String describe() {
		StringBuilder text = new StringBuilder("scene: " + scene().getClass().getSimpleName() + "\n");
		describe(scene(), "  ", text);
		return text.toString();
	}

	private static void describe(Entity parent, String indent, StringBuilder text) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			Entity entity = parent.getChildByIndex(i);
			String image = entity instanceof Sprite ? ((Sprite) entity).getTextureRegion().getSource() : entity.getClass().getSimpleName();
			// Only rectangular shapes get a size; Locale.ROOT keeps the decimal point a dot
			// whatever the default locale.
			String size = entity instanceof RectangularShape
					? String.format(Locale.ROOT, " w=%.1f h=%.1f", ((RectangularShape) entity).getWidth(), ((RectangularShape) entity).getHeight()) : "";
			text.append(String.format(Locale.ROOT, "%s%s x=%.1f y=%.1f%s alpha=%.2f visible=%s%n", indent, image, entity.getX(), entity.getY(), size,
					entity.getAlpha(), entity.isVisible()));
			describe(entity, indent + "  ", text);
		}
	}
}
