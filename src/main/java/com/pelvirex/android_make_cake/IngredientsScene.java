/*
 * Runs the ingredient-picking step of the cake game. onLoadScene builds, sizes, places and
 * attaches every sprite. onShowScene slides the cook in, and four seconds later it enables the
 * first taps. Touch handlers then open the storage in stages: the fridge door unlocks the left
 * door plus oil and flour, and the left door unlocks the right door plus salt and sugar. Egg,
 * butter, honey and milk are registered when the timer fires, but egg and butter stay off screen
 * until the fridge opens. Each picked ingredient moves onto the table and bumps the shared
 * ingredientCounter; at 8 the next button slides into view, and tapping it opens
 * IngredientsAddScene.
 */
package com.pelvirex.android_make_cake;

import android.util.Log;

import com.pelvirex.android_make_cake.arch.ManagedScene;
import com.pelvirex.android_make_cake.arch.ResourceManager;
import com.pelvirex.android_make_cake.arch.SceneManager;
import com.pelvirex.android_make_cake.utility.Utility;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseCircularIn;

/**
 * Ingredient scene show all ingredient item for selection
 */
public class IngredientsScene extends ManagedScene {

	/**
	 * Sprites shared by onLoadScene, the touch handlers and the show-time animations. Handlers
	 * reach their sibling sprites through these fields, so all of them must be assigned in
	 * onLoadScene before any handler or timer can fire.
	 */
	private Sprite bgSprite, cook, arrow, leftDoor, rightDoor, thotBbl, welcome,

	next, fridgeDoor, fridgeOpenDoor, openDoorLeft, openDoorRight, place, bLayer, table, bowl;

	/**
	 * The eight selectable ingredients; their number matches the ingredientCounter threshold of 8
	 * that reveals the next button.
	 */
	private Sprite egg, butter, salt, flour, oil, milk, honey, sugar;
	public SpriteParticleSystem particleSystem;

	/**
	 * Created eagerly when the class loads and returned by getInstance.
	 */
	private static final IngredientsScene INSTANCE = new IngredientsScene();

	RectangleParticleEmitter particleEmitter;

	/**
	 * Number of ingredients picked so far, starting at 0. Each ingredient handler unregisters its
	 * own sprite right after counting, so every ingredient adds one at most, and the value 8
	 * reveals next.
	 */
	protected int ingredientCounter = 0;

	/**
	 * Returns the shared instance of the scene
	 * 
	 * @return instance of the scene
	 */
	public static IngredientsScene getInstance() {

		return INSTANCE;

	}

