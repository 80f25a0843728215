package com.pelvirex.android_make_cake.utility;

import android.app.Activity;

import com.google.android.gms.analytics.Tracker;
import com.pelvirex.android_make_cake.arch.ResourceManager;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture;

/**
 * Maps the 800 x 480 design onto the camera, and holds the helpers the scenes share.
 */
public class Utility {
	private static final float DESIGN_WIDTH = 800, DESIGN_HEIGHT = 480;
	private static final Utility INSTANCE = new Utility();

	private final Tracker tracker = new Tracker();

	public static Utility getInstance() {
		return INSTANCE;
	}

	// A design x, such as 400 of 800, on a camera of the given width.
	public float getX(float x, float cameraWidth) {
		return x * cameraWidth / DESIGN_WIDTH;
	}

	public float getY(float y, float cameraHeight) {
		return y * cameraHeight / DESIGN_HEIGHT;
	}

	// Scales a sprite's design size onto the camera.
	public void setHeightAndWidth(Sprite sprite) {
		sprite.setSize(getX(sprite.getWidth(), ResourceManager.getInstance().cameraWidth),
				getY(sprite.getHeight(), ResourceManager.getInstance().cameraHeight));
	}

	// An endless pulse: up to 1.1 times the size and back, duration seconds each way.
	public IEntityModifier zoomInOutModifier(float duration) {
		return new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(duration, 1f, 1.1f),
				new ScaleModifier(duration, 1.1f, 1f)));
	}

	public void generateGAScreenView(String screenName) {
		tracker.setScreenName(screenName);
		tracker.send(Collections.singletonMap("&t", "screenview"));
	}

	public void generateGAEvent(String category, String action, String label, Long value) {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("&t", "event");
		hit.put("&ec", category);
		hit.put("&ea", action);
		hit.put("&el", label);
		if (value != null) {
			hit.put("&ev", value.toString());
		}
		tracker.send(hit);
	}

	// Forgets the round's choices, so the next round starts from none.
	public void clearAll() {
		ResourceManager.getInstance().flavourSelected = 0;
		ResourceManager.getInstance().mouldSelected = 0;
		ResourceManager.getInstance().icingSelected = 0;
		ResourceManager.getInstance().bgSelected = 0;
	}

	// Captures the scene into "<name>.png" in the app's files folder and calls back when written.
	public static void save(Scene scene, Activity activity, int width, int height,
			ScreenCapture.IScreenCaptureCallback callback, String name) {
		ScreenCapture screenCapture = new ScreenCapture();
		scene.attachChild(screenCapture);
		screenCapture.capture(width, height, new File(activity.getFilesDir(), name + ".png").getAbsolutePath(), callback);
	}
}
