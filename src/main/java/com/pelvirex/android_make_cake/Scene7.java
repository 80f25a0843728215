/*
 * A singleton AndEngine scene for the cake-decorating step. About three seconds after it shows,
 * the cook and message hide and the cone slides in. Tapping the cone chains the cream fade, the
 * bowl slide and the icing fade, and then calls setButtons to reveal the top buttons, undo and
 * next. Each top button raises one panel and sets selectedPanelOffset, which thumbnails read to
 * load a draggable topping into the shared items list. Next shows an interstitial and swaps the
 * controls for eat and play-again. Eat saves two screen captures, then opens EatingDialog.
 */
package com.pelvirex.android_make_cake;

import android.app.ProgressDialog;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.pelvirex.android_make_cake.arch.EatingDialog;
import com.pelvirex.android_make_cake.arch.ManagedScene;
import com.pelvirex.android_make_cake.arch.ResourceManager;
import com.pelvirex.android_make_cake.arch.SceneManager;
import com.pelvirex.android_make_cake.utility.AppConsts;
import com.pelvirex.android_make_cake.utility.Utility;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.util.modifier.IModifier;

public class Scene7 extends ManagedScene {

	/**
	 * Created once when the class loads and returned by getInstance.
	 */
	private final static Scene7 INSTANCE = new Scene7();
	private Sprite bgSprite;
	/**
	 * cone, cream, bowl and icing drive the decorating animation; cream and icing are attached as
	 * children of cake, so their positions are relative to it.
	 */
	private Sprite cook, cone, next, cake, icing, cream, bowl,undo;

	private Sprite eat,playAgain;

	private Sprite msg;

	/**
	 * Each topN button raises the matching panelN; every panel holds a row of thumbnails built by
	 * addPanelItems.
	 */
	private Sprite top1, top2, top3, top4, panel1, panel2, panel3, panel4;
	/**
	 * Image offset of the selected panel. The top buttons set it to 0, 5, 10 or 13, the same
	 * offsets passed as regionOffset to addPanelItems. It stays 0 until a top button is tapped.
	 */
	int selectedPanelOffset;

	/**
	 * Thumbnails for panel1..panel4, filled by addPanelItems with regions 0-4, 5-9, 10-12 and
	 * 13-17 respectively.
	 */
	ArrayList<Sprite> topp1 = new ArrayList<Sprite>();
	ArrayList<Sprite> topp2 = new ArrayList<Sprite>();
	ArrayList<Sprite> topp3 = new ArrayList<Sprite>();
	ArrayList<Sprite> topp4 = new ArrayList<Sprite>();
	/**
	 * Toppings placed on the cake, in tap order. Undo removes the last one, next stops them being
	 * dragged, eat hides them for the second capture, and unloading frees their atlases.
	 */
	ArrayList<Sprite> items = new ArrayList<Sprite>();
	/**
	 * Assigned on the UI thread in the eat handler and dismissed through dismissWait or the
	 * success callback.
	 */
	ProgressDialog waitDialog;
	// Posted to the UI thread after the runnable that shows waitDialog, so it is set by the time it
	// runs.
	private final Runnable dismissWait = new Runnable() {
		@Override
		public void run() {
			waitDialog.dismiss();
		}
	};
	public static Scene7 getInstance() {
		return INSTANCE;
	}

