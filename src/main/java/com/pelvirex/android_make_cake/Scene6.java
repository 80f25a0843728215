/*
 * Plays a scripted sequence of sprite animations in which each tap unlocks the next one.
 * onLoadScene builds every sprite, placing some off-screen or at zero scale until they are needed.
 * onShowScene starts a timer that slides the pan and then the water bottle into view. From then
 * on, each modifier's finish listener either starts the next animation or registers the next touch
 * area, so taps must come in a fixed order: the bottle, then one of three flavour sprites, then
 * the next button. The chosen flavour is kept in the flavor field, copied into
 * ResourceManager.icingSelected, and the next button opens Scene7.
 */
package com.pelvirex.android_make_cake;

import com.pelvirex.android_make_cake.arch.ManagedScene;
import com.pelvirex.android_make_cake.arch.ResourceManager;
import com.pelvirex.android_make_cake.arch.SceneManager;
import com.pelvirex.android_make_cake.utility.Utility;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class Scene6 extends ManagedScene {
	/**
	 * Built eagerly when the class loads; fields such as flavor live on this one object whenever
	 * callers go through getInstance.
	 */
	private static final Scene6 INSTANCE = new Scene6();

	/**
	 * Transparent holder for the three flavour sprites, so a single MoveXModifier on it slides all
	 * of them in and out together.
	 */
	Rectangle flavRect;

	/**
	 * icing and flavourInPan stay null until a flavour is tapped; the nested listeners that use
	 * them only run after that tap has assigned them.
	 */
	private Sprite bgSprite, next, waterBottle, cook, msg, pan, panLid, spoon,
			waterInPan, flavour1, flavour2, flavour3, flavourInPan, icing;
	/**
	 * Index of the chosen flavour (0, 1 or 2); it picks texture region flavor for the icing and
	 * flavor + 6 for the sprite shown in the pan.
	 */
	int flavor = 0;

	public Scene6() {
		// With these bindings, AndEngine sends later move and up events to the entity that got
		// ACTION_DOWN, so the ACTION_UP checks below fire on the sprite where the press began.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public static Scene6 getInstance() {
		// Returns the shared instance built in the static initializer.
		return INSTANCE;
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
		// Textures must be loaded before any sprite below reads regions from
		// mScene6TexturePackTextureRegionLibrary.
		ResourceManager.getInstance().loadScene6();
		bgSprite = new Sprite(
				0,
				0,
				ResourceManager.getInstance().mScene6TexturePackTextureRegionLibrary
						.get(9),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(bgSprite);
		cook = new Sprite(
				0,
				0,
				ResourceManager.getInstance().mScene6TexturePackTextureRegionLibrary
						.get(11),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(cook);
		// Right-aligns the sprite: its x is the camera width minus its own width.
		cook.setX(ResourceManager.getInstance().cameraWidth - cook.getWidth());
		cook.setY(Utility.getInstance().getY(100,
				ResourceManager.getInstance().cameraHeight));
		msg = new Sprite(
				0,
				0,
				ResourceManager.getInstance().mScene6TexturePackTextureRegionLibrary
						.get(13),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(msg);
		msg.setX(Utility.getInstance().getX(250,
				ResourceManager.getInstance().cameraWidth));
		msg.setY(Utility.getInstance().getY(50,
				ResourceManager.getInstance().cameraHeight));
		pan = new Sprite(
				0,
				0,
				ResourceManager.getInstance().mScene6TexturePackTextureRegionLibrary
						.get(15),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(pan);
		pan.setX(Utility.getInstance().getX(800,
				ResourceManager.getInstance().cameraWidth));
		pan.setY(Utility.getInstance().getY(50,
				ResourceManager.getInstance().cameraHeight));
		waterBottle = new Sprite(
				0,
				0,
				ResourceManager.getInstance().mScene6TexturePackTextureRegionLibrary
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
					unregisterTouchArea(waterBottle);
					// Runs only on ACTION_UP, and unregisters the bottle first so that further
					// taps cannot start the water animation again. The water grows from scale 0 to
					// 1 over 1 second.
					waterInPan.registerEntityModifier(new ScaleModifier(1, 0,
							1, new IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									// Putting x at the camera width moves the bottle just past the
									// right edge instead of detaching it.
									waterBottle
											.setX(ResourceManager
													.getInstance().cameraWidth);
									// flavRect starts at x = cameraWidth, so moving left by its
									// own width leaves its right edge on the screen's right edge,
									// bringing the flavours into view over 1 second.
									flavRect.registerEntityModifier(new MoveXModifier(
											1,
											flavRect.getX(),
											flavRect.getX()
													- flavRect.getWidth(),
											new IEntityModifierListener() {

												@Override
												public void onModifierStarted(
														IModifier<IEntity> pModifier,
														IEntity pItem) {
												}

												@Override
												public void onModifierFinished(
														IModifier<IEntity> pModifier,
														IEntity pItem) {

													// The flavours become tappable only after the slide
													// ends, so they cannot be chosen while they are
													// still off-screen or moving.
													registerTouchArea(flavour1);
													registerTouchArea(flavour2);
													registerTouchArea(flavour3);

												}
											}));
								}
							}));
				}

				return true;
			}

		};
		Utility.getInstance().setHeightAndWidth(waterBottle);
		waterBottle.setX(Utility.getInstance().getX(800,
				ResourceManager.getInstance().cameraWidth));
		waterBottle.setY(Utility.getInstance().getY(50,
				ResourceManager.getInstance().cameraHeight));
		waterInPan = new Sprite(
				0,
				0,
				ResourceManager.getInstance().mScene6TexturePackTextureRegionLibrary
						.get(18),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(waterInPan);
		waterInPan.setPosition(Utility.getInstance().getX(20,
				ResourceManager.getInstance().cameraWidth), Utility
				.getInstance().getY(20,
						ResourceManager.getInstance().cameraHeight));
		// Scaling about the centre makes the water grow outward from the middle rather than from a
		// corner.
		waterInPan.setScaleCenter(waterInPan.getWidth() / 2,
				waterInPan.getHeight() / 2);
		// The water stays invisible until the bottle is tapped; its position is relative to pan
		// because it is attached to pan below.
		waterInPan.setScale(0);

		panLid = new Sprite(
				0,
				0,
				ResourceManager.getInstance().mScene6TexturePackTextureRegionLibrary
						.get(12),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(panLid);
		panLid.setX(Utility.getInstance().getX(800,
				ResourceManager.getInstance().cameraWidth));
		panLid.setY(Utility.getInstance().getY(50,
				ResourceManager.getInstance().cameraHeight));
		spoon = new Sprite(
				0,
				0,
				ResourceManager.getInstance().mScene6TexturePackTextureRegionLibrary
						.get(16),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(spoon);
		spoon.setX(Utility.getInstance().getX(800,
				ResourceManager.getInstance().cameraWidth));
		spoon.setY(Utility.getInstance().getY(50,
				ResourceManager.getInstance().cameraHeight));
		// Created at x = cameraWidth so it starts fully off-screen to the right; its size comes
		// from Utility for 150 and 380.
		flavRect = new Rectangle(ResourceManager.getInstance().cameraWidth, 0,
				Utility.getInstance().getX(150,
						ResourceManager.getInstance().cameraWidth),
				Utility.getInstance().getY(380,
						ResourceManager.getInstance().cameraHeight),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		// Only the holder is transparent; its children are drawn normally.
		flavRect.setColor(Color.TRANSPARENT);
		flavour1 = new Sprite(
				0,
				0,
				ResourceManager.getInstance().mScene6TexturePackTextureRegionLibrary
						.get(3),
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
					// Uses flavor as it stands; this handler does not assign it. The field starts
					// at 0 and only the other two flavour handlers change it, so with 0 this picks
					// region 6 here and region 0 for the icing.
					flavourInPan = new Sprite(
							0,
							0,
							ResourceManager.getInstance().mScene6TexturePackTextureRegionLibrary
									.get(flavor + 6),
							ResourceManager.getInstance().engine
									.getVertexBufferObjectManager());
					Utility.getInstance().setHeightAndWidth(flavourInPan);
					// Computed at tap time from pan's current position, which is after the pan has
					// slid in. The sprite is attached to the scene, so these are scene
					// coordinates, not offsets inside pan.
					flavourInPan.setX(pan.getX()
							+ Utility.getInstance().getX(20,
									ResourceManager.getInstance().cameraWidth));
					flavourInPan.setY(pan.getY()
							+ Utility.getInstance().getY(40,
									ResourceManager.getInstance().cameraHeight));
					// Scene6.this is needed because inside the anonymous Sprite a bare attachChild
					// would attach to the flavour sprite itself.
					Scene6.this.attachChild(flavourInPan);
					// All three are unregistered so only one flavour can be chosen and the chain
					// below starts just once.
					unregisterTouchArea(flavour1);
					unregisterTouchArea(flavour2);
					unregisterTouchArea(flavour3);
					icing = new Sprite(
							0,
							0,
							ResourceManager.getInstance().mScene6TexturePackTextureRegionLibrary
									.get(flavor),
							ResourceManager.getInstance().engine
									.getVertexBufferObjectManager());
					Utility.getInstance().setHeightAndWidth(icing);
					icing.setX(Utility.getInstance().getX(30,
							ResourceManager.getInstance().cameraWidth));
					icing.setY(Utility.getInstance().getY(30,
							ResourceManager.getInstance().cameraHeight));
					// Attached to pan, so the Utility values for 30 act as offsets from pan's
					// corner and the icing moves with pan.
					pan.attachChild(icing);
					icing.setScaleCenter(icing.getWidth() / 2,
							icing.getHeight() / 2);
					// Starts at zero scale so the later ScaleModifier(3, 0, 1) grows it from
					// nothing about its centre.
					icing.setScale(0);
					// Stored as flavor + 1 (1, 2 or 3) on the shared ResourceManager, where code
					// outside this class can read it.
					ResourceManager.getInstance().icingSelected = 1;
					// Moves the holder right by its width, from the on-screen spot back to x =
					// cameraWidth, hiding the flavours again over 1 second.
					flavRect.registerEntityModifier(new MoveXModifier(1,
							flavRect.getX(), flavRect.getX()
									+ flavRect.getWidth(),
							new IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									// The spoon goes to pan's position plus the offsets Utility
									// returns for 0, taking 1 second, and only after the flavour
									// holder has slid away.
									spoon.registerEntityModifier(new MoveModifier(
											1,
											spoon.getX(),
											pan.getX()
													+ Utility
															.getInstance()
															.getX(
																	0,
																	ResourceManager
																			.getInstance().cameraWidth),
											spoon.getY(),
											pan.getY()
													+ Utility
															.getInstance()
															.getY(
																	0,
																	ResourceManager
																			.getInstance().cameraHeight),
											new IEntityModifierListener() {

												@Override
												public void onModifierStarted(
														IModifier<IEntity> pModifier,
														IEntity pItem) {
												}

												@Override
												public void onModifierFinished(
														IModifier<IEntity> pModifier,
														IEntity pItem) {
													// These three 3-second modifiers start together: the
													// icing grows from 0 to 1 while the water and the
													// flavour sprite fade from alpha 1 to 0.
													icing.registerEntityModifier(new ScaleModifier(
															3, 0, 1));
													waterInPan
															.registerEntityModifier(new AlphaModifier(
																	3, 1, 0));
													flavourInPan
															.registerEntityModifier(new AlphaModifier(
																	3,
																	1,
																	0,
																	new IEntityModifierListener() {

																		@Override
																		public void onModifierStarted(
																				IModifier<IEntity> pModifier,
																				IEntity pItem) {
																		}

																		@Override
																		public void onModifierFinished(
																				IModifier<IEntity> pModifier,
																				IEntity pItem) {
																			// The next button was built at x = cameraWidth,
																			// off-screen. Moving it on-screen here makes it
																			// reachable only after the flavour sprite has faded.
																			// Timed from the flavour tap: 1 s holder slide + 1 s
																			// spoon + 3 s fade = 5 s.
																			next.setX(Utility
																					.getInstance()
																					.getX(700,
																							ResourceManager
																									.getInstance().cameraWidth));
																		}
																	}));
												}
											}));

								}
							}));
				}

				return true;
			}
		};
		Utility.getInstance().setHeightAndWidth(flavour1);
		// Centres flavour1 horizontally inside flavRect: half the holder width minus half the
		// sprite width. flavour2 and flavour3 keep x = 0.
		flavour1.setX(flavRect.getWidth() / 2 - flavour1.getWidth() / 2);
		flavour2 = new Sprite(
				0,
				0,
				ResourceManager.getInstance().mScene6TexturePackTextureRegionLibrary
						.get(4),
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
					// Set before the regions are looked up, so this choice uses region 7 for the
					// pan sprite and region 1 for the icing.
					flavor = 1;
					flavourInPan = new Sprite(
							0,
							0,
							ResourceManager.getInstance().mScene6TexturePackTextureRegionLibrary
									.get(flavor + 6),
							ResourceManager.getInstance().engine
									.getVertexBufferObjectManager());
					Utility.getInstance().setHeightAndWidth(flavourInPan);
					flavourInPan.setX(pan.getX()
							+ Utility.getInstance().getX(20,
									ResourceManager.getInstance().cameraWidth));
					flavourInPan.setY(pan.getY()
							+ Utility.getInstance().getY(40,
									ResourceManager.getInstance().cameraHeight));
					Scene6.this.attachChild(flavourInPan);
					icing = new Sprite(
							0,
							0,
							ResourceManager.getInstance().mScene6TexturePackTextureRegionLibrary
									.get(flavor),
							ResourceManager.getInstance().engine
									.getVertexBufferObjectManager());
					Utility.getInstance().setHeightAndWidth(icing);
					icing.setX(Utility.getInstance().getX(30,
							ResourceManager.getInstance().cameraWidth));
					icing.setY(Utility.getInstance().getY(30,
							ResourceManager.getInstance().cameraHeight));
					pan.attachChild(icing);
					icing.setScaleCenter(icing.getWidth() / 2,
							icing.getHeight() / 2);
					icing.setScale(0);
					// Unlike flavour1, this handler builds the icing first and unregisters the
					// flavour areas afterwards; both happen in the same call, so neither can be
					// tapped again.
					ResourceManager.getInstance().icingSelected = 2;
					unregisterTouchArea(flavour1);
					unregisterTouchArea(flavour2);
					unregisterTouchArea(flavour3);
					flavRect.registerEntityModifier(new MoveXModifier(1,
							flavRect.getX(), flavRect.getX()
									+ flavRect.getWidth(),
							new IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									spoon.registerEntityModifier(new MoveModifier(
											1,
											spoon.getX(),
											pan.getX()
													+ Utility
															.getInstance()
															.getX(
																	0,
																	ResourceManager
																			.getInstance().cameraWidth),
											spoon.getY(),
											pan.getY()
													+ Utility
															.getInstance()
															.getY(
																	0,
																	ResourceManager
																			.getInstance().cameraHeight),
											new IEntityModifierListener() {

												@Override
												public void onModifierStarted(
														IModifier<IEntity> pModifier,
														IEntity pItem) {
												}

												@Override
												public void onModifierFinished(
														IModifier<IEntity> pModifier,
														IEntity pItem) {
													icing.registerEntityModifier(new ScaleModifier(
															3, 0, 1));
													waterInPan
															.registerEntityModifier(new AlphaModifier(
																	3, 1, 0));
													flavourInPan
															.registerEntityModifier(new AlphaModifier(
																	3,
																	1,
																	0,
																	new IEntityModifierListener() {

																		@Override
																		public void onModifierStarted(
																				IModifier<IEntity> pModifier,
																				IEntity pItem) {
																		}

																		@Override
																		public void onModifierFinished(
																				IModifier<IEntity> pModifier,
																				IEntity pItem) {
																			next.setX(Utility
																					.getInstance()
																					.getX(700,
																							ResourceManager
																									.getInstance().cameraWidth));
																		}
																	}));
												}
											}));

								}
							}));
				}

				return true;
			}
		};
		Utility.getInstance().setHeightAndWidth(flavour2);
		// Placed below flavour1 by flavour1's height plus the Utility gap for 10; positions are
		// relative to flavRect.
		flavour2.setY(flavour1.getHeight()
				+ Utility.getInstance().getY(10,
						ResourceManager.getInstance().cameraHeight));
		flavour3 = new Sprite(
				0,
				0,
				ResourceManager.getInstance().mScene6TexturePackTextureRegionLibrary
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
					// Same chain as flavour2, but with index 2, which selects region 8 for the pan
					// sprite and region 2 for the icing.
					flavor = 2;
					flavourInPan = new Sprite(
							0,
							0,
							ResourceManager.getInstance().mScene6TexturePackTextureRegionLibrary
									.get(flavor + 6),
							ResourceManager.getInstance().engine
									.getVertexBufferObjectManager());
					Utility.getInstance().setHeightAndWidth(flavourInPan);
					flavourInPan.setX(pan.getX()
							+ Utility.getInstance().getX(20,
									ResourceManager.getInstance().cameraWidth));
					flavourInPan.setY(pan.getY()
							+ Utility.getInstance().getY(40,
									ResourceManager.getInstance().cameraHeight));
					Scene6.this.attachChild(flavourInPan);
					icing = new Sprite(
							0,
							0,
							ResourceManager.getInstance().mScene6TexturePackTextureRegionLibrary
									.get(flavor),
							ResourceManager.getInstance().engine
									.getVertexBufferObjectManager());
					Utility.getInstance().setHeightAndWidth(icing);
					icing.setX(Utility.getInstance().getX(30,
							ResourceManager.getInstance().cameraWidth));
					icing.setY(Utility.getInstance().getY(30,
							ResourceManager.getInstance().cameraHeight));
					pan.attachChild(icing);
					icing.setScaleCenter(icing.getWidth() / 2,
							icing.getHeight() / 2);
					icing.setScale(0);
					// Stored as flavor + 1, as in the other two handlers.
					ResourceManager.getInstance().icingSelected = 3;
					unregisterTouchArea(flavour1);
					unregisterTouchArea(flavour2);
					unregisterTouchArea(flavour3);
					flavRect.registerEntityModifier(new MoveXModifier(1,
							flavRect.getX(), flavRect.getX()
									+ flavRect.getWidth(),
							new IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									spoon.registerEntityModifier(new MoveModifier(
											1,
											spoon.getX(),
											pan.getX()
													+ Utility
															.getInstance()
															.getX(
																	0,
																	ResourceManager
																			.getInstance().cameraWidth),
											spoon.getY(),
											pan.getY()
													+ Utility
															.getInstance()
															.getY(
																	0,
																	ResourceManager
																			.getInstance().cameraHeight),
											new IEntityModifierListener() {

												@Override
												public void onModifierStarted(
														IModifier<IEntity> pModifier,
														IEntity pItem) {
												}

												@Override
												public void onModifierFinished(
														IModifier<IEntity> pModifier,
														IEntity pItem) {
													icing.registerEntityModifier(new ScaleModifier(
															3, 0, 1));
													waterInPan
															.registerEntityModifier(new AlphaModifier(
																	3, 1, 0));
													flavourInPan
															.registerEntityModifier(new AlphaModifier(
																	3,
																	1,
																	0,
																	new IEntityModifierListener() {

																		@Override
																		public void onModifierStarted(
																				IModifier<IEntity> pModifier,
																				IEntity pItem) {
																		}

																		@Override
																		public void onModifierFinished(
																				IModifier<IEntity> pModifier,
																				IEntity pItem) {
																			next.setX(Utility
																					.getInstance()
																					.getX(700,
																							ResourceManager
																									.getInstance().cameraWidth));
																		}
																	}));
												}
											}));

								}
							}));
				}

				return true;
			}
		};
		Utility.getInstance().setHeightAndWidth(flavour3);
		// The y comes from flavour2's height plus the Utility gap for 100 only; it does not
		// include flavour2's own y offset.
		flavour3.setY(flavour2.getHeight()
				+ Utility.getInstance().getY(100,
						ResourceManager.getInstance().cameraHeight));
		// Created at x = cameraWidth so it is off-screen until the flavour fade finishes.
		next = new Sprite(
				ResourceManager.getInstance().cameraWidth,
				Utility.getInstance().getY(10,
						ResourceManager.getInstance().cameraHeight),
				ResourceManager.getInstance().mScene6TexturePackTextureRegionLibrary
						.get(14),
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				// Registers itself as a touch area when attached, unlike the other sprites, whose
				// touch areas are registered at set points in the sequence. Being off-screen keeps
				// it from being tapped early.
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
					// A new Scene7 is built on each tap instead of reusing a shared instance.
					SceneManager.getInstance().showScene(new Scene7());
				}
				return true;
			}

		};
		Utility.getInstance().setHeightAndWidth(next);
		// Children are drawn in the order they are attached, so bgSprite is at the back and
		// flavRect with its flavours is drawn last, on top.
		attachChild(bgSprite);
		attachChild(next);
		attachChild(cook);
		attachChild(msg);
		attachChild(pan);
		attachChild(panLid);
		attachChild(spoon);
		attachChild(waterBottle);
		// The water is a child of pan, so the pan's later slide carries it along.
		pan.attachChild(waterInPan);
		attachChild(flavRect);
		// The flavours are children of flavRect, so the holder's MoveXModifiers move all three at
		// once.
		flavRect.attachChild(flavour1);
		flavRect.attachChild(flavour2);
		flavRect.attachChild(flavour3);

	}

	@Override
	public void onShowScene() {
		// After 3 seconds the cook and message sprites are hidden and the pan slides from the
		// Utility x for 800 to the x for 270 over 1 second.
		registerUpdateHandler(new TimerHandler(3, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				cook.setVisible(false);
				msg.setVisible(false);
				pan.registerEntityModifier(new MoveModifier(
						1,
						Utility.getInstance().getX(800,
								ResourceManager.getInstance().cameraWidth),
						Utility.getInstance().getX(270,
								ResourceManager.getInstance().cameraWidth),
						Utility.getInstance().getY(50,
								ResourceManager.getInstance().cameraHeight),
						Utility.getInstance().getY(70,
								ResourceManager.getInstance().cameraHeight),
						new IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								// Starts only when the pan's move finishes, so the bottle arrives
								// 1 second after the pan, 5 seconds after the scene is shown.
								waterBottle.registerEntityModifier(new MoveModifier(
										1,
										Utility.getInstance()
												.getX(
														800,
														ResourceManager
																.getInstance().cameraWidth),
										Utility.getInstance()
												.getX(
														400,
														ResourceManager
																.getInstance().cameraWidth),
										Utility.getInstance().getY(50,
												ResourceManager.getInstance().cameraHeight),
										Utility.getInstance().getY(70,
												ResourceManager.getInstance().cameraHeight),
										new IEntityModifierListener() {

											@Override
											public void onModifierStarted(
													IModifier<IEntity> pModifier,
													IEntity pItem) {
											}

											@Override
											public void onModifierFinished(
													IModifier<IEntity> pModifier,
													IEntity pItem) {
												// The bottle's touch area is first registered here,
												// so it can only be tapped once it has stopped
												// moving.
												registerTouchArea(waterBottle);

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
		// Releases the textures loaded by loadScene6 in onLoadScene.
		ResourceManager.getInstance().unloadScene6();
	}
}
