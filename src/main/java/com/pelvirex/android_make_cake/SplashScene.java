/*
 * Displays a full-screen background from the splash texture pack and, 3 seconds after loading,
 * switches to a new MainMenu. Resources are loaded in onLoadScene and released in onUnloadScene.
 */
package com.pelvirex.android_make_cake;

import com.pelvirex.android_make_cake.arch.ManagedScene;
import com.pelvirex.android_make_cake.arch.ResourceManager;
import com.pelvirex.android_make_cake.arch.SceneManager;
import com.pelvirex.android_make_cake.utility.Utility;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class SplashScene extends ManagedScene {
	private static final SplashScene INSTANCE = new SplashScene();

	private Sprite bgSprite;

	public static SplashScene getInstance() {
		return INSTANCE;
	}

	public SplashScene() {
		super();
		// As in the other scenes, these bindings tie the following events of a gesture to the area
		// that received ACTION_DOWN.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	@Override
	public Scene onLoadingScreenLoadAndShown() {
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onLoadScene() {
		// Must come before the sprite is built, since the sprite uses region 0 of the splash
		// library.
		ResourceManager.getInstance().loadSplashResources();
		bgSprite = new Sprite(0, 0,
				ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary
						.get(0),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(bgSprite);
		this.attachChild(bgSprite);
		// The timer is registered at load time, not in onShowScene, so the 3 seconds count from
		// when loading finishes.
		registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Each time the timer fires, a fresh MainMenu is built.
				SceneManager.getInstance().showScene(new MainMenu());

			}
		}));
	}

	@Override
	public void onShowScene() {

	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {
		// Releases what loadSplashResources loaded, so bgSprite's texture cannot be used after
		// this.
		ResourceManager.getInstance().unloadSplashResources();

	}

}