	/**
	 * With these bindings, a touch area hit on ACTION_DOWN keeps receiving later move events even
	 * if the finger leaves it, which keeps a dragged topping following the finger.
	 */
	public Scene7() {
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
		// Must run first, because every region and the camera size read below come from
		// ResourceManager.
		ResourceManager.getInstance().loadScene7();

		bgSprite = new Sprite(0, 0, ResourceManager.getInstance().bgRegion,
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(bgSprite);
		// Starts at x = cameraWidth, just past the right edge, so it stays hidden until setButtons
		// moves it in.
		undo=new Sprite(ResourceManager.getInstance().cameraWidth,
				Utility.getInstance().getY(20, ResourceManager.getInstance().cameraHeight),
				ResourceManager.getInstance().undoRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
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
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					
					// An empty list does nothing. With three toppings, index 2 is detached (its
					// onDetached unregisters the touch area), its atlas is unloaded and it is
					// removed, so the next undo takes index 1.
					if(items.size()!=0){
						
					Scene7.this.detachChild(items.get(items.size()-1));
					items.get(items.size()-1).getTextureRegion().getTexture().unload();
					items.remove(items.get(items.size()-1));
					}
				}
				return true;
			}
		};
		Utility.getInstance().setHeightAndWidth(undo);
		cook = new Sprite(0, 0,
				ResourceManager.getInstance().mScene7TexturePackTextureRegionLibrary.get(29),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(cook);
		cook.setX(Utility.getInstance().getX(100, ResourceManager.getInstance().cameraWidth));
		cook.setY(Utility.getInstance().getY(130, ResourceManager.getInstance().cameraHeight));

		msg = new Sprite(0, 0,
				ResourceManager.getInstance().mScene7TexturePackTextureRegionLibrary.get(19),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(msg);
		// Right-aligned: its x is the camera width minus its own width.
		msg.setX(ResourceManager.getInstance().cameraWidth - msg.getWidth());
		msg.setY(Utility.getInstance().getY(0, ResourceManager.getInstance().cameraHeight));

		// All four panels start centred at y 480. A top button lifts one of them to 320.
		panel1 = new Sprite(0, 0,
				ResourceManager.getInstance().mScene7TexturePackTextureRegionLibrary.get(20),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(panel1);
		panel1.setX(ResourceManager.getInstance().cameraWidth / 2 - panel1.getWidth() / 2);
		panel1.setY(Utility.getInstance().getY(480, ResourceManager.getInstance().cameraHeight));

		panel2 = new Sprite(0, 0,
				ResourceManager.getInstance().mScene7TexturePackTextureRegionLibrary.get(21),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(panel2);
		panel2.setX(ResourceManager.getInstance().cameraWidth / 2 - panel2.getWidth() / 2);
		panel2.setY(Utility.getInstance().getY(480, ResourceManager.getInstance().cameraHeight));

		panel3 = new Sprite(0, 0,
				ResourceManager.getInstance().mScene7TexturePackTextureRegionLibrary.get(22),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(panel3);
		panel3.setX(ResourceManager.getInstance().cameraWidth / 2 - panel3.getWidth() / 2);
		panel3.setY(Utility.getInstance().getY(480, ResourceManager.getInstance().cameraHeight));

		panel4 = new Sprite(0, 0,
				ResourceManager.getInstance().mScene7TexturePackTextureRegionLibrary.get(23),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(panel4);
		panel4.setX(ResourceManager.getInstance().cameraWidth / 2 - panel4.getWidth() / 2);
		panel4.setY(Utility.getInstance().getY(480, ResourceManager.getInstance().cameraHeight));

		cake = new Sprite(Utility.getInstance().getX(440, ResourceManager.getInstance().cameraWidth),
				Utility.getInstance().getY(170, ResourceManager.getInstance().cameraHeight),
				ResourceManager.getInstance().cakeRegion,
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(cake);

		// Unlike the other buttons, the cone does not register itself on attach, so it only
		// becomes touchable when the slide in onShowScene finishes.
		cone = new Sprite(Utility.getInstance().getX(800, ResourceManager.getInstance().cameraWidth),
				Utility.getInstance().getY(-20, ResourceManager.getInstance().cameraHeight),
				ResourceManager.getInstance().mScene7TexturePackTextureRegionLibrary.get(28),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// Unregistered first, so a second tap cannot restart the chain while it runs.
					unregisterTouchArea(this);
					// The cone moves right by half the cake's width over 1.5 s while cream fades
					// in over 2 s. The rest of the chain waits for the fade: bowl slide 0.2 s,
					// then icing fade 2 s, about 4.2 s in all.
					registerEntityModifier(new MoveXModifier(1.5f, this.getX(), this.getX()
							+ cake.getWidth() / 2));
					cream.registerEntityModifier(new AlphaModifier(2, 0f, 1f, new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							// Parked just past the right edge once the cream is fully shown.
							cone.setX(ResourceManager.getInstance().cameraWidth);
							bowl.registerEntityModifier(new MoveXModifier(.2f, bowl.getX(), Utility
									.getInstance().getX(480, ResourceManager.getInstance().cameraWidth),
									new IEntityModifier.IEntityModifierListener() {

										@Override
										public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
											icing.registerEntityModifier(new AlphaModifier(2, 0f, 1f,
													new IEntityModifier.IEntityModifierListener() {

														@Override
														public void onModifierFinished(IModifier<IEntity> pModifier,
																IEntity pItem) {
														
															// The bowl leaves after the icing fade, and only
															// then do the decorating controls appear.
															bowl.setX(ResourceManager.getInstance().cameraWidth);

															setButtons();
														}

														@Override
														public void onModifierStarted(IModifier<IEntity> pModifier,
																IEntity pItem) {

														}
													}));
										}

										@Override
										public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

										}
									}));

						}

						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

						}
					}));

				}
				return true;
			}

		};
		Utility.getInstance().setHeightAndWidth(cone);

