/*
 * Runs the baking step. On load it shows a Chartboost interstitial if one is cached, and otherwise
 * asks the activity to show its own. After a three-second intro the cook and message hide, the
 * oven door fades out while the second oven image fades in, and then the third oven image fades in
 * over ten seconds. When that chain ends, the oven images are reset and the next button moves into
 * view; releasing it opens Scene6. onLoadScene must run before onShowScene, because the timer
 * callbacks use the sprite fields it fills.
 */
package com.pelvirex.android_make_cake;

import com.chartboost.sdk.Chartboost;
import com.pelvirex.android_make_cake.arch.ManagedScene;
import com.pelvirex.android_make_cake.arch.ResourceManager;
import com.pelvirex.android_make_cake.arch.SceneManager;
import com.pelvirex.android_make_cake.utility.AppConsts;
import com.pelvirex.android_make_cake.utility.Utility;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class Scene5 extends ManagedScene {

	private final static Scene5 INSTANCE = new Scene5();
	private Sprite bgSprite;
	private Sprite oven1;
	private Sprite oven2;
	private Sprite oven3;
	private Sprite ovenDoor;
	private Sprite cook;
	private Sprite msg;
	private Sprite flavour;
	private Sprite next;
	
	public static Scene5 getInstance() {
		return INSTANCE;
	}
	
	public Scene5() {
		// These bindings send a gesture's later events to the area that got ACTION_DOWN, so the
		// ACTION_UP check in next reaches the button that was pressed.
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

	@Override
	public void onLoadScene() {
		
		ResourceManager.getInstance().loadScene5();
		
		// Both the availability check and the show use the same MAIN_MENU location key.
		if(Chartboost.hasInterstitial(AppConsts.MAIN_MENU)) {
			Chartboost.showInterstitial(AppConsts.MAIN_MENU);
		} else {
			ResourceManager.getInstance().activity.displayInterstitial();
		}
		
		bgSprite = new Sprite(0, 0, ResourceManager.getInstance().mScene5TexturePackTextureRegionLibrary.get(7), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(bgSprite);
		
		cook = new Sprite(0, 0, ResourceManager.getInstance().mScene5TexturePackTextureRegionLibrary.get(0), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(cook);
		cook.setX(ResourceManager.getInstance().cameraWidth - cook.getWidth());
		cook.setY(Utility.getInstance().getY(100, ResourceManager.getInstance().cameraHeight));		
		
		msg = new Sprite(0, 0, ResourceManager.getInstance().mScene5TexturePackTextureRegionLibrary.get(1), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(msg);
		msg.setX(Utility.getInstance().getX(150, ResourceManager.getInstance().cameraWidth));
		msg.setY(Utility.getInstance().getY(50, ResourceManager.getInstance().cameraHeight));
		
		oven1 = new Sprite(0, 0, ResourceManager.getInstance().mScene5TexturePackTextureRegionLibrary.get(3), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(oven1);
		oven1.setX((ResourceManager.getInstance().cameraWidth / 2f) - oven1.getWidth()/2f);
		oven1.setY(Utility.getInstance().getY(0, ResourceManager.getInstance().cameraHeight));
		
		ovenDoor = new Sprite(0, 0, ResourceManager.getInstance().mScene5TexturePackTextureRegionLibrary.get(6), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(ovenDoor);
		// ovenDoor is a child of oven1, so this x is measured from the oven's left edge; its y
		// stays 0, the oven's top.
		ovenDoor.setX(Utility.getInstance().getX(-115, ResourceManager.getInstance().cameraWidth));
		
		oven2 = new Sprite(0, 0, ResourceManager.getInstance().mScene5TexturePackTextureRegionLibrary.get(4), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(oven2);
		// oven2 and oven3 start fully transparent and share oven1's x so they overlay the oven
		// once faded in. Their y comes from getY(50) rather than oven1's getY(0).
		oven2.setAlpha(0f);
		oven2.setX(oven1.getX());
		oven2.setY(Utility.getInstance().getY(50, ResourceManager.getInstance().cameraHeight));
		
		oven3 = new Sprite(0, 0, ResourceManager.getInstance().mScene5TexturePackTextureRegionLibrary.get(5), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(oven3);
		oven3.setAlpha(0f);
		oven3.setX(oven1.getX());
		oven3.setY(Utility.getInstance().getY(50, ResourceManager.getInstance().cameraHeight));
		
		flavour = new Sprite(0, 0, ResourceManager.getInstance().shapeAndFlavourRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(flavour);
		flavour.setX(Utility.getInstance().getX(220, ResourceManager.getInstance().cameraWidth));
		flavour.setY(Utility.getInstance().getY(200, ResourceManager.getInstance().cameraHeight));
		// A scale centre is set, but this scene never changes the flavour's scale, so it shows at
		// full size.
		flavour.setScaleCenter(flavour.getWidth() / 2, flavour.getHeight() / 2);
		
		// Starts at x = cameraWidth, off screen but touchable from the moment it is attached,
		// until the oven sequence finishes and moves it in.
		next = new Sprite(ResourceManager.getInstance().cameraWidth,
				Utility.getInstance().getY(10, ResourceManager.getInstance().cameraHeight),
				ResourceManager.getInstance().mScene5TexturePackTextureRegionLibrary.get(2), ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			
			@Override
			public void onAttached() {
				registerTouchArea(this);
				super.onAttached();
			}
			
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
					// Plays the button sound and passes a newly built Scene6 to SceneManager.
					SceneManager.getInstance().showScene(new Scene6());
				}
				
				
				return true;
			}
		};
		Utility.getInstance().setHeightAndWidth(next);
		
		// Attach order is draw order. Flavour is drawn over oven1 and its door but under oven2 and
		// oven3, so the fading oven images cover it. Cook and msg come last, on top of everything.
		attachChild(bgSprite);
		attachChild(oven1);
		oven1.attachChild(ovenDoor);
		
		attachChild(flavour);
		
		attachChild(oven2);
		attachChild(oven3);
		attachChild(next);
		attachChild(cook);
		attachChild(msg);
	}

	@Override
	public void onShowScene() {
		// A one-shot delay of three seconds before the oven sequence starts.
		registerUpdateHandler(new TimerHandler(3, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				cook.setVisible(false);
				msg.setVisible(false);
				
				// The door fade-out and the oven2 fade-in both last two seconds and start
				// together, so one image crossfades into the other.
				ovenDoor.registerEntityModifier(new AlphaModifier(2, 1, 0));

				oven2.registerEntityModifier(new AlphaModifier(2, 0, 1, new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
						
						
						// Starts only once oven2 is fully opaque. Counting the delay, next appears
						// 3 + 2 + 10 = 15 seconds after the scene is shown.
						oven3.registerEntityModifier(new AlphaModifier(10, 0, 1, new IEntityModifier.IEntityModifierListener() {
							
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier,
									IEntity pItem) {
							}
							
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier,
									IEntity pItem) {
								// Reveals next and restores the starting alphas, with the door
								// opaque and both oven images transparent, so the oven looks as it
								// did before the sequence.
								next.setX(Utility.getInstance().getX(700, ResourceManager.getInstance().cameraWidth));
								ovenDoor.setAlpha(1);
								oven2.setAlpha(0f);
								oven3.setAlpha(0f);
							}
						}));
					}
				}));
			}
		}));
	}

	@Override
	public void onHideScene() {
		
	}

	@Override
	public void onUnloadScene() {
		// Releases the resources that loadScene5 loaded at the start of onLoadScene.
		ResourceManager.getInstance().unloadScene5();
	}

}