	public IngredientsScene() {
		// Binding on action down keeps sending the move and up events of a gesture to the listener
		// or area that got the down. The ACTION_UP checks below therefore fire on the sprite first
		// pressed, even if the finger slid off it.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);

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
		// load ingredient scene resources
		ResourceManager.getInstance().loadIngredientsSelectionScene();

		// create sprites
		bgSprite = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(2),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		table = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(21),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		bowl = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(3),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		cook = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(7),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		rightDoor = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(18),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			// Dropping the touch area on detach stops the scene from keeping a touch area for a
			// sprite no longer attached; every tappable sprite here repeats this override.
			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();

			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the release acts, so pressing and dragging across the door does nothing
				// until the finger lifts.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					// Clears the cook, thought bubble and place sprites that the timer and
					// bringCook brought on screen, for every door tap.
					cook.setVisible(false);
					thotBbl.setVisible(false);
					place.setVisible(false);
					openDoorRight.setAlpha(1F);
					// The open-door sprite, attached at alpha 0, becomes opaque, and the closed
					// door moves to x = cameraWidth, past the camera's right edge. The arrow is
					// hidden because this door ends the sequence.
					rightDoor.setX(ResourceManager.getInstance().cameraWidth);
					arrow.setVisible(false);

				}
				return true;
			}
		};

		leftDoor = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(14),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();

			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					cook.setVisible(false);
					thotBbl.setVisible(false);
					place.setVisible(false);
					openDoorLeft.setAlpha(1F);
					leftDoor.setX(ResourceManager.getInstance().cameraWidth);
					// Same reveal as the right door, then the arrow moves to the right door. The
					// right door, salt and sugar are registered only now, so they cannot be tapped
					// before this door opens.
					arrow.setX(Utility.getInstance().getX(290, ResourceManager.getInstance().cameraWidth));
					registerTouchArea(rightDoor);
					registerTouchArea(salt);
					registerTouchArea(sugar);

				}
				return true;
			}
		};

		fridgeDoor = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(11),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();

			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					cook.setVisible(false);
					thotBbl.setVisible(false);
					place.setVisible(false);
					fridgeOpenDoor.setAlpha(1F);
					// Hides the closed fridge door by moving it to x = cameraWidth, then moves the
					// arrow to point at the left door.
					fridgeDoor.setX(ResourceManager.getInstance().cameraWidth);
					arrow.setX(Utility.getInstance().getX(115, ResourceManager.getInstance().cameraWidth));

					// Unlocks the next stage: the left door, plus the oil and flour that sit
					// behind it.
					registerTouchArea(leftDoor);
					registerTouchArea(oil);
					registerTouchArea(flour);

					// Egg and butter were parked at x = cameraWidth in onLoadScene and were
					// touchable but out of view. Here they keep their y (from 60 and 110) and get
					// an x inside the opened fridge.
					egg.setPosition(Utility.getInstance().getX(460, ResourceManager.getInstance().cameraWidth),
							Utility.getInstance().getY(60, ResourceManager.getInstance().cameraHeight));
					butter.setPosition(Utility.getInstance().getX(450, ResourceManager.getInstance().cameraWidth),
							Utility.getInstance().getY(110, ResourceManager.getInstance().cameraHeight));

				}
				return true;
			}
		};

		fridgeOpenDoor = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary
				.get(12), ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		openDoorLeft = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(8),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		openDoorRight = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary
				.get(8), ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		welcome = new Sprite(0f, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(5),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		place = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(6),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		thotBbl = new Sprite(0f, 0f, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(22),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		bLayer = new Sprite(0f, 0f, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(4),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		arrow = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(1),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		// --------- 8 Ingredients--------//

		egg = new Sprite(0f, 0f, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(9),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();

			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// The table is attached after the ingredients, so at equal z it draws over
					// them. Setting a z one above the table and re-sorting draws this sprite on
					// top; without sortChildren the new z would not change the drawing order.
					this.setZIndex(table.getZIndex() + 1);
					IngredientsScene.this.sortChildren();
					ingredientCounter++;
					Log.d("TAG", "ing counter " + ingredientCounter);
					// The count reaches 8 only after all eight ingredients have been tapped, since
					// each unregisters itself just below. Next then moves from its parked x =
					// cameraWidth into view at getX(700, cameraWidth).
					if (ingredientCounter == 8) {
						next.setX(Utility.getInstance().getX(700, ResourceManager.getInstance().cameraWidth));
					}
					unregisterTouchArea(this);
					egg.setScale(1f);
					// Places the egg by its centre. For an 800x480 camera the centre is (752,
					// 379.2), so x = 752 - width/2 and y = 379.2 - height/2.
					egg.setPosition(ResourceManager.getInstance().cameraWidth * 0.940f - egg.getWidth() / 2,
							ResourceManager.getInstance().cameraHeight * 0.790f - egg.getHeight() / 2);

				}
				return true;
			}
		};

		butter = new Sprite(0f, 0f, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(0),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();

			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setZIndex(table.getZIndex() + 1);
					IngredientsScene.this.sortChildren();
					ingredientCounter++;
					Log.d("TAG", "ing counter " + ingredientCounter);
					if (ingredientCounter == 8) {
						next.setX(Utility.getInstance().getX(700, ResourceManager.getInstance().cameraWidth));
					}
					unregisterTouchArea(this);
					butter.setScale(1f);
					// Same steps as the egg handler; butter is centred at 15% of the camera width
					// and 79% of the height.
					butter.setPosition(ResourceManager.getInstance().cameraWidth * 0.150f - butter.getWidth() / 2,
							ResourceManager.getInstance().cameraHeight * 0.790f - butter.getHeight() / 2);

				}
				return true;
			}
		};

		salt = new Sprite(0f, 0f, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(19),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();

			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setZIndex(table.getZIndex() + 1);
					IngredientsScene.this.sortChildren();
					ingredientCounter++;
					Log.d("TAG", "ing counter " + ingredientCounter);
					if (ingredientCounter == 8) {
						next.setX(Utility.getInstance().getX(700, ResourceManager.getInstance().cameraWidth));
					}
					unregisterTouchArea(this);
					salt.setScale(1f);
					// Salt is centred at 97% of the width, so half of it can extend past the right
					// edge when it is wider than 6% of the camera.
					salt.setPosition(ResourceManager.getInstance().cameraWidth * 0.970f - salt.getWidth() / 2,
							ResourceManager.getInstance().cameraHeight * 0.600f - salt.getHeight() / 2);

				}
				return true;
			}
		};

		flour = new Sprite(0f, 0f, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(10),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();

			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setZIndex(table.getZIndex() + 1);
					IngredientsScene.this.sortChildren();
					ingredientCounter++;
					Log.d("TAG", "ing counter " + ingredientCounter);
					if (ingredientCounter == 8) {
						next.setX(Utility.getInstance().getX(700, ResourceManager.getInstance().cameraWidth));
					}
					unregisterTouchArea(this);
					flour.setScale(1f);
					// Flour is centred at 46% of the width and 67% of the height.
					flour.setPosition(ResourceManager.getInstance().cameraWidth * 0.460f - flour.getWidth() / 2,
							ResourceManager.getInstance().cameraHeight * 0.670f - flour.getHeight() / 2);

				}
				return true;
			}
		};

		oil = new Sprite(0f, 0f, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(17),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();

			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setZIndex(table.getZIndex() + 1);
					IngredientsScene.this.sortChildren();
					ingredientCounter++;
					Log.d("TAG", "ing counter " + ingredientCounter);
					if (ingredientCounter == 8) {
						next.setX(Utility.getInstance().getX(700, ResourceManager.getInstance().cameraWidth));
					}
					unregisterTouchArea(this);
					oil.setScale(1f);
					// Unlike the others, oil is placed by its top-left corner from Utility's
					// getX(60) and getY(180), not centred on a fraction of the camera size.
					oil.setPosition(Utility.getInstance().getX(60, ResourceManager.getInstance().cameraWidth),
							Utility.getInstance().getY(180, ResourceManager.getInstance().cameraHeight));

				}
				return true;
			}
		};

		milk = new Sprite(0f, 0f, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(15),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();

			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setZIndex(table.getZIndex() + 1);
					IngredientsScene.this.sortChildren();
					ingredientCounter++;
					Log.d("TAG", "ing counter " + ingredientCounter);
					if (ingredientCounter == 8) {
						next.setX(Utility.getInstance().getX(700, ResourceManager.getInstance().cameraWidth));
					}
					unregisterTouchArea(this);
					milk.setScale(1f);
					// Milk is centred at 23% of the width and 58% of the height.
					milk.setPosition(ResourceManager.getInstance().cameraWidth * 0.230f - milk.getWidth() / 2,
							ResourceManager.getInstance().cameraHeight * 0.580f - milk.getHeight() / 2);

				}
				return true;
			}
		};

		honey = new Sprite(0f, 0f, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(13),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();

			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setZIndex(table.getZIndex() + 1);
					IngredientsScene.this.sortChildren();
					ingredientCounter++;

					Log.d("TAG", "ing counter " + ingredientCounter);
					if (ingredientCounter == 8) {
						next.setX(Utility.getInstance().getX(700, ResourceManager.getInstance().cameraWidth));
					}
					unregisterTouchArea(this);
					honey.setScale(1f);
					// Honey is centred at 32% of the width and 71% of the height.
					honey.setPosition(ResourceManager.getInstance().cameraWidth * 0.320f - honey.getWidth() / 2,
							ResourceManager.getInstance().cameraHeight * 0.710f - honey.getHeight() / 2);

				}
				return true;
			}
		};

		sugar = new Sprite(0f, 0f, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(20),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();

			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setZIndex(table.getZIndex() + 1);
					IngredientsScene.this.sortChildren();
					ingredientCounter++;

					Log.d("TAG", "ing counter " + ingredientCounter);
					if (ingredientCounter == 8) {
						next.setX(Utility.getInstance().getX(700, ResourceManager.getInstance().cameraWidth));
					}
					unregisterTouchArea(this);
					sugar.setScale(1f);
					// Sugar is centred at 40% of the width and 55% of the height.
					sugar.setPosition(ResourceManager.getInstance().cameraWidth * 0.400f - sugar.getWidth() / 2,
							ResourceManager.getInstance().cameraHeight * 0.550f - sugar.getHeight() / 2);

				}
				return true;
			}

		};

		// The initial x of 0 is overridden by onAttached as soon as the sprite is attached; only
		// the y from getY(10) lasts.
		next = new Sprite(0f, Utility.getInstance().getY(10, ResourceManager.getInstance().cameraHeight),

		ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(16).deepCopy(),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {

			@Override
			public void onAttached() {
				// Parks the button at x = cameraWidth, out of view. It is registered for touch at
				// once, but it only becomes reachable when the eighth pick moves it on screen.
				this.setX(ResourceManager.getInstance().cameraWidth);
				registerTouchArea(this);

				// Same modifier the arrow gets, built from 0.5, started when the button joins the
				// scene.
				this.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));

				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();

			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// Plays the button sound before handing a new IngredientsAddScene to
					// SceneManager.
					ResourceManager.getInstance().buttonSound.play();

					SceneManager.getInstance().showScene(new IngredientsAddScene());

				}
				return true;

			}

		};

		// -----------End --------------//

		Utility.getInstance().setHeightAndWidth(bgSprite);

		// Every sprite is sized by Utility's setHeightAndWidth before any position is set. The
		// positions below subtract getWidth()/2 or getHeight()/2 to centre sprites, so they rely
		// on the final sizes.
		Utility.getInstance().setHeightAndWidth(egg);
		Utility.getInstance().setHeightAndWidth(butter);
		Utility.getInstance().setHeightAndWidth(salt);
		Utility.getInstance().setHeightAndWidth(flour);
		Utility.getInstance().setHeightAndWidth(oil);
		Utility.getInstance().setHeightAndWidth(milk);
		Utility.getInstance().setHeightAndWidth(honey);
		Utility.getInstance().setHeightAndWidth(sugar);

		Utility.getInstance().setHeightAndWidth(table);
		Utility.getInstance().setHeightAndWidth(bowl);

		Utility.getInstance().setHeightAndWidth(cook);
		Utility.getInstance().setHeightAndWidth(rightDoor);
		Utility.getInstance().setHeightAndWidth(leftDoor);

		Utility.getInstance().setHeightAndWidth(fridgeDoor);
		Utility.getInstance().setHeightAndWidth(fridgeOpenDoor);
		Utility.getInstance().setHeightAndWidth(openDoorLeft);

		Utility.getInstance().setHeightAndWidth(openDoorRight);
		Utility.getInstance().setHeightAndWidth(welcome);
		Utility.getInstance().setHeightAndWidth(place);

		Utility.getInstance().setHeightAndWidth(thotBbl);
		Utility.getInstance().setHeightAndWidth(bLayer);

		Utility.getInstance().setHeightAndWidth(arrow);

		Utility.getInstance().setHeightAndWidth(next);
		// Ingredients are then shrunk relative to that size. Halving turns 120x80 into 60x40,
		// flour is divided by 1.2 (120 becomes 100), and the bubble and place are divided by 1.3.
		egg.setSize(egg.getWidth() / 2, egg.getHeight() / 2);
		butter.setSize(butter.getWidth() / 2, butter.getHeight() / 2);
		salt.setSize(salt.getWidth() / 2, salt.getHeight() / 2);
		flour.setSize(flour.getWidth() / 1.2f, flour.getHeight() / 1.2f);
		oil.setSize(oil.getWidth() / 2, oil.getHeight() / 2);
		milk.setSize(milk.getWidth() / 2, milk.getHeight() / 2);
		honey.setSize(honey.getWidth() / 2, honey.getHeight() / 2);
		sugar.setSize(sugar.getWidth() / 2, sugar.getHeight() / 2);
		thotBbl.setSize(thotBbl.getWidth() / 1.3f, thotBbl.getHeight() / 1.3f);
		place.setSize(place.getWidth() / 1.3f, place.getHeight() / 1.3f);

		// -----------Set position
		// -----------------//

		table.setPosition(ResourceManager.getInstance().cameraWidth * 0.520f - table.getWidth() / 2,
				ResourceManager.getInstance().cameraHeight * 0.495f);
		// Bowl is centred at 76% of the width and 60% of the height. The table above is centred
		// horizontally at 52%, but its top edge, not its centre, sits at 49.5% of the height.
		bowl.setPosition(ResourceManager.getInstance().cameraWidth * 0.760f - bowl.getWidth() / 2,
				ResourceManager.getInstance().cameraHeight * 0.600f - bowl.getHeight() / 2);

		// Cook, thought bubble and welcome start one of their own widths left of x = 0, fully out
		// of view. bringCook slides the cook to 0, and its finish listener moves the other two in.
		cook.setPosition(0 - cook.getWidth(), ResourceManager.getInstance().cameraHeight * 0.110f);
		cook.setFlippedHorizontal(true);
		arrow.setPosition(ResourceManager.getInstance().cameraWidth * 0.900f - arrow.getWidth() / 2,
				ResourceManager.getInstance().cameraHeight * 0.110f - arrow.getHeight() / 2);
		// The modifier runs from load time, but the arrow stays hidden until the timer in
		// onShowScene.
		arrow.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));
		leftDoor.setPosition(ResourceManager.getInstance().cameraWidth * 0.005f,
				ResourceManager.getInstance().cameraHeight * 0.065f);

		rightDoor.setPosition(ResourceManager.getInstance().cameraWidth * 0.215f,
				ResourceManager.getInstance().cameraHeight * 0.0639f);

		fridgeDoor.setPosition(ResourceManager.getInstance().cameraWidth * 0.715f,
				ResourceManager.getInstance().cameraHeight * 0.0f);
		fridgeOpenDoor.setPosition(ResourceManager.getInstance().cameraWidth * 0.470f,
				ResourceManager.getInstance().cameraHeight * 0.0f);

		// Places the left open-door sprite so that its right edge sits at 2% of the camera width.
		openDoorLeft.setPosition(ResourceManager.getInstance().cameraWidth * 0.020f - openDoorLeft.getWidth(),
				ResourceManager.getInstance().cameraHeight * 0.0f);
		openDoorRight.setPosition(ResourceManager.getInstance().cameraWidth * 0.070f,
				ResourceManager.getInstance().cameraHeight * 0.0f);
		welcome.setPosition(0 - welcome.getWidth(), Utility.getInstance().getY(50,
				ResourceManager.getInstance().cameraHeight));
		place.setPosition(Utility.getInstance().getX(260, ResourceManager.getInstance().cameraWidth), Utility
				.getInstance().getY(50, ResourceManager.getInstance().cameraHeight));

		thotBbl.setPosition(0F - thotBbl.getWidth(),
				ResourceManager.getInstance().cameraHeight * 0.325f - thotBbl.getHeight() / 2);
		thotBbl.setFlippedHorizontal(true);

		bLayer.setPosition(ResourceManager.getInstance().cameraWidth * 0.000f,
				ResourceManager.getInstance().cameraHeight * 0.85f);

		milk.setPosition(Utility.getInstance().getX(630, ResourceManager.getInstance().cameraWidth), Utility
				.getInstance().getY(112, ResourceManager.getInstance().cameraHeight));
		honey.setPosition(Utility.getInstance().getX(670, ResourceManager.getInstance().cameraWidth), Utility
				.getInstance().getY(120, ResourceManager.getInstance().cameraHeight));
		// Egg and butter are parked at x = cameraWidth, off the right edge, until the fridge door
		// handler moves them.
		egg.setPosition(ResourceManager.getInstance().cameraWidth,
				Utility.getInstance().getY(60, ResourceManager.getInstance().cameraHeight));
		butter.setPosition(ResourceManager.getInstance().cameraWidth,
				Utility.getInstance().getY(110, ResourceManager.getInstance().cameraHeight));
		salt.setPosition(Utility.getInstance().getX(205, ResourceManager.getInstance().cameraWidth), Utility
				.getInstance().getY(127, ResourceManager.getInstance().cameraHeight));
		flour.setPosition(Utility.getInstance().getX(70, ResourceManager.getInstance().cameraWidth), Utility
				.getInstance().getY(110, ResourceManager.getInstance().cameraHeight));
		oil.setPosition(Utility.getInstance().getX(15, ResourceManager.getInstance().cameraWidth), Utility
				.getInstance().getY(40, ResourceManager.getInstance().cameraHeight));
		sugar.setPosition(Utility.getInstance().getX(230, ResourceManager.getInstance().cameraWidth), Utility
				.getInstance().getY(100, ResourceManager.getInstance().cameraHeight));

		// attach child
		attachChild(bgSprite);

		// Among children of equal z, later attaches draw over earlier ones. The doors and fridge
		// door cover the ingredients attached before them, and the table and bowl cover
		// ingredients until a pick raises their z.
		attachChild(salt);
		attachChild(oil);
		attachChild(milk);

		attachChild(flour);

		// The open fridge is attached before honey, egg, butter and sugar so those items draw on
		// top of it once it fades in.
		attachChild(fridgeOpenDoor);
		attachChild(honey);
		attachChild(egg);
		attachChild(butter);
		attachChild(sugar);

		attachChild(rightDoor);
		attachChild(leftDoor);
		attachChild(openDoorLeft);
		// Open-door sprites start fully transparent, and each door handler sets its alpha to 1;
		// fridgeOpenDoor is made transparent the same way after fridgeDoor is attached.
		openDoorLeft.setAlpha(0);
		attachChild(openDoorRight);
		openDoorRight.setAlpha(0);
		attachChild(fridgeDoor);
		fridgeOpenDoor.setAlpha(0);

		attachChild(cook);
		attachChild(table);
		attachChild(bowl);
		attachChild(thotBbl);
		attachChild(welcome);
		attachChild(place);
		// Place and arrow start hidden; the timer in onShowScene shows them together with the
		// first touch areas.
		place.setVisible(false);
		attachChild(arrow);
		arrow.setVisible(false);
		// Next is attached last so it draws above everything. Attaching runs its onAttached, which
		// parks the sprite and registers its touch area.
		attachChild(next);

	}

	/**
	 * Initialize the ingredient scene
	 */
	@Override
	public void onShowScene() {
		// call bring cook method
		bringCook();
		// This TimerHandler constructor does not repeat, so the callback runs once, 4 seconds
		// after showing. The cook's move takes 2 of those seconds, so welcome is on screen for
		// about the last 2, and nothing is touchable before the callback registers the first
		// areas.
		registerUpdateHandler(new TimerHandler(4f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				welcome.setVisible(false);
				place.setVisible(true);
				arrow.setVisible(true);

				registerTouchAreas();

			}
		}));

	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {
		// Releases what loadIngredientsSelectionScene loaded at the start of onLoadScene.
		ResourceManager.getInstance().unloadIngredientsSelectScene();

	}

	/**
	 * Show cook enter in the scene
	 */
	private void bringCook() {

		// Moves the cook from its parked x (minus its width) to 0 over 2 seconds with a circular
		// ease-in, slow at first and fast at the end. A 200-wide cook goes from x = -200 to 0.
		cook.registerEntityModifier(new MoveXModifier(2, cook.getX(), 0, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// The bubble and welcome move onto the screen only when the move finishes, so they
				// never appear before the cook has arrived.
				thotBbl.setPosition(Utility.getInstance().getX(130, ResourceManager.getInstance().cameraWidth),
						Utility.getInstance().getY(5, ResourceManager.getInstance().cameraHeight));
				welcome.setPosition(Utility.getInstance().getX(270, ResourceManager.getInstance().cameraWidth),
						Utility.getInstance().getY(80, ResourceManager.getInstance().cameraHeight));

			}
		}, EaseCircularIn.getInstance()));
	}

	/**
	 * Opening set of touch areas, called from the one-shot timer. The left door, right door, oil,
	 * flour, salt and sugar are added later by the door handlers, and next registers itself when
	 * attached.
	 */
	private void registerTouchAreas() {

		// register all touch areas
		registerTouchArea(fridgeDoor);
		// Egg and butter are registered while still parked off the right edge; they become
		// reachable once the fridge handler moves them into view.
		registerTouchArea(egg);
		registerTouchArea(butter);
		registerTouchArea(honey);
		registerTouchArea(milk);
	}

}
