/*
 * Builds a screen where three closed window sprites cover three mould sprites, with a cook and a
 * message drawn on top. onLoadScene creates and layers all sprites, and onShowScene starts a
 * 3-second timer. When the timer fires, it hides the cook and message and registers the six touch
 * areas. Tapping a window moves it off-screen and shows an open-window sprite. Tapping a mould
 * stores 1, 2 or 3 in ResourceManager.mouldSelected and switches to a new Scene4. The touch
 * handlers read sprite fields set in onLoadScene, so onLoadScene must run before any touch or
 * timer callback.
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
import org.andengine.input.touch.TouchEvent;

public class SelectShapeScene extends ManagedScene {
	/**
	 * Created eagerly when the class loads; getInstance always returns this one object.
	 */
	private static final SelectShapeScene INSTANCE = new SelectShapeScene();

	/**
	 * All of these are assigned only in onLoadScene and stay null until it runs.
	 */
	private Sprite bgSprite, openWindow1, openWindow2, openWindow3, window1,
			window2, window3, cook, mould1, msg, mould2;
	private Sprite mould3;

	public static SelectShapeScene getInstance() {
		return INSTANCE;
	}

	public SelectShapeScene() {
		super();
		// With these bindings, an area that got ACTION_DOWN keeps receiving the move and up events
		// of the same gesture.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	@Override
	public Scene onLoadingScreenLoadAndShown() {
		// Returning null means this scene supplies no loading screen of its own.
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {

	}

	@Override
	public void onLoadScene() {
		// Must run first, because every sprite below takes its texture region from
		// mMouldSelectSceneTexturePackTextureRegionLibrary.
		ResourceManager.getInstance().loadSelectMouldScene();
		bgSprite = new Sprite(0, 0,
				ResourceManager.getInstance().mMouldSelectSceneTexturePackTextureRegionLibrary
						.get(0),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(bgSprite);
		
		cook = new Sprite(0, 0,
				ResourceManager.getInstance().mMouldSelectSceneTexturePackTextureRegionLibrary
						.get(1),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(cook);
		// Puts the cook's right edge at the camera's right edge, e.g. cameraWidth 800 and width
		// 200 give x 600.
		cook.setX(ResourceManager.getInstance().cameraWidth-cook.getWidth());
		cook.setY(Utility.getInstance().getY(100, ResourceManager.getInstance().cameraHeight));
		
		msg = new Sprite(0, 0,
				ResourceManager.getInstance().mMouldSelectSceneTexturePackTextureRegionLibrary
						.get(2),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(msg);
		msg.setX(Utility.getInstance().getX(200, ResourceManager.getInstance().cameraWidth));
		msg.setY(Utility.getInstance().getY(50, ResourceManager.getInstance().cameraHeight));
		
		
		// Each window's position comes from Utility using a design value and the camera size, and
		// its texture is region 8, 9 or 10.
		window1 = new Sprite(
				Utility.getInstance().getX(295,
						ResourceManager.getInstance().cameraWidth),
				Utility.getInstance().getY(55,
						ResourceManager.getInstance().cameraHeight),
				ResourceManager.getInstance().mMouldSelectSceneTexturePackTextureRegionLibrary
						.get(8),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager()) {
			@Override
			public void onDetached() {
				// Removing the touch area on detach stops a sprite that is no longer in the scene
				// from still taking touches.
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Only ACTION_UP acts, so the sound and move happen once per tap, on release.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ResourceManager.getInstance().buttonSound.play();
					// Setting x to cameraWidth pushes the window's left edge to the right edge of
					// the camera, so it leaves view but stays attached and registered.
					this.setX(ResourceManager.getInstance().cameraWidth);
					// window1 reveals openWindow2, while window2 further down reveals openWindow1.
					openWindow2.setVisible(true);

				}
				// Returning true for every action marks the event as handled, including
				// ACTION_DOWN and ACTION_MOVE, which do nothing here.
				return true;

			}
		};
		Utility.getInstance().setHeightAndWidth(window1);
		// The region is deep-copied so each of the three open-window sprites holds its own copy of
		// region 4 rather than sharing one object.
		openWindow1 = new Sprite(
				Utility.getInstance().getX(-90,
						ResourceManager.getInstance().cameraWidth),
				Utility.getInstance().getY(10,
						ResourceManager.getInstance().cameraHeight),
				ResourceManager.getInstance().mMouldSelectSceneTexturePackTextureRegionLibrary
						.get(4).deepCopy(),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(openWindow1);
		// Starts hidden and is shown only by a window tap.
		openWindow1.setVisible(false);
		window2 = new Sprite(
				Utility.getInstance().getX(45,
						ResourceManager.getInstance().cameraWidth),
				Utility.getInstance().getY(55,
						ResourceManager.getInstance().cameraHeight),
				ResourceManager.getInstance().mMouldSelectSceneTexturePackTextureRegionLibrary
						.get(9),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager()) {
			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ResourceManager.getInstance().buttonSound.play();
					this.setX(ResourceManager.getInstance().cameraWidth);
					openWindow1.setVisible(true);
				}
				return true;
			}
		};
		Utility.getInstance().setHeightAndWidth(window2);
		openWindow2 = new Sprite(
				Utility.getInstance().getX(150,
						ResourceManager.getInstance().cameraWidth),
				Utility.getInstance().getY(10,
						ResourceManager.getInstance().cameraHeight),
				ResourceManager.getInstance().mMouldSelectSceneTexturePackTextureRegionLibrary
						.get(4).deepCopy(),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(openWindow2);
		openWindow2.setVisible(false);
		window3 = new Sprite(
				Utility.getInstance().getX(525,
						ResourceManager.getInstance().cameraWidth),
				Utility.getInstance().getY(50,
						ResourceManager.getInstance().cameraHeight),
				ResourceManager.getInstance().mMouldSelectSceneTexturePackTextureRegionLibrary
						.get(10),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager()) {
			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ResourceManager.getInstance().buttonSound.play();
					this.setX(ResourceManager.getInstance().cameraWidth);
					openWindow3.setVisible(true);
				}
				return true;
			}
		};
		Utility.getInstance().setHeightAndWidth(window3);
		openWindow3 = new Sprite(
				Utility.getInstance().getX(380,
						ResourceManager.getInstance().cameraWidth),
				Utility.getInstance().getY(10,
						ResourceManager.getInstance().cameraHeight),
				ResourceManager.getInstance().mMouldSelectSceneTexturePackTextureRegionLibrary
						.get(4).deepCopy(),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(openWindow3);
		openWindow3.setVisible(false);

		// The moulds sit at the same Utility-derived y value of 80 and differ only in x and
		// texture region (5, 6 or 7).
		mould1 = new Sprite(
				Utility.getInstance().getX(80,
						ResourceManager.getInstance().cameraWidth),
				Utility.getInstance().getY(80,
						ResourceManager.getInstance().cameraHeight),
				ResourceManager.getInstance().mMouldSelectSceneTexturePackTextureRegionLibrary
						.get(5),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager()) {
			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ResourceManager.getInstance().buttonSound.play();
					// Stored on the shared ResourceManager before the switch so the next scene can
					// read which mould was chosen.
					ResourceManager.getInstance().mouldSelected = 1;
					// A new Scene4 is built on every tap instead of reusing an instance.
					SceneManager.getInstance().showScene(new Scene4());

				}
				return true;
			}
		};
		Utility.getInstance().setHeightAndWidth(mould1);
		mould2 = new Sprite(
				Utility.getInstance().getX(320,
						ResourceManager.getInstance().cameraWidth),
				Utility.getInstance().getY(80,
						ResourceManager.getInstance().cameraHeight),
				ResourceManager.getInstance().mMouldSelectSceneTexturePackTextureRegionLibrary
						.get(6),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager()) {
			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ResourceManager.getInstance().buttonSound.play();
					ResourceManager.getInstance().mouldSelected = 2;
					SceneManager.getInstance().showScene(new Scene4());

				}
				return true;
			}
		};
		Utility.getInstance().setHeightAndWidth(mould2);
		mould3 = new Sprite(
				Utility.getInstance().getX(540,
						ResourceManager.getInstance().cameraWidth),
				Utility.getInstance().getY(80,
						ResourceManager.getInstance().cameraHeight),
				ResourceManager.getInstance().mMouldSelectSceneTexturePackTextureRegionLibrary
						.get(7),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager()) {
			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ResourceManager.getInstance().buttonSound.play();
					ResourceManager.getInstance().mouldSelected = 3;
					SceneManager.getInstance().showScene(new Scene4());

				}
				return true;
			}
		};
		Utility.getInstance().setHeightAndWidth(mould3);

		// Attach order sets draw order: background first, then moulds, then windows over them,
		// then cook and msg on top of everything.
		this.attachChild(bgSprite);

		this.attachChild(mould1);
		this.attachChild(mould2);
		this.attachChild(mould3);

		this.attachChild(window1);
		// Each open-window sprite is attached right after a window, so it draws above that window.
		this.attachChild(openWindow1);
		this.attachChild(window2);
		this.attachChild(openWindow2);
		this.attachChild(window3);
		this.attachChild(openWindow3);
		attachChild(cook);
		attachChild(msg);

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onShowScene() {
		// Touch areas become active only after the intro message has been shown
		registerUpdateHandler(new TimerHandler(3, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Touches are enabled only here; until the timer fires, none of the six sprites
				// respond.
				registerTouchAreas();
				// Hiding the cook and message uncovers the windows and moulds they overlapped.
				cook.setVisible(false);
				msg.setVisible(false);
			}
		}));

	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {
		// Frees the textures from loadSelectMouldScene, so onLoadScene must run again before these
		// sprites are used.
		ResourceManager.getInstance().unloadSelectMouldScene();
	}

	/**
	 * Registers all six interactive sprites. cook, msg and the open-window sprites are never
	 * registered, so they never receive touches.
	 */
	public void registerTouchAreas() {
		registerTouchArea(window1);
		registerTouchArea(window2);
		registerTouchArea(window3);
		registerTouchArea(mould1);
		registerTouchArea(mould2);
		registerTouchArea(mould3);
	}

}
