/*
 * Runs the cake-making step: the player drags eight ingredients into a bowl, picks a flavour, and
 * stirs the mix with a blender before moving on to the shape selection scene. onLoadScene builds
 * every sprite up front and parks the ones needed later just past the right edge of the camera. It
 * also wires each draggable sprite's touch handler to state the whole scene shares. Two counters
 * drive the flow: ingredientCounter counts drops into the bowl and, on reaching 8, slides in the
 * flavour panel, and a flavour tap calls finalBowlDough, which adds the flavour and dough sprites
 * and brings the blender into view. The blender then raises ingredientsMixerAlphaCounter as it is
 * dragged over the bowl, cross-fading the ingredients into the dough, and once that value passes 1
 * the next button is revealed.
 */
package com.pelvirex.android_make_cake;

import com.pelvirex.android_make_cake.arch.ManagedScene;
import com.pelvirex.android_make_cake.arch.ResourceManager;
import com.pelvirex.android_make_cake.arch.SceneManager;
import com.pelvirex.android_make_cake.utility.Utility;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class IngredientsAddScene extends ManagedScene {

    /**
     * Sprites built in onLoadScene; none of them exists before it runs, and the touch handlers of
     * one sprite read, move or fade several of the others, so they all share this scene's state.
     */
    private Sprite bgSprite, bowl, blender, cook, choose, mixnBlend, egg, next;
    /**
     * Overlay sprites attached to the bowl, one per draggable ingredient; they start at alpha 0,
     * fade in when their ingredient is dropped on the bowl, and fade out again as the blender is
     * used.
     */
    private Sprite eggIn, buttorIn, saltIn, oilIn, milkIn, honeyIn, flourIn, sugarIn;
    /**
     * The eight draggable ingredients plus the three flavour choices; the flavour sprites are
     * children of flavourRect rather than of the scene.
     */
    private Sprite honey, oil, milk, butter, salt, flour, sugar, chocolate, vanilla, strawberry;
    /**
     * Created only inside finalBowlDough, each time a flavour is tapped; the blender's move
     * handler writes their alpha, so it depends on finalBowlDough having run first.
     */
    private Sprite doughReady, flavorBowl;
    /**
     * Mixing progress: grows by 0.01 for each blender move event that lands inside the bowl band.
     * Values up to 1.0 drive the cross-fade; once it is above 1.0 the next release of the blender
     * ends mixing.
     */
    private float ingredientsMixerAlphaCounter;
    /**
     * Number of drops that landed on the bowl; the drop that makes it exactly 8 starts the flavour
     * step, and no shown code lowers it.
     */
    private int ingredientCounter = 0;
    /**
     * Transparent container for the three flavour sprites; it starts at x = cameraWidth, slides
     * left by its own width to come into view, and is moved to twice the camera width to hide it
     * after a choice.
     */
    Rectangle flavourRect;

    /**
     * getInstance always returns this one object, built when the class is initialised; the
     * constructor stays public, so other instances can still be made with new.
     */
    private static final IngredientsAddScene INSTANCE = new IngredientsAddScene();
//get the instance of the class
    public static IngredientsAddScene getInstance() {
        return INSTANCE;
    }

    /**
     * Turns on AndEngine's action-down binding for touch areas, so once a finger goes down on a
     * sprite, later move and up events keep going to that sprite even if a fast drag leaves its
     * bounds; every drag handler below relies on this to receive its moves and its release.
     */
    public IngredientsAddScene() {
        setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
    }

    @Override
    public Scene onLoadingScreenLoadAndShown() {
        // Returns null instead of building a loading screen scene; the matching unload callback
        // below does nothing either.
        return null;
    }

    @Override
    public void onLoadingScreenUnloadAndHidden() {

    }

    /**
     * Loads both texture packs first, because every sprite below takes its region from one of them
     * by index. It then creates the sprites, sizes them, places them, and attaches them in a fixed
     * order, since attach order also decides what is drawn on top.
     */
    @Override
    public void onLoadScene() {
        //load necessary resources.
        ResourceManager.getInstance().loadIngredientsSelectionScene();
        ResourceManager.getInstance().loadIngredientsAddScene();

        //the background picture
        bgSprite = new Sprite(0, 0, ResourceManager.getInstance().mIngredientAddTexturePackTextureRegionLibrary.get(24), ResourceManager.getInstance().engine.getVertexBufferObjectManager());

        // The drop target for every ingredient's collidesWith test and the parent of the overlays,
        // the flavour layer and the dough, so those children are positioned in the bowl's local
        // coordinates and move with it.
        bowl = new Sprite(0, 0, ResourceManager.getInstance().mIngredientAddTexturePackTextureRegionLibrary.get(4), ResourceManager.getInstance().engine.getVertexBufferObjectManager());

        // Stirring tool. It is placed at x = cameraWidth, beyond the visible area, until
        // finalBowlDough moves it over the bowl, so it cannot be used before a flavour is chosen.
        blender = new Sprite(0, 0, ResourceManager.getInstance().mIngredientAddTexturePackTextureRegionLibrary.get(2), ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
            @Override
            public void onAttached() {
                // Registering in onAttached and unregistering in onDetached ties touch handling to
                // the sprite being in the scene; the zoomInOutModifier(0.5f) gives the pulsing
                // hint until a finger goes down.
                registerTouchArea(this);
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
                if (pSceneTouchEvent.isActionDown()) {
                    // Stops the hint while the blender is held, so its scaling does not run during
                    // the drag.
                    this.clearEntityModifiers();
                }

                if (pSceneTouchEvent.isActionMove()) {
                    //whether the blender is at the top of the bowl
                    if (pSceneTouchEvent.getX() - this.getWidth() / 2.0f > bowl.getX() && pSceneTouchEvent.getY() - this.getHeight() / 2.0f > bowl.getY() - bowl.getHeight() && pSceneTouchEvent.getY() + this.getHeight() < bowl.getY() + bowl.getHeight()) {
                        // About a hundred qualifying move events take the counter to 1.0, so the
                        // cross-fade speed depends on how many move events the device reports, not
                        // on time.
                        ingredientsMixerAlphaCounter = ingredientsMixerAlphaCounter + 0.01f;

                        // Past 1.0 the counter still grows on qualifying moves, but nothing in
                        // this block runs, including the position update, so the blender stops
                        // following the finger until it is released.
                        if (ingredientsMixerAlphaCounter <= 1.0f) {
                            //change alpha value of the pictures according to how much mixing the user had done
                            eggIn.setAlpha(1.0f - ingredientsMixerAlphaCounter);
                            buttorIn.setAlpha(1.0f - ingredientsMixerAlphaCounter);
                            saltIn.setAlpha(1.0f - ingredientsMixerAlphaCounter);
                            honeyIn.setAlpha(1.0f - ingredientsMixerAlphaCounter);
                            flourIn.setAlpha(1.0f - ingredientsMixerAlphaCounter);
                            oilIn.setAlpha(1.0f - ingredientsMixerAlphaCounter);
                            milkIn.setAlpha(1.0f - ingredientsMixerAlphaCounter);
                            sugarIn.setAlpha(1.0f - ingredientsMixerAlphaCounter);
                            // The flavour layer fades together with the ingredients. Example: at
                            // counter 0.3 every overlay and flavorBowl sit at alpha 0.7 while
                            // doughReady, set below, sits at 0.3, so the two layers cross-fade.
                            flavorBowl.setAlpha(1.0f - ingredientsMixerAlphaCounter);
                            //appears when the user almost finished mixing
                            doughReady.setAlpha(ingredientsMixerAlphaCounter);

                            ResourceManager.getInstance().vibrator.vibrate(100); // 100 milliseconds
                            // Centres the blender horizontally on the finger but puts its top edge
                            // at the touch y, unlike the ingredients, which are centred both ways;
                            // blender and this are the same object here.
                            this.setPosition(pSceneTouchEvent.getX() - blender.getWidth() / 2.0f, pSceneTouchEvent.getY());
                        }
                    }
                }

                //on release, keep hinting until mixing is done, then move the blender away and show the next button
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

                    // Still mixing: restart the pulse hint that the action-down cleared, so the
                    // player is prompted to keep stirring.
                    if (ingredientsMixerAlphaCounter <= 1.0f) {
                        this.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));
                    } else {
                        // Mixing done: stop taking touches so the blender cannot be grabbed again,
                        // clear any pulse, then slide it from its current x to the right edge over
                        // 2 seconds.
                        unregisterTouchArea(this);
                        blender.clearEntityModifiers();
                        blender.registerEntityModifier(new MoveXModifier(2, blender.getX(), ResourceManager.getInstance().cameraWidth, new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
                            }

                            @Override
                            public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                                // The next button comes into view only when that slide finishes;
                                // until then it sits at x = cameraWidth, where its onAttached put
                                // it.
                                next.setX(Utility.getInstance().getX(700, ResourceManager.getInstance().cameraWidth));
                            }
                        }));
                    }
                }
                // Returning true consumes every event on this area, including moves outside the
                // bowl band that did nothing.
                return true;
            }
        };


        // Taken from the ingredient-selection pack, which is why that pack is loaded as well; it
        // waits past the right edge until the eighth drop moves it to x = 0.
        cook = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(7), ResourceManager.getInstance().engine.getVertexBufferObjectManager());

        mixnBlend = new Sprite(0, 0, ResourceManager.getInstance().mIngredientAddTexturePackTextureRegionLibrary.get(15), ResourceManager.getInstance().engine.getVertexBufferObjectManager());

        // Shown together with cook at the eighth drop, at the x that Utility.getX derives from 200
        // and the camera width.
        choose = new Sprite(0, 0, ResourceManager.getInstance().mIngredientAddTexturePackTextureRegionLibrary.get(9), ResourceManager.getInstance().engine.getVertexBufferObjectManager());

        // Draggable ingredient; the other seven below follow the same pattern and differ in
        // texture, bowl overlay, resting position and a few small details noted on each.
        egg = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(9), ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
            @Override
            public void onAttached() {
                // Each ingredient registers its own touch area when attached, so dragging works as
                // soon as the scene is on screen.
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
                // On any release, play the click and stop modifiers; this block and the drop check
                // below both run for the same ACTION_UP event.
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    ResourceManager.getInstance().buttonSound.play();
                    this.clearEntityModifiers();
                }

                if (pSceneTouchEvent.isActionMove()) {
                    // Keeps the sprite centred under the finger on both axes while it is dragged.
                    this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2.0f, pSceneTouchEvent.getY() - this.getHeight() / 2.0f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    // checks whether the ingredient was dropped on the bowl
                    if (this.collidesWith(bowl)) {
                        // Counts the drop and fades the matching overlay from 0 to 1 over 2
                        // seconds. Example: with six ingredients already in, the seventh drop
                        // makes it 7 and nothing else changes; the eighth makes it 8 and runs the
                        // block below.
                        ingredientCounter++;
                        eggIn.registerEntityModifier(new AlphaModifier(2, 0, 1));
                        // The test is == 8, so the flavour step starts on the drop that brings the
                        // count to exactly eight, whichever ingredient that is.
                        if (ingredientCounter == 8) {
                            // Brings cook to the left edge and choose into view, then slides
                            // flavourRect left by its own width over 1 second so its right edge
                            // lines up with the camera's right edge.
                            cook.setX(0);
                            choose.setX(Utility.getInstance().getX(200, ResourceManager.getInstance().cameraWidth));
                            flavourRect.registerEntityModifier(new MoveXModifier(1, flavourRect.getX(), flavourRect.getX() - flavourRect.getWidth(), new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
                                }

                                @Override
                                public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                                    // The flavour sprites get touch areas only now, after the
                                    // slide, so they cannot be tapped while off screen or still
                                    // moving.
                                    registerTouchArea(vanilla);
                                    registerTouchArea(chocolate);
                                    registerTouchArea(strawberry);
                                }
                            }));
                        }
                        // A drop on the bowl parks the egg at x = cameraWidth, just past the
                        // visible area, instead of detaching it from the scene.
                        egg.setPosition(ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight * 0.09f);
                    } else {
                        // A miss snaps the egg back to the spot onLoadScene gave it, so these
                        // fractions must stay equal to the starting ones set there.
                        egg.setPosition(ResourceManager.getInstance().cameraWidth * 0.01f, ResourceManager.getInstance().cameraHeight * 0.7f);
                    }
                }
                return true;
            }
        };

        // Same drag-and-drop flow as egg; this handler reaches itself through the butter field
        // rather than this, which is the same object once onLoadScene has assigned the field.
        butter = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(0), ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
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
                    this.clearEntityModifiers();
                }

                if (pSceneTouchEvent.isActionMove()) {
                    butter.setPosition(pSceneTouchEvent.getX() - butter.getWidth() / 2.0f, pSceneTouchEvent.getY() - this.getHeight() / 2.0f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    if (butter.collidesWith(bowl)) {
                        ingredientCounter++;
                        // Fills buttorIn, the bowl overlay for this ingredient, from alpha 0 to 1
                        // over 2 seconds.
                        buttorIn.registerEntityModifier(new AlphaModifier(2, 0, 1));
                        if (ingredientCounter == 8) {
                            cook.setX(0);
                            choose.setX(Utility.getInstance().getX(200, ResourceManager.getInstance().cameraWidth));
                            flavourRect.registerEntityModifier(new MoveXModifier(1, flavourRect.getX(), flavourRect.getX() - flavourRect.getWidth(), new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

                                }

                                @Override
                                public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                                    registerTouchArea(vanilla);
                                    registerTouchArea(chocolate);
                                    registerTouchArea(strawberry);
                                }
                            }));
                        }
                        butter.setPosition(ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight * 0.09f);
                    } else {
                        // Miss: back to (0.63, 0.07) of the camera size, matching its start in
                        // onLoadScene.
                        butter.setPosition(ResourceManager.getInstance().cameraWidth * 0.63f, ResourceManager.getInstance().cameraHeight * 0.07f);
                    }
                }
                return true;
            }
        };


        // Same drag-and-drop flow; it fills saltIn and rests at (0.82, 0.28) of the camera size.
        salt = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(19), ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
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
                    this.clearEntityModifiers();
                }

                if (pSceneTouchEvent.isActionMove()) {
                    this.setPosition(pSceneTouchEvent.getX() - salt.getWidth() / 2.0f, pSceneTouchEvent.getY() - salt.getHeight() / 2.0f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    if (this.collidesWith(bowl)) {
                        ingredientCounter++;
                        saltIn.registerEntityModifier(new AlphaModifier(2, 0, 1));
                        if (ingredientCounter == 8) {
                            cook.setX(0);
                            choose.setX(Utility.getInstance().getX(200, ResourceManager.getInstance().cameraWidth));
                            flavourRect.registerEntityModifier(new MoveXModifier(1, flavourRect.getX(), flavourRect.getX() - flavourRect.getWidth(), new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
                                }

                                @Override
                                public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                                    registerTouchArea(vanilla);
                                    registerTouchArea(chocolate);
                                    registerTouchArea(strawberry);
                                }
                            }));
                        }
                        salt.setPosition(ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight * 0.09f);
                    } else {
                        salt.setPosition(ResourceManager.getInstance().cameraWidth * 0.82f, ResourceManager.getInstance().cameraHeight * 0.28f);
                    }
                }
                return true;
            }
        };
        // Same drag-and-drop flow; it fills flourIn and rests at (0.8, 0.5) of the camera size.
        flour = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(10), ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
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
                    this.clearEntityModifiers();
                }

                if (pSceneTouchEvent.isActionMove()) {
                    this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2.0f, pSceneTouchEvent.getY() - this.getHeight() / 2.0f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    if (this.collidesWith(bowl)) {
                        ingredientCounter++;
                        flourIn.registerEntityModifier(new AlphaModifier(2, 0, 1));
                        if (ingredientCounter == 8) {
                            cook.setX(0);
                            choose.setX(Utility.getInstance().getX(200, ResourceManager.getInstance().cameraWidth));
                            flavourRect.registerEntityModifier(new MoveXModifier(1, flavourRect.getX(), flavourRect.getX() - flavourRect.getWidth(), new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
                                }

                                @Override
                                public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                                    registerTouchArea(vanilla);
                                    registerTouchArea(chocolate);
                                    registerTouchArea(strawberry);
                                }
                            }));
                        }
                        flour.setPosition(ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight * 0.09f);
                    } else {
                        flour.setPosition(ResourceManager.getInstance().cameraWidth * 0.8f, ResourceManager.getInstance().cameraHeight * 0.5f);
                    }
                }
                return true;
            }
        };
        // Same drag-and-drop flow; it fills oilIn and rests at (0.01, 0.06) of the camera size.
        oil = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(17), ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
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
                    this.clearEntityModifiers();
                }

                if (pSceneTouchEvent.isActionMove()) {
                    this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2.0f, pSceneTouchEvent.getY() - this.getHeight() / 2.0f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    if (this.collidesWith(bowl)) {
                        ingredientCounter++;
                        oilIn.registerEntityModifier(new AlphaModifier(2, 0, 1));
                        if (ingredientCounter == 8) {
                            cook.setX(0);
                            choose.setX(Utility.getInstance().getX(200, ResourceManager.getInstance().cameraWidth));
                            flavourRect.registerEntityModifier(new MoveXModifier(1, flavourRect.getX(), flavourRect.getX() - flavourRect.getWidth(), new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
                                }

                                @Override
                                public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                                    registerTouchArea(vanilla);
                                    registerTouchArea(chocolate);
                                    registerTouchArea(strawberry);
                                }
                            }));
                        }
                        oil.setPosition(ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight * 0.09f);
                    } else {
                        oil.setPosition(ResourceManager.getInstance().cameraWidth * 0.01f, ResourceManager.getInstance().cameraHeight * 0.06f);
                    }
                }
                return true;
            }

        };

        // Same drag-and-drop flow with two differences: its overlay fades in only to alpha 0.7,
        // and after a drop it parks at 5% of the camera height instead of 9%.
        milk = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(15), ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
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
                    this.clearEntityModifiers();
                }

                if (pSceneTouchEvent.isActionMove()) {
                    this.setPosition(pSceneTouchEvent.getX() - milk.getWidth() / 2.0f, pSceneTouchEvent.getY() - this.getHeight() / 2.0f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    if (this.collidesWith(bowl)) {
                        ingredientCounter++;
                        // Target alpha is 0.7 rather than 1; once mixing starts the blender sets
                        // this overlay to 1 - counter like all the others.
                        milkIn.registerEntityModifier(new AlphaModifier(2, 0, 0.7f));
                        if (ingredientCounter == 8) {
                            cook.setX(0);
                            choose.setX(Utility.getInstance().getX(200, ResourceManager.getInstance().cameraWidth));
                            flavourRect.registerEntityModifier(new MoveXModifier(1, flavourRect.getX(), flavourRect.getX() - flavourRect.getWidth(), new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
                                }

                                @Override
                                public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                                    registerTouchArea(vanilla);
                                    registerTouchArea(chocolate);
                                    registerTouchArea(strawberry);
                                }
                            }));
                        }
                        milk.setPosition(ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight * 0.05f);
                    } else {
                        milk.setPosition(ResourceManager.getInstance().cameraWidth * 0.88f, ResourceManager.getInstance().cameraHeight * 0.05f);
                    }
                }
                return true;
            }
        };
        // Same drag-and-drop flow; it fills honeyIn and rests at (0.65, 0.5) of the camera size.
        honey = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(13), ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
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
                    this.clearEntityModifiers();
                }
                if (pSceneTouchEvent.isActionMove()) {
                    this.setPosition(pSceneTouchEvent.getX() - honey.getWidth() / 2.0f, pSceneTouchEvent.getY() - this.getHeight() / 2.0f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    if (this.collidesWith(bowl)) {
                        ingredientCounter++;
                        honeyIn.registerEntityModifier(new AlphaModifier(2, 0, 1));
                        if (ingredientCounter == 8) {
                            cook.setX(0);
                            choose.setX(Utility.getInstance().getX(200, ResourceManager.getInstance().cameraWidth));
                            flavourRect.registerEntityModifier(new MoveXModifier(1, flavourRect.getX(), flavourRect.getX() - flavourRect.getWidth(), new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
                                }

                                @Override
                                public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                                    registerTouchArea(vanilla);
                                    registerTouchArea(chocolate);
                                    registerTouchArea(strawberry);
                                }
                            }));
                        }
                        honey.setPosition(ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight * 0.09f);
                    } else {
                        honey.setPosition(ResourceManager.getInstance().cameraWidth * 0.65f, ResourceManager.getInstance().cameraHeight * 0.5f);
                    }
                }
                return true;
            }
        };
        // Same drag-and-drop flow; it fills sugarIn and rests at (0.68, 0.17) of the camera size.
        sugar = new Sprite(0, 0, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(20), ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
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
                    this.clearEntityModifiers();
                }

                if (pSceneTouchEvent.isActionMove()) {
                    this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2.0f, pSceneTouchEvent.getY() - this.getHeight() / 2.0f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    if (this.collidesWith(bowl)) {
                        // Starts the fade before counting, the reverse of the other handlers; both
                        // happen within the same event, so the result is the same.
                        sugarIn.registerEntityModifier(new AlphaModifier(2, 0, 1));
                        ingredientCounter++;
                        if (ingredientCounter == 8) {
                            cook.setX(0);
                            choose.setX(Utility.getInstance().getX(200, ResourceManager.getInstance().cameraWidth));
                            flavourRect.registerEntityModifier(new MoveXModifier(1, flavourRect.getX(), flavourRect.getX() - flavourRect.getWidth(), new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

                                }

                                @Override
                                public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                                    registerTouchArea(vanilla);
                                    registerTouchArea(chocolate);
                                    registerTouchArea(strawberry);
                                }
                            }));
                        }
                        sugar.setPosition(ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight * 0.09f);
                    } else {
                        sugar.setPosition(ResourceManager.getInstance().cameraWidth * 0.68f, ResourceManager.getInstance().cameraHeight * 0.17f);
                    }
                }
                return true;
            }
        };

        // Bowl overlays, each paired with one draggable ingredient; their texture indices come
        // from the add pack, not from the selection pack used by the draggable sprites.
        eggIn = new Sprite(0, 0, ResourceManager.getInstance().mIngredientAddTexturePackTextureRegionLibrary.get(10), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
        buttorIn = new Sprite(0, 0, ResourceManager.getInstance().mIngredientAddTexturePackTextureRegionLibrary.get(5), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
        saltIn = new Sprite(0, 0, ResourceManager.getInstance().mIngredientAddTexturePackTextureRegionLibrary.get(17), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
        oilIn = new Sprite(0, 0, ResourceManager.getInstance().mIngredientAddTexturePackTextureRegionLibrary.get(16), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
        flourIn = new Sprite(0, 0, ResourceManager.getInstance().mIngredientAddTexturePackTextureRegionLibrary.get(12), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
        sugarIn = new Sprite(0, 0, ResourceManager.getInstance().mIngredientAddTexturePackTextureRegionLibrary.get(23), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
        honeyIn = new Sprite(0, 0, ResourceManager.getInstance().mIngredientAddTexturePackTextureRegionLibrary.get(13), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
        milkIn = new Sprite(0, 0, ResourceManager.getInstance().mIngredientAddTexturePackTextureRegionLibrary.get(14), ResourceManager.getInstance().engine.getVertexBufferObjectManager());


        //load the flavour dialog box
        flavourRect = new Rectangle(ResourceManager.getInstance().cameraWidth, 0, Utility.getInstance().getX(150, ResourceManager.getInstance().cameraWidth), Utility.getInstance().getY(380, ResourceManager.getInstance().cameraHeight), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
        // Transparent, so only the flavour sprites inside it show; the rectangle itself just
        // groups them and moves them as one.
        flavourRect.setColor(Color.TRANSPARENT);


        // Flavour 1. Until the slide-in finishes, this sprite has no registered touch area, so
        // this handler cannot fire earlier.
        strawberry = new Sprite(0, 0, ResourceManager.getInstance().mIngredientAddTexturePackTextureRegionLibrary.get(20), ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    // Stores the choice on ResourceManager, where other code can read it, moves
                    // the panel to twice the camera width to hide it, and prepares the bowl with
                    // this flavour's pair of texture indices.
                    ResourceManager.getInstance().flavourSelected = 1;
                    flavourRect.setX(ResourceManager.getInstance().cameraWidth * 2.0f);
                    finalBowlDough(22, 21);
                }
                return true;
            }
        };

        // Sized before its width is read, so the centring uses the final size: x = rect width / 2
        // - sprite width / 2.
        Utility.getInstance().setHeightAndWidth(strawberry);
        strawberry.setX((flavourRect.getWidth() / 2.0f) - strawberry.getWidth() / 2.0f);
        // Children of flavourRect use its local coordinates, so they slide in and out with it.
        flavourRect.attachChild(strawberry);

        // Stacks the flavours vertically: strawberry sits at y = 0, and the next one starts below
        // it after a gap taken from Utility.getY(10, ...).
        float flavourY = strawberry.getHeight();
        flavourY += Utility.getInstance().getY(10, ResourceManager.getInstance().cameraHeight);

        // Flavour 2, at the y computed just above; its tap hands finalBowlDough a different pair
        // of indices.
        chocolate = new Sprite(0, flavourY, ResourceManager.getInstance().mIngredientAddTexturePackTextureRegionLibrary.get(6), ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    ResourceManager.getInstance().flavourSelected = 2;
                    flavourRect.setX(ResourceManager.getInstance().cameraWidth * 2.0f);
                    finalBowlDough(8, 7);
                }
                return true;
            }
        };

        Utility.getInstance().setHeightAndWidth(chocolate);
        chocolate.setX((flavourRect.getWidth() / 2.0f) - chocolate.getWidth() / 2.0f);
        flavourRect.attachChild(chocolate);

        // Vanilla's y is chocolate's y plus its height plus the same gap. Example: with 100-high
        // sprites and a gap of 10, strawberry is at 0, chocolate at 110 and vanilla at 220.
        flavourY = chocolate.getY() + chocolate.getHeight();
        flavourY += Utility.getInstance().getY(10, ResourceManager.getInstance().cameraHeight);

        // Flavour 3, the bottom entry of the panel.
        vanilla = new Sprite(0, flavourY, ResourceManager.getInstance().mIngredientAddTexturePackTextureRegionLibrary.get(25), ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    ResourceManager.getInstance().flavourSelected = 3;
                    flavourRect.setX(ResourceManager.getInstance().cameraWidth * 2.0f);
                    finalBowlDough(26, 3);
                }
                return true;
            }
        };

        Utility.getInstance().setHeightAndWidth(vanilla);
        vanilla.setX((flavourRect.getWidth() / 2.0f) - vanilla.getWidth() / 2.0f);
        flavourRect.attachChild(vanilla);

        //next button on the top right
        float xPos = Utility.getInstance().getX(800, ResourceManager.getInstance().cameraWidth);
        float yPos = Utility.getInstance().getY(10, ResourceManager.getInstance().cameraHeight);
        // The x passed here is replaced in onAttached, which moves the button to x = cameraWidth;
        // it appears only after the blender has finished sliding away.
        next = new Sprite(xPos, yPos, ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary.get(16), ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
            @Override
            public void onAttached() {
                // Hides the button past the right edge at attach time while still registering its
                // touch area and starting its pulse, so it is ready the moment it is moved into
                // view.
                setX(ResourceManager.getInstance().cameraWidth);
                registerTouchArea(this);
                registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));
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
                    // Hands a freshly built SelectShapeScene to SceneManager on release.
                    SceneManager.getInstance().showScene(new SelectShapeScene());
                }
                return true;
            }
        };

        // Sized after creation but before the placement code below, because several positions are
        // computed from widths and heights.
        Utility.getInstance().setHeightAndWidth(bgSprite);
        Utility.getInstance().setHeightAndWidth(bowl);
        Utility.getInstance().setHeightAndWidth(blender);
        Utility.getInstance().setHeightAndWidth(choose);
        Utility.getInstance().setHeightAndWidth(cook);
        Utility.getInstance().setHeightAndWidth(mixnBlend);
        Utility.getInstance().setHeightAndWidth(egg);
        Utility.getInstance().setHeightAndWidth(butter);
        Utility.getInstance().setHeightAndWidth(salt);
        Utility.getInstance().setHeightAndWidth(flour);
        Utility.getInstance().setHeightAndWidth(oil);
        Utility.getInstance().setHeightAndWidth(milk);
        Utility.getInstance().setHeightAndWidth(honey);
        Utility.getInstance().setHeightAndWidth(sugar);
        Utility.getInstance().setHeightAndWidth(eggIn);
        Utility.getInstance().setHeightAndWidth(buttorIn);
        Utility.getInstance().setHeightAndWidth(saltIn);
        Utility.getInstance().setHeightAndWidth(flourIn);
        Utility.getInstance().setHeightAndWidth(oilIn);
        Utility.getInstance().setHeightAndWidth(milkIn);
        Utility.getInstance().setHeightAndWidth(honeyIn);
        Utility.getInstance().setHeightAndWidth(sugarIn);
        Utility.getInstance().setHeightAndWidth(next);

        bgSprite.setPosition(0, 0);
        // Starts beyond the right edge; finalBowlDough brings it onto the bowl.
        blender.setPosition(ResourceManager.getInstance().cameraWidth, 0);
        // Vertically centred on half the camera height and mirrored; it too starts beyond the
        // right edge.
        cook.setPosition(ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight * 0.5f - cook.getHeight() / 2.0f);
        cook.setFlippedHorizontal(true);
        mixnBlend.setPosition(Utility.getInstance().getX(50, ResourceManager.getInstance().cameraWidth), Utility.getInstance().getY(60, ResourceManager.getInstance().cameraHeight));
        choose.setPosition(ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight * 0.3f - choose.getHeight() / 2.0f);
        bowl.setPosition(ResourceManager.getInstance().cameraWidth * 0.4f - blender.getWidth() / 2.0f, ResourceManager.getInstance().cameraHeight * 0.36f - blender.getHeight() / 2.0f);
        // Resting positions of the ingredients as fractions of the camera size; each miss branch
        // in the handlers restores exactly these values.
        egg.setPosition(ResourceManager.getInstance().cameraWidth * 0.01f, ResourceManager.getInstance().cameraHeight * 0.7f);
        butter.setPosition(ResourceManager.getInstance().cameraWidth * 0.63f, ResourceManager.getInstance().cameraHeight * 0.07f);
        salt.setPosition(ResourceManager.getInstance().cameraWidth * 0.82f, ResourceManager.getInstance().cameraHeight * 0.28f);
        honey.setPosition(ResourceManager.getInstance().cameraWidth * 0.65f, ResourceManager.getInstance().cameraHeight * 0.5f);
        flour.setPosition(ResourceManager.getInstance().cameraWidth * 0.8f, ResourceManager.getInstance().cameraHeight * 0.5f);
        oil.setPosition(ResourceManager.getInstance().cameraWidth * 0.01f, ResourceManager.getInstance().cameraHeight * 0.06f);
        milk.setPosition(ResourceManager.getInstance().cameraWidth * 0.88f, ResourceManager.getInstance().cameraHeight * 0.05f);
        sugar.setPosition(ResourceManager.getInstance().cameraWidth * 0.68f, ResourceManager.getInstance().cameraHeight * 0.17f);

        // These positions are in the bowl's coordinates, because the overlays are attached to the
        // bowl below.
        eggIn.setPosition(Utility.getInstance().getX(90, ResourceManager.getInstance().cameraWidth), Utility.getInstance().getY(150, ResourceManager.getInstance().cameraHeight));
        buttorIn.setPosition(Utility.getInstance().getX(90, ResourceManager.getInstance().cameraWidth), Utility.getInstance().getY(100, ResourceManager.getInstance().cameraHeight));
        saltIn.setPosition(Utility.getInstance().getX(90, ResourceManager.getInstance().cameraWidth), Utility.getInstance().getY(160, ResourceManager.getInstance().cameraHeight));
        honeyIn.setPosition(Utility.getInstance().getX(160, ResourceManager.getInstance().cameraWidth), Utility.getInstance().getY(100, ResourceManager.getInstance().cameraHeight));
        flourIn.setPosition(Utility.getInstance().getX(80, ResourceManager.getInstance().cameraWidth), Utility.getInstance().getY(60, ResourceManager.getInstance().cameraHeight));
        oilIn.setPosition(Utility.getInstance().getX(110, ResourceManager.getInstance().cameraWidth), Utility.getInstance().getY(170, ResourceManager.getInstance().cameraHeight));
        milkIn.setPosition(Utility.getInstance().getX(70, ResourceManager.getInstance().cameraWidth), Utility.getInstance().getY(70, ResourceManager.getInstance().cameraHeight));
        sugarIn.setPosition(Utility.getInstance().getX(130, ResourceManager.getInstance().cameraWidth), Utility.getInstance().getY(160, ResourceManager.getInstance().cameraHeight));

        // Every overlay starts invisible; a successful drop fades in its own overlay.
        milkIn.setAlpha(0);
        sugarIn.setAlpha(0);
        flourIn.setAlpha(0);
        eggIn.setAlpha(0);
        honeyIn.setAlpha(0);
        oilIn.setAlpha(0);
        saltIn.setAlpha(0);
        buttorIn.setAlpha(0);

        //the added ingredients are children of the bowl so they move and draw with it
        attachChild(bgSprite);
        // Attach order sets draw order, later children on top: the ingredients cover the bowl,
        // cook, choose and flavourRect cover the ingredients, and the blender and next button are
        // drawn above everything.
        attachChild(bowl);
        bowl.attachChild(milkIn);
        bowl.attachChild(sugarIn);
        bowl.attachChild(flourIn);
        bowl.attachChild(eggIn);
        bowl.attachChild(honeyIn);
        bowl.attachChild(oilIn);
        bowl.attachChild(saltIn);
        bowl.attachChild(buttorIn);
        attachChild(egg);
        attachChild(butter);
        attachChild(salt);
        attachChild(honey);
        attachChild(flour);
        attachChild(oil);
        attachChild(milk);
        attachChild(sugar);
        attachChild(cook);
        bowl.attachChild(mixnBlend);
        mixnBlend.setAlpha(0);
        attachChild(choose);
        attachChild(flavourRect);
        attachChild(blender);
        attachChild(next);
    }

    @Override
    public void onShowScene() {

    }

    @Override
    public void onHideScene() {

    }

    /**
     * Releases both packs that onLoadScene loaded.
     */
    @Override
    public void onUnloadScene() {
        ResourceManager.getInstance().unloadIngredientsAddScene();
        ResourceManager.getInstance().unloadIngredientsSelectScene();
    }

    //prepares the bowl for mixing once a flavour is chosen
    private void finalBowlDough(int flavour, int blendResultDough) {
        // doughReady is placed at the bowl-local spot given by Utility.getX(50) and getY(60) and
        // starts at alpha 0; the blender raises its alpha as mixing goes on.
        doughReady = new Sprite(Utility.getInstance().getX(50, ResourceManager.getInstance().cameraWidth), Utility.getInstance().getY(60, ResourceManager.getInstance().cameraHeight), ResourceManager.getInstance().mIngredientAddTexturePackTextureRegionLibrary.get(blendResultDough), ResourceManager.getInstance().engine.getVertexBufferObjectManager());

        Utility.getInstance().setHeightAndWidth(doughReady);

        bowl.attachChild(doughReady);
        doughReady.setAlpha(0.0f);

        // flavorBowl starts fully visible, centred across the bowl, with its y set to its own
        // height; the blender fades it out together with the ingredients.
        flavorBowl = new Sprite(0, 0, ResourceManager.getInstance().mIngredientAddTexturePackTextureRegionLibrary.get(flavour), ResourceManager.getInstance().engine.getVertexBufferObjectManager());

        Utility.getInstance().setHeightAndWidth(flavorBowl);
        flavorBowl.setPosition(bowl.getWidth() / 2.0f - flavorBowl.getWidth() / 2.0f, flavorBowl.getHeight());

        bowl.attachChild(flavorBowl);
        // Hides the prompts rather than moving them, then brings the blender from past the right
        // edge onto the bowl area so mixing can begin.
        cook.setVisible(false);
        choose.setVisible(false);

        blender.setPosition(Utility.getInstance().getX(350, ResourceManager.getInstance().cameraWidth), Utility.getInstance().getY(100, ResourceManager.getInstance().cameraHeight));

    }
}
