package com.pelvirex.android_make_cake.arch;

import org.andengine.entity.scene.Scene;

/**
 * A scene that SceneManager loads, shows, hides and unloads.
 */
public abstract class ManagedScene extends Scene {

	/**
	 * Returns a scene to show while this one loads, or null for none.
	 */
	public abstract Scene onLoadingScreenLoadAndShown();

	public abstract void onLoadingScreenUnloadAndHidden();

	public abstract void onLoadScene();

	public abstract void onShowScene();

	public abstract void onHideScene();

	public abstract void onUnloadScene();
}
