/*
 * Builds the main menu scene. onLoadScene loads the menu, dialog and sound resources through
 * ResourceManager and starts looping menu music. It then creates the sprites, sizes them with
 * Utility, positions them as fractions of the camera size and attaches them. Buttons register as
 * touch areas when attached and act on ACTION_UP: play swaps the music and shows an ingredients
 * scene, while more-fun and rate-us open store links. isDialogRateUsShown is shared by every
 * handler, and while it is true the three menu buttons ignore taps; both dialog buttons clear it
 * and end by finishing the activity and exiting the process.
 */
package com.pelvirex.android_make_cake;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.pelvirex.android_make_cake.arch.ManagedScene;
import com.pelvirex.android_make_cake.arch.ResourceManager;
import com.pelvirex.android_make_cake.arch.SceneManager;
import com.pelvirex.android_make_cake.utility.AppConsts;
import com.pelvirex.android_make_cake.utility.Utility;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenu extends ManagedScene {


    /**
     * Single shared instance, built once when the class loads and handed out by getInstance.
     */
    private static final MainMenu INSTANCE = new MainMenu();


    /**
     * Assigned only in onLoadScene, so they are null until the scene is loaded; the dialog
     * handlers reset their alpha to 1.
     */
    public Sprite bgSprite,
    		playButton,
    		logo_1,
    		candle1,
    		candle2,
    		candle3,
    		candle4,
    		candle5,
    		rateUsButton,
    		moreFunButton;
    /**
     * Read by the play, more-fun and rate-us handlers to ignore taps while the dialog is up; both
     * dialog buttons set it back to false.
     */
    public boolean isDialogRateUsShown;

    public Sprite dialogRateUs;
    private Sprite dialogRateUsNo, dialogRateUsYes;

    public static MainMenu getInstance()
    {
        return INSTANCE;
    }
    
    public MainMenu() 
    {

    	// With AndEngine touch binding, later MOVE and UP events go to the area that took the
    	// DOWN, so ACTION_UP still reaches a button if the finger drifts off it.
    	setOnSceneTouchListenerBindingOnActionDownEnabled(true);
    	setTouchAreaBindingOnActionDownEnabled(true);
       	setTouchAreaBindingOnActionMoveEnabled(true);
    	 
    }
   
    @Override
    public void onLoadScene() 
    { 
    	  // Resources must be loaded before any sprite below reads its texture regions, and music
    	  // must be loaded before play is called.
    	  ResourceManager.getInstance().loadMainMenu();  
    	  ResourceManager.getInstance().loadRateUsDialog();
    	  ResourceManager.getInstance().loadMusicAndSounds();
    	  // Any exception from starting the music is swallowed, so a music failure does not stop
    	  // the menu from being built.
    	  try {
    		  ResourceManager.getInstance().mainMenuBgMusic.play();
    		  ResourceManager.getInstance().mainMenuBgMusic.setLooping(true);
    	  }catch(Exception e){}
    	  //Rate Us
          dialogRateUs = new Sprite(0, 0, ResourceManager.getInstance().mRateUsDialogBgRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
          
          // The dialog's buttons are children of dialogRateUs, so they move with it and their
          // positions are relative to the dialog.
          dialogRateUsNo = new Sprite(0, 0, ResourceManager.getInstance().mRateUsDialogNoRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
        	  @Override
              public void onAttached() {
              	// Touch registration follows attachment: attaching to the dialog registers the
              	// area with this scene, and detaching removes it, so a detached sprite gets no
              	// touches.
              	registerTouchArea(this);
              	super.onAttached();
              }

              @Override
              public void onDetached() {
              	unregisterTouchArea(this);
              	super.onDetached();
              }
              
              @Override
              public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
              {
            	  
              	// Only the finger-up event acts; returning true consumes DOWN and MOVE as well, so
              	// touches do not pass to sprites underneath.
              	if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){  
              		isDialogRateUsShown = false;
              		// Finishing the activity and calling System.exit ends the process here.
              		ResourceManager.getInstance().activity.finish();
                  	System.gc();
                  	System.exit(0);
                  	bgSprite.setAlpha(1.0f);
              		playButton.setAlpha(1.0f);
              		moreFunButton.setAlpha(1.0f);
              		logo_1.setAlpha(1.0f);
              		rateUsButton.setAlpha(1.0f);
              		candle1.setAlpha(1.0f);
              		candle2.setAlpha(1.0f);
              		candle3.setAlpha(1.0f);
              		candle4.setAlpha(1.0f);
              		candle5.setAlpha(1.0f);
              	}
              	return true;
              }
          };

          dialogRateUsYes = new Sprite(0, 0, ResourceManager.getInstance().mRateUsDialogYesRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
        	  @Override
              public void onAttached() {
              	registerTouchArea(this); 
              	// The field is set by the time this runs, because onAttached fires only at
              	// attachChild, after construction has finished.
              	dialogRateUsYes.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));
              	super.onAttached();
              }

              @Override
              public void onDetached() {
              	unregisterTouchArea(this);
              	dialogRateUsYes.clearEntityModifiers();
              	super.onDetached();
              }
              
        	  @Override
              public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
              {
              	if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){  
              		isDialogRateUsShown = false; 
              		bgSprite.setAlpha(1.0f);
              		playButton.setAlpha(1.0f);
              		moreFunButton.setAlpha(1.0f);
              		logo_1.setAlpha(1.0f);
              		rateUsButton.setAlpha(1.0f);
              		candle1.setAlpha(1.0f);
              		candle2.setAlpha(1.0f);
              		candle3.setAlpha(1.0f);
              		candle4.setAlpha(1.0f);
              		candle5.setAlpha(1.0f);
                    	Utility.getInstance().generateGAEvent(AppConsts.GA_CATEGORY, AppConsts.GA_ACTION, "RATE US", null);	

                    	String url = "market://details?id=" + ResourceManager.getInstance().activity.getPackageName();
                    	Intent i = new Intent(Intent.ACTION_VIEW);
                    	i.setData(Uri.parse(url));

                    	// startActivity throws if nothing handles the market scheme. That failure
                    	// is logged, and the game closes either way once the store has been asked.
                    	try {
                    		ResourceManager.getInstance().activity.startActivity(i);
                    	} catch (Exception e) {
                    		e.printStackTrace();
                    	}
              		// Reached whether startActivity succeeded or threw, so the game always closes
              		// after a Yes tap.
              		ResourceManager.getInstance().activity.finish();
                	System.gc();
                	System.exit(0); 

              	}
              	return true;
              }
          };
          
          // The sprites are sized before any position is computed, because the placement code
          // reads getWidth and getHeight.
          Utility.getInstance().setHeightAndWidth(dialogRateUs);
          Utility.getInstance().setHeightAndWidth(dialogRateUsNo);
          Utility.getInstance().setHeightAndWidth(dialogRateUsYes);
          
        //Rate Us Dialog
          dialogRateUs.attachChild(dialogRateUsNo);
          dialogRateUs.attachChild(dialogRateUsYes);
          
          // Entries 6, 8, 7, 1, 0, 2, 3, 4 and 9 of the splash texture-pack library give the
          // background, buttons and candles.
          bgSprite = new Sprite(0, 0, ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(6),
        		  ResourceManager.getInstance().engine.getVertexBufferObjectManager());

    		playButton = new Sprite(0, 0, ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(8),
    				ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
    	        @Override
    	        public void onAttached() {
    	        	registerTouchArea(this);
    	        	// The scale centre is set at attach time, after setHeightAndWidth, so the zoom
    	        	// pulses around the button's resized middle.
    	        	playButton.setScaleCenter(playButton.getWidth()/2f, playButton.getHeight()/2f);
    	        	playButton.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));
    	        	super.onAttached();
    	        }

    	        @Override
    	        public void onDetached() {
    	        	unregisterTouchArea(this);
    	        	playButton.clearEntityModifiers();
    	        	super.onDetached();
    	        }
    			@Override
    			public boolean onAreaTouched(
    					TouchEvent pSceneTouchEvent,
    					float pTouchAreaLocalX,
    					float pTouchAreaLocalY) {
    				// The play button is ignored while the dialog flag is set.
    				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && !isDialogRateUsShown) {
    					// Caches two interstitials before the next scene, presumably so they are
    					// ready to show later in play.
    					Chartboost.cacheInterstitial("MainMenu");
    			    	Chartboost.cacheInterstitial("GameLoopEnd");
    			    	ResourceManager.getInstance().buttonSound.play();
    					// Menu music is paused, not stopped, and mainMenuMusic is set to false
    					// before the gameplay track starts looping.
    					ResourceManager.getInstance().mainMenuBgMusic.pause();
    					ResourceManager.getInstance().mainMenuMusic = false;
    					ResourceManager.getInstance().gamePlayBgMusic.play();
    					ResourceManager.getInstance().gamePlayBgMusic.setLooping(true); 
    					// A new IngredientsScene is built on every tap rather than reused.
    					SceneManager.getInstance().showScene(new IngredientsScene());
    				}
    				return true;
    			}
    	    };
    	    moreFunButton = new Sprite(0, 0, ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(7),
    	    		ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
    	        @Override
    	        public void onAttached() {
    	        	// Uses the field instead of this; both name the same sprite, since onAttached
    	        	// runs only after the field has been assigned.
    	        	registerTouchArea(moreFunButton);
    	        	super.onAttached();
    	        }

    	        @Override
    	        public void onDetached() {
    	        	unregisterTouchArea(moreFunButton);
    	        	super.onDetached();
    	        }
    			@Override
    			public boolean onAreaTouched(
    					TouchEvent pSceneTouchEvent,
    					float pTouchAreaLocalX,
    					float pTouchAreaLocalY) {
    				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && !isDialogRateUsShown) {
    					ResourceManager.getInstance().buttonSound.play();
    				    	Utility.getInstance().generateGAEvent(AppConsts.GA_CATEGORY, AppConsts.GA_ACTION, "mBtnMoreGames", null);	

    					// A failed startActivity, for instance with no handler for the market
    					// scheme, is printed and the menu stays open, unlike the dialog's Yes
    					// path.
    					String url = "market://search?q=pub:Example Games Studio";
    				    Intent i = new Intent(Intent.ACTION_VIEW);
    				    i.setData(Uri.parse(url));
    				    try {
    						ResourceManager.getInstance().activity.startActivity(i);
    					} catch (Exception e) {
    						e.printStackTrace();
    					}
    				}
    				return true;
    			}
    	    };

    	    logo_1 = new Sprite(0, 0, ResourceManager.getInstance().mLogoRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
    		// The logo's pulse is registered here, not in onAttached, so it runs from creation and
    		// is never cleared on detach.
    		logo_1.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));
    	    candle1 =  new Sprite(0, 0, ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(1),
    	    		ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
    	        // The candles register as touch areas but keep Sprite's default touch handling,
    	        // and they have no onDetached to unregister or clear modifiers.
    	        @Override
    	        public void onAttached() {
    	        	registerTouchArea(this);
    	        	candle1.setScaleCenter(candle1.getWidth()/2f, candle1.getHeight()/2f);
    	        	// Each candle passes a different value (0.1, 0.2, 0.05, 2.5, 1.5) to
    	        	// zoomInOutModifier, so no two pulse identically.
    	        	candle1.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.1f));
    	        	super.onAttached();
    	        }
    	    };
    	    candle2 =  new Sprite(0, 0, ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(0),
    	    		ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
    	        @Override
    	        public void onAttached() {
    	        	registerTouchArea(this);
    	        	candle2.setScaleCenter(candle2.getWidth()/2f, candle2.getHeight()/2f);
    	        	candle2.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.2f));
    	        	super.onAttached();
    	        }
    	    };
    	    candle3 =  new Sprite(0, 0, ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(2),
    	    		ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
    	        @Override
    	        public void onAttached() {
    	        	registerTouchArea(this);
    	        	candle3.setScaleCenter(candle3.getWidth()/2f, candle3.getHeight()/2f);
    	        	candle3.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.05f));
    	        	super.onAttached();
    	        }
    	    };
    	    candle4 =  new Sprite(0, 0, ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(3),
    	    		ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
    	        @Override
    	        public void onAttached() {
    	        	registerTouchArea(this);
    	        	candle4.setScaleCenter(candle4.getWidth()/2f, candle4.getHeight()/2f);
    	        	candle4.registerEntityModifier(Utility.getInstance().zoomInOutModifier(2.5f));
    	        	super.onAttached();
    	        }
    	    };
    	    candle5 =  new Sprite(0, 0, ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(4),
    	    		ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
    	        @Override
    	        public void onAttached() {
    	        	registerTouchArea(this);
    	        	candle5.setScaleCenter(candle5.getWidth()/2f, candle5.getHeight()/2f);
    	        	candle5.registerEntityModifier(Utility.getInstance().zoomInOutModifier(1.5f));
    	        	super.onAttached();
    	        }
    	    };
    	    rateUsButton = new Sprite(0, 0, ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(9),
    	    		ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
    	        @Override
    	        public void onAttached() {
    	        	registerTouchArea(rateUsButton);
    	        	super.onAttached();
    	        }

    	        @Override
    	        public void onDetached() {
    	        	unregisterTouchArea(rateUsButton);
    	        	// Clears modifiers on detach even though none are registered on this button
    	        	// above.
    	        	rateUsButton.clearEntityModifiers();
    	        	super.onDetached();
    	        }
    			@Override
    			public boolean onAreaTouched(
    					TouchEvent pSceneTouchEvent,
    					float pTouchAreaLocalX,
    					float pTouchAreaLocalY) {
    				// Same store-page link as the dialog's Yes button, but the game keeps running
    				// afterwards.
    				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && !isDialogRateUsShown) {
    					ResourceManager.getInstance().buttonSound.play();
    			    		Utility.getInstance().generateGAEvent(AppConsts.GA_CATEGORY, AppConsts.GA_ACTION, "mBtnRateUs", null);	

    				    String url = "market://details?id=" + 
    				    ResourceManager.getInstance().activity.getPackageName();
    				    Intent i = new Intent(Intent.ACTION_VIEW);
    				    i.setData(Uri.parse(url));

    				    try {
    						ResourceManager.getInstance().activity.startActivity(i);
    					} catch (Exception e) {
    						e.printStackTrace();
    					}
    				}
    				return true;
    			}
    	    };
    	    

		
		Utility.getInstance().setHeightAndWidth(bgSprite);
		Utility.getInstance().setHeightAndWidth(playButton);
		Utility.getInstance().setHeightAndWidth(logo_1);
		Utility.getInstance().setHeightAndWidth(candle1);
		Utility.getInstance().setHeightAndWidth(candle2);
		Utility.getInstance().setHeightAndWidth(candle3);
		Utility.getInstance().setHeightAndWidth(candle4);
		Utility.getInstance().setHeightAndWidth(candle5);
		Utility.getInstance().setHeightAndWidth(moreFunButton);
		Utility.getInstance().setHeightAndWidth(rateUsButton);

	// Most positions are fractions of the camera size minus half the sprite size, which centres
	// the sprite on that point; with an 800x480 camera and a 200x100 play button, x = 640 - 100 =
	// 540 and y = 240 - 50 = 190.
	bgSprite.setPosition(0, 0);
	playButton.setPosition((ResourceManager.getInstance().cameraWidth*0.8f) - playButton.getWidth()/2, ResourceManager.getInstance().cameraHeight*0.5f - playButton.getHeight()/2);
	moreFunButton.setPosition((ResourceManager.getInstance().cameraWidth*0.8f) - moreFunButton.getWidth()/2, ResourceManager.getInstance().cameraHeight*0.61f - moreFunButton.getHeight()/2);
	// Only X is set, so the logo keeps y = 0; with camera width 800 and logo width 300, x = 500 /
	// 1.02 ≈ 490, just short of flush right.
	logo_1.setX((ResourceManager.getInstance().cameraWidth-logo_1.getWidth())/1.02f);
	candle1.setPosition(ResourceManager.getInstance().cameraWidth*0.0023f, ResourceManager.getInstance().cameraHeight*0.19f - candle1.getHeight()/2);
	candle2.setPosition(ResourceManager.getInstance().cameraWidth*0.048f, ResourceManager.getInstance().cameraHeight*0.25f - candle2.getHeight()/2);
	candle3.setPosition(ResourceManager.getInstance().cameraWidth*0.14f, ResourceManager.getInstance().cameraHeight*0.06f - candle3.getHeight()/2);
	candle4.setPosition(ResourceManager.getInstance().cameraWidth*0.36f, ResourceManager.getInstance().cameraHeight*0.06f - candle4.getHeight()/2);
	candle5.setPosition(ResourceManager.getInstance().cameraWidth*0.58f, ResourceManager.getInstance().cameraHeight*0.24f - candle5.getHeight()/2);
	// Unlike the others, this button's placement comes from Utility's getX and getY applied to 600
	// and 330 with the camera width and height.
	rateUsButton.setPosition(Utility.getInstance().getX(600,ResourceManager.getInstance().cameraWidth), Utility.getInstance().getY(330,ResourceManager.getInstance().cameraHeight));
	// The rate-us dialog starts off-screen to the left
	dialogRateUs.setX(-2*ResourceManager.getInstance().cameraWidth);
	// Dividing the spare height by 2.5 instead of 2 puts the dialog above centre: 480 - 200 = 280
	// and 280 / 2.5 = 112.
	dialogRateUs.setY((ResourceManager.getInstance().cameraHeight-dialogRateUs.getHeight())/2.5f);
	// No and Yes sit at 20% and 70% of the dialog width, with their bottom edges on the dialog's
	// bottom edge.
	dialogRateUsNo.setPosition(dialogRateUs.getWidth()*0.2f, dialogRateUs.getHeight()-dialogRateUsNo.getHeight());
	dialogRateUsYes.setPosition(dialogRateUs.getWidth()*0.7f, dialogRateUs.getHeight()-dialogRateUsYes.getHeight());
	
        // Attach order is draw order, so the background is drawn first and the dialog last, on top
        // of everything.
        attachChild(bgSprite);
        attachChild(candle1);
        attachChild(candle2);
        attachChild(candle3);
        attachChild(candle4);
        attachChild(candle5);
        attachChild(playButton);
        attachChild(moreFunButton);
        attachChild(logo_1);
        attachChild(rateUsButton);
        attachChild(dialogRateUs);
        
        // Logs the camera size, truncated to int, under the CaptureScreen tag.
        Log.i("CaptureScreen", "width : "+(int)ResourceManager.getInstance().cameraWidth);
        Log.i("CaptureScreen", "heght : "+(int)ResourceManager.getInstance().cameraHeight);

    }

 
    @Override
    public Scene onLoadingScreenLoadAndShown() 
    {
        // Returns null, so this scene supplies no loading-screen scene.
        return null;
    }

   
    @Override
    public void onLoadingScreenUnloadAndHidden() 
    {
    }
    
    @Override
    public void onShowScene() 
    {

    }
    
    @Override
    public void onHideScene() 
    {

    }
 
    @Override
    public void onUnloadScene() 
    {
    	// Only this ResourceManager unload call runs when the scene unloads.
    	ResourceManager.getInstance().unloadMainMenuResources();
    }
}
