/*
 * Runs one step of the cake flow. A mould sits at the centre, and after a three-second intro the
 * cook and message hide and a bowl slides in from the right. Tapping the bowl grows the
 * shape-and-flavour sprite inside the mould, sends the bowl back off screen and brings the next
 * button into view, whose release opens Scene5. onLoadScene must run before onShowScene, because
 * the timer and touch callbacks use the sprite fields it fills.
 */
package com.pelvirex.android_make_cake;

import com.pelvirex.android_make_cake.arch.ManagedScene;
import com.pelvirex.android_make_cake.arch.ResourceManager;
import com.pelvirex.android_make_cake.arch.SceneManager;
import com.pelvirex.android_make_cake.utility.Utility;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class Scene4 extends ManagedScene {
	
	private final static Scene4 INSTANCE = new Scene4();
	private Sprite bgSprite;
	private Sprite mould;
	private Sprite bowl;
	private Sprite cook;
	private Sprite msg;
	private Sprite flavour;
	private Sprite next;
	
	public static Scene4 getInstance() {
		return INSTANCE;
	}
	
	public Scene4() {
		// With these bindings, the area that got ACTION_DOWN keeps receiving that gesture's later
		// events, so the ACTION_UP checks below reach the sprite that was pressed.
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
		
		ResourceManager.getInstance().loadScene4();
		
		bgSprite = new Sprite(0, 0, ResourceManager.getInstance().mScene4TexturePackTextureRegionLibrary.get(9), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(bgSprite);
		
		cook = new Sprite(0, 0, ResourceManager.getInstance().mScene4TexturePackTextureRegionLibrary.get(6), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(cook);
		cook.setX(ResourceManager.getInstance().cameraWidth - cook.getWidth());
		cook.setY(Utility.getInstance().getY(100, ResourceManager.getInstance().cameraHeight));		
		
		msg = new Sprite(0, 0, ResourceManager.getInstance().mScene4TexturePackTextureRegionLibrary.get(7), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(msg);
		msg.setX(Utility.getInstance().getX(100, ResourceManager.getInstance().cameraWidth));
		msg.setY(Utility.getInstance().getY(50, ResourceManager.getInstance().cameraHeight));
		
		// The region index is mouldSelected minus one, so mouldSelected must be at least 1; for
		// example, 1 uses region 0 and 3 uses region 2.
		mould = new Sprite(0, 0, ResourceManager.getInstance().mScene4TexturePackTextureRegionLibrary.get(ResourceManager.getInstance().mouldSelected-1), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(mould);
		mould.setX((ResourceManager.getInstance().cameraWidth/2f) - mould.getWidth()/2f);
		mould.setY((ResourceManager.getInstance().cameraHeight/2.2f) - mould.getHeight()/2f);
		
		// The bowl region is flavourSelected + 2, so flavour 1 uses region 3. The bowl only
		// becomes touchable once its slide-in in onShowScene finishes.
		bowl = new Sprite(0, 0, ResourceManager.getInstance().mScene4TexturePackTextureRegionLibrary.get(ResourceManager.getInstance().flavourSelected + 2), ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			
			@Override
			public void onDetached() {
				// Drops the touch area when the bowl leaves the scene, so the scene stops
				// dispatching touches to it.
				unregisterTouchArea(this);
				super.onDetached();
			}
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// Unregistering first makes the tap one-shot, so a second tap cannot start
					// another scale animation.
					unregisterTouchArea(this);
					flavour.registerEntityModifier(new ScaleModifier(2f, 0, 1, new IEntityModifier.IEntityModifierListener() {
						
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,
								IEntity pItem) {
						}
						
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,
								IEntity pItem) {
							// Runs only after the flavour has fully grown. It moves next from its
							// off-screen start into view and puts the bowl back at x =
							// cameraWidth, just past the right edge.
							next.setX(Utility.getInstance().getX(700, ResourceManager.getInstance().cameraWidth));
							bowl.setX(ResourceManager.getInstance().cameraWidth);
						}
					}));
				}
				
				return true;
			}
		};
		Utility.getInstance().setHeightAndWidth(bowl);
		// The bowl starts with its left edge at cameraWidth, outside the view, until onShowScene
		// slides it in.
		bowl.setX(ResourceManager.getInstance().cameraWidth);
		bowl.setY((ResourceManager.getInstance().cameraHeight/2.2f) - bowl.getHeight()/2f);
		
		flavour = new Sprite(0, 0, ResourceManager.getInstance().shapeAndFlavourRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(flavour);
		// Because flavour is a child of mould, these are mould-local coordinates, which centre it
		// inside the mould rather than on screen.
		flavour.setX((mould.getWidth()/2f) - flavour.getWidth()/2f);
		flavour.setY((mould.getHeight() / 2f) - flavour.getHeight()/2f);
		flavour.setScaleCenter(flavour.getWidth() / 2, flavour.getHeight() / 2);
		// Scale 0 hides the flavour until the bowl is tapped, and the centred scale point makes it
		// grow outward from its middle.
		flavour.setScale(0f);
		
		
		// Starts at x = cameraWidth, so it is off screen even though onAttached makes it touchable
		// at once; it can only be tapped after the bowl's scale animation moves it in.
		next = new Sprite(ResourceManager.getInstance().cameraWidth,
				Utility.getInstance().getY(10, ResourceManager.getInstance().cameraHeight),
				ResourceManager.getInstance().mScene4TexturePackTextureRegionLibrary.get(8), ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			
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
					SceneManager.getInstance().showScene(new Scene5());
				}
				
				
				return true;
			}
		};
		Utility.getInstance().setHeightAndWidth(next);
		
		// Attach order sets draw order: background, mould, bowl, cook and msg, with next drawn
		// last on top.
		attachChild(bgSprite);
		attachChild(mould);
		attachChild(bowl);
		attachChild(cook);
		attachChild(msg);
		mould.attachChild(flavour);
		attachChild(next);
	}

	@Override
	public void onShowScene() {
		// Fires once, three seconds after the scene is shown.
		registerUpdateHandler(new TimerHandler(3, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				cook.setVisible(false);
				msg.setVisible(false);
				
				// Moves the bowl from its current x (cameraWidth) to cameraWidth/2 over one
				// second. This is the left edge, so on an 800-wide camera the bowl's left edge
				// stops at 400.
				bowl.registerEntityModifier(new MoveXModifier(1, bowl.getX(), ResourceManager.getInstance().cameraWidth/2f, new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
						
						// Registering only here keeps the bowl untappable during the intro and the
						// slide.
						registerTouchArea(bowl);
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
		ResourceManager.getInstance().unloadScene4();
	}

}
