package com.pelvirex.android_make_cake.arch;

import org.andengine.entity.scene.Scene;

/**
 * Switches the engine from one ManagedScene to the next.
 */
public class SceneManager {
	private static final SceneManager INSTANCE = new SceneManager();

	private ManagedScene mCurrentScene;

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Hides and unloads the current scene first, so its textures are freed before the new scene
	 * loads its own; then loads the new one behind its loading screen, if it has one, sets it on
	 * the engine and shows it.
	 */
	public void showScene(final ManagedScene pManagedScene) {
		if (mCurrentScene != null) {
			mCurrentScene.onHideScene();
			mCurrentScene.onUnloadScene();
		}
		final Scene loadingScreen = pManagedScene.onLoadingScreenLoadAndShown();
		if (loadingScreen != null) {
			ResourceManager.getInstance().engine.setScene(loadingScreen);
		}
		pManagedScene.onLoadScene();
		ResourceManager.getInstance().engine.setScene(pManagedScene);
		if (loadingScreen != null) {
			pManagedScene.onLoadingScreenUnloadAndHidden();
		}
		pManagedScene.onShowScene();
		mCurrentScene = pManagedScene;
	}
}