		icing = new Sprite(0, 0, ResourceManager.getInstance().icingRegion,
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(icing);
		icing.setAlpha(0f);
		// The icing offset depends on the mould: 1 gives (-5, -5), 3 gives (5, 0), and any other
		// value leaves it at (0, 0) relative to the cake.
		if (ResourceManager.getInstance().mouldSelected == 1)
			icing.setPosition(Utility.getInstance().getX(-5, ResourceManager.getInstance().cameraWidth), Utility
					.getInstance().getY(-5, ResourceManager.getInstance().cameraHeight));
		else if (ResourceManager.getInstance().mouldSelected == 3)
			icing.setPosition(Utility.getInstance().getX(5, ResourceManager.getInstance().cameraWidth), Utility
					.getInstance().getY(0, ResourceManager.getInstance().cameraHeight));

		bowl = new Sprite(0, 0, ResourceManager.getInstance().bowlRegion,
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(bowl);
		// Off the right edge until the cone chain slides it to x 480.
		bowl.setX(ResourceManager.getInstance().cameraWidth);
		bowl.setY(Utility.getInstance().getY(0, ResourceManager.getInstance().cameraHeight));
		cream = new Sprite(Utility.getInstance().getX(0, ResourceManager.getInstance().cameraWidth),
				Utility.getInstance().getY(0, ResourceManager.getInstance().cameraHeight),
				ResourceManager.getInstance().creamRegion,
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(cream);
		cream.setAlpha(0f);
		// Hidden past the right edge like undo, until setButtons places it at x 700.
		next = new Sprite(ResourceManager.getInstance().cameraWidth,
				Utility.getInstance().getY(10, ResourceManager.getInstance().cameraHeight),
				ResourceManager.getInstance().mScene7TexturePackTextureRegionLibrary.get(30),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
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
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ResourceManager.getInstance().buttonSound.play();
					
					if (Chartboost.hasInterstitial(AppConsts.LOOP_END)) {
						Chartboost.showInterstitial(AppConsts.LOOP_END);
					} else {
						ResourceManager.getInstance().activity.displayInterstitial();
					
					}

					// Toppings stay visible but can no longer be dragged once the decoration is
					// finished.
					for(int i=0;i<items.size();i++){
					unregisterTouchArea(items.get(i));
					}
					// Every decorating control is parked at x = cameraWidth, and eat (x 150) and
					// playAgain (x 10) slide into view.
					top1.setX(ResourceManager.getInstance().cameraWidth);
                    top2.setX(ResourceManager.getInstance().cameraWidth);
                    top3.setX(ResourceManager.getInstance().cameraWidth);
                    top4.setX(ResourceManager.getInstance().cameraWidth);
                    this.setX(ResourceManager.getInstance().cameraWidth);
                    undo.setX(ResourceManager.getInstance().cameraWidth);
                    
					panel1.setX(ResourceManager.getInstance().cameraWidth);
					panel2.setX(ResourceManager.getInstance().cameraWidth);
					panel3.setX(ResourceManager.getInstance().cameraWidth);
					panel4.setX(ResourceManager.getInstance().cameraWidth);
					eat.setX(Utility.getInstance().getX(150, ResourceManager.getInstance().cameraWidth));  
					playAgain.setX(Utility.getInstance().getX(10, ResourceManager.getInstance().cameraWidth)); 

				}
				return true;
			}
		};
		Utility.getInstance().setHeightAndWidth(next);
		
		eat = new Sprite(ResourceManager.getInstance().cameraWidth,
				Utility.getInstance().getY(10, ResourceManager.getInstance().cameraHeight),
				ResourceManager.getInstance().mScene7TexturePackTextureRegionLibrary.get(18),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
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
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ResourceManager.getInstance().buttonSound.play();
					// Hidden before the first capture so the buttons are not in either image.
					eat.setVisible(false);
					playAgain.setVisible(false);
					// ProgressDialog is an Android view, so it has to be created on the UI thread
					// rather than the engine thread that handles touches.
					ResourceManager.getInstance().activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							  waitDialog=  ProgressDialog.show(ResourceManager.getInstance().activity, "Please Wait....", 
							               "Preparing Your Yummy Cake", true);  
							
						}
					});

					// First capture is the full scene; then the cake layers are hidden and a second capture is taken.
					ScreenCapture.IScreenCaptureCallback onsavingFirstFile = new ScreenCapture.IScreenCaptureCallback() {

						@Override
						public void onScreenCaptureFailed(String pFilePath, Exception pException) {
							// Nothing was hidden but the two buttons, so they come back for another try.
							eat.setVisible(true);
							playAgain.setVisible(true);
							ResourceManager.getInstance().activity.runOnUiThread(dismissWait);
						}

						@Override
						public void onScreenCaptured(String pFilePath) {
							// Each topping and cake layer gets its own hidden flag, so the failure
							// path below can restore each one. Cream and icing would also vanish
							// with cake alone, because they are its children.
							for (int i = 0; i < items.size(); i++) {
								items.get(i).setVisible(false);
							}
							cake.setVisible(false);
							icing.setVisible(false);
							
							cream.setVisible(false);
						
							
							// Logs the same int-cast camera size that is passed as the capture
							// size.
							Log.i("CaptureScreen", "width : "+(int) ResourceManager.getInstance().cameraWidth);
		                    Log.i("CaptureScreen", "heght : "+(int) ResourceManager.getInstance().cameraHeight);
							Utility.save(Scene7.this, ResourceManager.getInstance().activity,
									(int) ResourceManager.getInstance().cameraWidth,
									(int) ResourceManager.getInstance().cameraHeight,
									new ScreenCapture.IScreenCaptureCallback() {

										@Override
										public void onScreenCaptureFailed(String pFilePath, Exception pException) {
											// The cake and the buttons come back for another try.
											for (int i = 0; i < items.size(); i++) {
												items.get(i).setVisible(true);
											}
											cake.setVisible(true);
											icing.setVisible(true);
											cream.setVisible(true);
											eat.setVisible(true);
											playAgain.setVisible(true);
											ResourceManager.getInstance().activity.runOnUiThread(dismissWait);
										}

										@Override
										public void onScreenCaptured(String pFilePath) {
											// Dismissed on both success and failure of the second
											// capture, so the wait dialog closes whatever the
											// outcome. Posted to the UI thread after the runnable
											// that shows it, so waitDialog is set by then.
											ResourceManager.getInstance().activity.runOnUiThread(new Runnable() {
												@Override
												public void run() {
													// On success the cake, toppings and buttons stay
													// hidden while EatingDialog is shown.
													waitDialog.dismiss();
													new EatingDialog(ResourceManager.getInstance().activity).show();
												}
											});

										}
									}, "b");

						}
					};

					// Only the first save starts here, tagged "a". The hide step, the second save
					// tagged "b" and the dialog all run from its callbacks.
					Utility.save(Scene7.this, ResourceManager.getInstance().activity,
							(int) ResourceManager.getInstance().cameraWidth,
							(int) ResourceManager.getInstance().cameraHeight, onsavingFirstFile, "a");

				}
				return true;
			}
		};
		Utility.getInstance().setHeightAndWidth(eat);
		
		playAgain= new Sprite(ResourceManager.getInstance().cameraWidth,
				Utility.getInstance().getY(10, ResourceManager.getInstance().cameraHeight),
				ResourceManager.getInstance().mScene7TexturePackTextureRegionLibrary.get(24),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			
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
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					
					// Sets showCB, calls Utility.clearAll, and hands a fresh IngredientsScene to
					// SceneManager.
					ResourceManager.getInstance().showCB=true;
					Utility.getInstance().clearAll();
					SceneManager.getInstance().showScene(new IngredientsScene());
					
				}
				return true;
			}
			
		};
		Utility.getInstance().setHeightAndWidth(playAgain);
		
		// Top buttons start at x = -width, just left of the screen, until setButtons moves them
		// in.
		top1 = new Sprite(0, 0,
				ResourceManager.getInstance().mScene7TexturePackTextureRegionLibrary.get(26),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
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
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					// Tapping a top button raises its panel to y 320 and drops the others back to
					// 480. The offset must match that panel's regionOffset.
					panel1.setY(Utility.getInstance().getY(320, ResourceManager.getInstance().cameraHeight));
					panel2.setY(Utility.getInstance().getY(480, ResourceManager.getInstance().cameraHeight));
					panel3.setY(Utility.getInstance().getY(480, ResourceManager.getInstance().cameraHeight));
					panel4.setY(Utility.getInstance().getY(480, ResourceManager.getInstance().cameraHeight));
					selectedPanelOffset = 0;
				}
				return true;
			}
		};
		Utility.getInstance().setHeightAndWidth(top1);
		top1.setX(-top1.getWidth());
		top1.setY(Utility.getInstance().getY(20, ResourceManager.getInstance().cameraHeight));

		top2 = new Sprite(0, 0,
				ResourceManager.getInstance().mScene7TexturePackTextureRegionLibrary.get(27),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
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
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					panel1.setY(Utility.getInstance().getY(480, ResourceManager.getInstance().cameraHeight));
					panel2.setY(Utility.getInstance().getY(320, ResourceManager.getInstance().cameraHeight));
					panel3.setY(Utility.getInstance().getY(480, ResourceManager.getInstance().cameraHeight));
					panel4.setY(Utility.getInstance().getY(480, ResourceManager.getInstance().cameraHeight));
                     selectedPanelOffset=5;
				}
				return true;
			}
		};
		Utility.getInstance().setHeightAndWidth(top2);
		top2.setX(-top2.getWidth());
		top2.setY(Utility.getInstance().getY(20, ResourceManager.getInstance().cameraHeight));

		top3 = new Sprite(0, 0,
				ResourceManager.getInstance().mScene7TexturePackTextureRegionLibrary.get(31),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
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
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					panel1.setY(Utility.getInstance().getY(480, ResourceManager.getInstance().cameraHeight));
					panel2.setY(Utility.getInstance().getY(480, ResourceManager.getInstance().cameraHeight));
					panel3.setY(Utility.getInstance().getY(320, ResourceManager.getInstance().cameraHeight));
					panel4.setY(Utility.getInstance().getY(480, ResourceManager.getInstance().cameraHeight));
					selectedPanelOffset=10;
				}
				return true;
			}
		};
		Utility.getInstance().setHeightAndWidth(top3);
		top3.setX(-top3.getWidth());
		// top3 and top4 form a second row at y 150 under top1 and top2 at y 20. setButtons puts
		// each row at x 20 and x 150.
		top3.setY(Utility.getInstance().getY(150, ResourceManager.getInstance().cameraHeight));

		top4 = new Sprite(0, 0,
				ResourceManager.getInstance().mScene7TexturePackTextureRegionLibrary.get(32),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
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
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					panel1.setY(Utility.getInstance().getY(480, ResourceManager.getInstance().cameraHeight));
					panel2.setY(Utility.getInstance().getY(480, ResourceManager.getInstance().cameraHeight));
					panel3.setY(Utility.getInstance().getY(480, ResourceManager.getInstance().cameraHeight));
					panel4.setY(Utility.getInstance().getY(320, ResourceManager.getInstance().cameraHeight));
					selectedPanelOffset=13;
				}
				return true;
			}
		};
		Utility.getInstance().setHeightAndWidth(top4);
		top4.setX(-top4.getWidth());
		top4.setY(Utility.getInstance().getY(150, ResourceManager.getInstance().cameraHeight));

		// Attach order is draw order, so later children draw over earlier ones. Sprites that
		// register themselves in onAttached become touchable at this point.
		attachChild(bgSprite);
		attachChild(undo);
		attachChild(cone);
		attachChild(cake);
		cake.attachChild(cream);
		cake.attachChild(icing);
		attachChild(cook);
		attachChild(msg);
		attachChild(bowl);
		attachChild(top1);
		attachChild(top2);
		attachChild(top3);
		attachChild(top4);
		attachChild(panel1);
		attachChild(panel2);
		attachChild(panel3);
		attachChild(panel4);
		attachChild(next);

		// The region offsets here equal the values the top buttons store in selectedPanelOffset,
		// so thumbnails and toppings share one numbering.
		addPanelItems(5, topp1, 0, panel1);
		addPanelItems(5, topp2, 5, panel2);
		addPanelItems(3, topp3, 10, panel3);
		addPanelItems(5, topp4, 13, panel4);
		
		// Attached after the panels and their thumbnails, so the end buttons draw above them.
		attachChild(eat);
		attachChild(playAgain);

	}

	@Override
	public void onShowScene() {

		// One-shot 3-second delay before the cook and message give way to the cone.
		registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				cook.setVisible(false);
				msg.setVisible(false);
				// The cone moves over 1 s from its start at getX(800) to getX(480), and is
				// registered for touch only on arrival.
				cone.registerEntityModifier(new MoveXModifier(1.0f, cone.getX(), Utility.getInstance().getX(480,
						ResourceManager.getInstance().cameraWidth), new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						registerTouchArea(cone);
					}

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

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
		ResourceManager.getInstance().unloadScene7();
		// Frees the atlas of each topping still placed. Undone toppings were already unloaded and
		// removed from the list.
		for(int i=0;i<items.size();i++){
			items.get(i).getTextureRegion().getTexture().unload();
		}
	}   
	
	
	public void setButtons(){  
		
		// Called at the end of the cone chain. It brings the top buttons from -width into two
		// columns, at x 20 and 150.
		top1.setX(Utility.getInstance().getX(20, ResourceManager.getInstance().cameraWidth));
		top2.setX(Utility.getInstance().getX(150, ResourceManager.getInstance().cameraWidth)); 
		top3.setX(Utility.getInstance().getX(20, ResourceManager.getInstance().cameraWidth)); 
		top4.setX(Utility.getInstance().getX(150, ResourceManager.getInstance().cameraWidth)); 
		// Undo sits three of its own widths in from the right edge.
		undo.setX(ResourceManager.getInstance().cameraWidth-undo.getWidth()*3);
		next.setX(Utility.getInstance().getX(700, ResourceManager.getInstance().cameraWidth));
		  

	}

	
	/**
	 * Builds noOfItems thumbnails inside panel. Their regions are
	 * regionOffset..regionOffset+noOfItems-1, and tapping one places a new topping on the scene. The
	 * panel's size must already be set, because its height centres the items.
	 */
	public void addPanelItems(int noOfItems, ArrayList<Sprite> panelItems, int regionOffset, Sprite panel) {
		for (int i = 0; i < noOfItems; i++) {
			// Thumbnails step right by getX(120) from getX(40). For example, i = 2 gives 2 *
			// getX(120) + getX(40).
			float pX = (Utility.getInstance().getX(120, ResourceManager.getInstance().cameraWidth))*i + Utility.getInstance().getX(40, ResourceManager.getInstance().cameraWidth);
			float pY = Utility.getInstance().getY(20, ResourceManager.getInstance().cameraHeight);

			// Thumbnail i of this panel uses region i + regionOffset, so panel3 (offset 10) shows
			// regions 10, 11 and 12.
			panelItems.add(new Sprite(pX, pY, ResourceManager.getInstance().mScene7TexturePackTextureRegionLibrary.get(i + regionOffset), ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {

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
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						
						// topping image number: position in the panel plus the offset of the selected panel
						int itemNo = ((Integer) getUserData()) + 1 + selectedPanelOffset;
						// Worked example: the third thumbnail of panel3 after top3 gives 2 + 1 +
						// 10 = 13, i.e. "gfx/<mould>/tops/13.png". Each tap loads a new 480x800
						// atlas and overwrites topsRegion. The sprite built below keeps the region
						// it was given; Undo or leaving the scene unloads its atlas.
						ResourceManager.getInstance().topsAtlas = new BitmapTextureAtlas(
								ResourceManager.getInstance().engine.getTextureManager(), 480, 800,
								TextureOptions.BILINEAR);
						ResourceManager.getInstance().topsRegion = BitmapTextureAtlasTextureRegionFactory
								.createFromAsset(ResourceManager.getInstance().topsAtlas,
										ResourceManager.getInstance().context.getAssets(),
										"gfx/" + ResourceManager.getInstance().mouldSelected + "/tops/" + itemNo
												+ ".png",
										0, 0);
						ResourceManager.getInstance().topsAtlas.load();

						
						// A new topping starts at getX(500), getY(50). It is attached to the scene
						// rather than the panel, so it draws above everything attached earlier.
						items.add(new Sprite(Utility.getInstance().getX(500, ResourceManager.getInstance().cameraWidth),
								Utility.getInstance().getY(50, ResourceManager.getInstance().cameraHeight),
								ResourceManager.getInstance().topsRegion,
								ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {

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
							public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
									final float pTouchAreaLocalY) {

								// Only moves are handled: the sprite is centred on the finger. A
								// 100x80 topping touched at (300, 200) moves to (250, 160). Down
								// and up events are still consumed.
								if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

									setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
											pSceneTouchEvent.getY() - this.getHeight() / 2);

								}
								
								return true;
							}

						});  

						Utility.getInstance().setHeightAndWidth(items.get(items.size()-1));
						Scene7.this.attachChild(items.get(items.size()-1));

					}
					return true;
				}
			});
			// The index within the panel, read back as getUserData when the thumbnail is tapped.
			panelItems.get(i).setUserData(i);
			Utility.getInstance().setHeightAndWidth(panelItems.get(i));
			panel.attachChild(panelItems.get(i));
			// Replaces the pY above by centring vertically in the panel: a 100-high panel and a
			// 60-high item give y 20.
			panelItems.get(i).setY(panel.getHeight() / 2 - panelItems.get(i).getHeight() / 2);

		}
	}
}
