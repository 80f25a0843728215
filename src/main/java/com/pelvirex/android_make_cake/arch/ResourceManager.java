/*
 * Keeps one shared ResourceManager that loads and releases the textures, music and sounds for each
 * screen of the game. setup stores the engine, context, camera size and activity, and every loader
 * reads engine and context, so setup has to run first. Each scene's public load method passes a
 * screen name to Utility's generateGAScreenView, then a private loader builds either a TexturePack
 * from an XML sheet or a BitmapTextureAtlas from one PNG, stores it in a public field and loads
 * it; the matching unload method releases it. Selection fields such as mouldSelected and
 * flavourSelected are shared state that later loaders splice into asset paths.
 */
package com.pelvirex.android_make_cake.arch;

import android.content.Context;
import android.os.Vibrator;

import com.pelvirex.android_make_cake.GameActivity;
import com.pelvirex.android_make_cake.utility.Utility;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ResourceManager {

	/**
	 * Created eagerly when the class is loaded, and because the constructor is private it is the
	 * only instance; getInstance always returns this object.
	 */
	private static ResourceManager INSTANCE = new ResourceManager();
	// =====================CONTEXT=========================
	public Engine engine;
	public Context context;
	public GameActivity activity;
	/**
	 * Set by setup; no method in this class reads them.
	 */
	public float cameraWidth, cameraHeight;
	// =====================SPLASH SCENE=========================
	public TexturePack splashLoader;
	/**
	 * Assigned by both loadSplashTextures and loadMainMenuTextures, so once the main menu has
	 * loaded it holds the main menu sheet's regions.
	 */
	public TexturePackTextureRegionLibrary mSplashTexturePackTextureRegionLibrary;
	// =====================RATE US DIALOG SCENE=========================
	public BitmapTextureAtlas mRateUsDialogBgTexture;
	public TextureRegion mRateUsDialogBgRegion;
	public BitmapTextureAtlas mRateUsDialogYesTexture;
	public ITextureRegion mRateUsDialogYesRegion;
	public BitmapTextureAtlas mRateUsDialogNoTexture;
	public ITextureRegion mRateUsDialogNoRegion;
	public BitmapTextureAtlas mLogo;
	public ITextureRegion mLogoRegion;
	// =====================MAIN MENU SCENE=========================
	public TexturePack mainMenuTexture;
	// =====================INGREDIENTS SCENE=========================
	public TexturePack ingredientTexture;
	public TexturePackTextureRegionLibrary mIngredientTexturePackTextureRegionLibrary;
	// =====================INGREDIENTS ADD SCENE=========================
	public TexturePack ingredientAddTexture;
	public TexturePackTextureRegionLibrary mIngredientAddTexturePackTextureRegionLibrary;
	// =====================SELECT MOULD SCENE=========================
	public TexturePack mouldSelectTexture;
	public TexturePackTextureRegionLibrary mMouldSelectSceneTexturePackTextureRegionLibrary;
	// =============SCENE4==============
	public TexturePack scene4Texture;
	public TexturePackTextureRegionLibrary mScene4TexturePackTextureRegionLibrary;
	public BitmapTextureAtlas shapeAndFlavourAtlas;
	public ITextureRegion shapeAndFlavourRegion;
	/**
	 * Read as path segments by loadScene4Textures, loadScene5Textures and loadScene7Textures, so
	 * they must be set before those loads; both start at 0, so with no choice made the loaders
	 * read from gfx/0/.
	 */
	public int flavourSelected = 0, mouldSelected = 0;
	// =============SCENE5==============
	public TexturePack scene5Texture;
	public TexturePackTextureRegionLibrary mScene5TexturePackTextureRegionLibrary;
	// =============SCENE6==============
	public TexturePack scene6Texture;
	public TexturePackTextureRegionLibrary mScene6TexturePackTextureRegionLibrary;
	// =============SCENE7==============
	public TexturePack scene7Texture;
	public TexturePackTextureRegionLibrary mScene7TexturePackTextureRegionLibrary;
	/**
	 * Each atlas backs the region with the same prefix on the next line and holds a single PNG
	 * placed at its origin.
	 */
	public BitmapTextureAtlas bgAtlas, undoAtlas, topsAtlas, cakeAtlas, creamAtlas, icingAtlas, bowlAtlas;
	public ITextureRegion bgRegion, undoRegion, topsRegion, cakeRegion, creamRegion, icingRegion, bowlRegion;

	/**
	 * icingSelected picks both the icing and the bowl image in loadScene7Textures and bgSelected
	 * picks the background; changing them after a load has no effect until scene 7 is loaded
	 * again.
	 */
	public int icingSelected = 0, bgSelected = 0;

	public boolean showCB = false;

	public boolean mainMenuMusic = true;
	public boolean gamePlayMusic = false;
	public boolean pouringMusic = false;

	// BG Music
	public Music mainMenuBgMusic;
	public Music gamePlayBgMusic;
	public Music pouring;

	public Vibrator vibrator;
	// Sound
	public Sound buttonSound, wow, positive;

	private ResourceManager() {
	}

	// GET INSTANCE
	public static ResourceManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Must run before any load method, since every loader dereferences engine and context and
	 * would throw a NullPointerException while they are null. Calling it again replaces the stored
	 * references without touching anything already loaded.
	 */
	public void setup(final Engine pEngine, final Context pContext, final float pCameraWidth, final float pCameraHeight, GameActivity _activity) {
		this.engine = pEngine;
		this.context = pContext;
		this.cameraWidth = pCameraWidth;
		this.cameraHeight = pCameraHeight;
		this.activity = _activity;

	}

	// ================ CALL LOADER FUNCTION ===================//
	public void loadSplashResources() {
		// getInstance returns this same object, so this only forwards to loadSplashTextures;
		// unlike the scene loaders it sends no screen name.
		getInstance().loadSplashTextures();
		// LOAD ALL YOUR SPLASH RESOURCES
	}

	public void loadRateUsDialog() {
		// Sends no screen name, and a second call builds and loads four new atlases, replacing the
		// references held in the fields.
		getInstance().loadRateUsDialogTextures();
		// LOAD ALL YOUR RATE US DIALOG SCENE RESOURCES
	}

	public void loadMainMenu() {
		// The screen name is sent before loading, so it goes out even when the texture sheet fails
		// to parse.
		Utility.getInstance().generateGAScreenView("MainMenu");
		getInstance().loadMainMenuTextures();
		// LOAD ALL YOUR MAIN MENU RESOURCES
	}

	public void loadIngredientsSelectionScene() {
		Utility.getInstance().generateGAScreenView("SelectionScene");
		getInstance().loadIngredientsSelectSceneTextures();
	}

	public void loadIngredientsAddScene() {
		Utility.getInstance().generateGAScreenView("IngredientsAddScene");
		getInstance().loadIngredientsAddTextures();
	}

	public void loadSelectMouldScene() {
		Utility.getInstance().generateGAScreenView("SelectMouldScene");
		getInstance().loadSelectMouldSceneTextures();
	}

	public void loadScene4() {
		Utility.getInstance().generateGAScreenView("Scene4");
		getInstance().loadScene4Textures();
	}

	public void loadScene5() {
		Utility.getInstance().generateGAScreenView("Scene5");
		getInstance().loadScene5Textures();
	}

	public void loadScene6() {
		Utility.getInstance().generateGAScreenView("Scene6");
		getInstance().loadScene6Textures();
	}

	public void loadScene7() {
		Utility.getInstance().generateGAScreenView("Scene7");
		getInstance().loadScene7Textures();
	}

	// ================ CALL UNLOADER FUNCTION ===================//
	public void unloadSplashResources() {
		// CALL UNLOADER TO UNLOAD ALL YOUR SPLASH RESOURCES
		getInstance().unloadSplashTextures();
	}

	public void unloadMainMenuResources() {
		// CALL UNLOADER TO UNLOAD ALL YOUR MAIN MENU RESOURCES
		getInstance().unloadMainMenuTextures();
	}

	public void unloadIngredientsSelectScene() {
		// CALL UNLOADER TO UNLOAD ALL YOUR Ingredients SELECT SCENE RESOURCES
		getInstance().unloadIngredientsSelectSceneTextures();
	}

	public void unloadIngredientsAddScene() {
		// CALL UNLOADER TO UNLOAD ALL YOUR IngredientsAdd SCENE RESOURCES
		getInstance().unloadIngredientsAddSceneTextures();
	}

	public void unloadSelectMouldScene() {
		// CALL UNLOADER TO UNLOAD ALL YOUR SELECT MOULD SCENE
		getInstance().unloadSelectMouldSceneTextures();
	}

	public void unloadScene4() {
		// CALL UNLOADER TO UNLOAD ALL YOUR SCENE4 RESOURCES
		getInstance().unloadScene4Textures();
	}

	public void unloadScene5() {
		// CALL UNLOADER TO UNLOAD ALL YOUR SCENE5 RESOURCES
		getInstance().unloadScene5Textures();
	}

	public void unloadScene6() {
		// CALL UNLOADER TO UNLOAD ALL YOUR SCENE6 RESOURCES
		getInstance().unloadScene6Textures();
	}

	public void unloadScene7() {
		// CALL UNLOADER TO UNLOAD ALL YOUR SCENE7 RESOURCES
		getInstance().unloadScene7Textures();
	}

	// ================ UNLOAD RESOURCES ===================//
	private void unloadSplashTextures() {
		// unloadTexturePack ignores a null or already unloaded pack, so calling this before the
		// splash was loaded, or twice, does nothing.
		unloadTexturePack(splashLoader);
	}

	private void unloadMainMenuTextures() {
		unloadTexturePack(mainMenuTexture);
	}

	private void unloadIngredientsSelectSceneTextures() {
		unloadTexturePack(ingredientTexture);
	}

	private void unloadIngredientsAddSceneTextures() {
		unloadTexturePack(ingredientAddTexture);
	}

	private void unloadSelectMouldSceneTextures() {
		unloadTexturePack(mouldSelectTexture);
	}

	private void unloadScene4Textures() {
		// Scene 4 also owns the shape and flavour atlas. loadScene5Textures builds a new atlas
		// into the same field, so this unload has to happen before scene 5 loads, or the scene 4
		// atlas is no longer reachable while still on the hardware.
		unloadTexturePack(scene4Texture);
		unloadBitmapTextureAtlas(shapeAndFlavourAtlas);

	}

	private void unloadScene5Textures() {
		unloadTexturePack(scene5Texture);
		unloadBitmapTextureAtlas(shapeAndFlavourAtlas);

	}

	private void unloadScene6Textures() {
		unloadTexturePack(scene6Texture);
	}

	private void unloadScene7Textures() {
		unloadTexturePack(scene7Texture);
		// All six atlases built by loadScene7Textures are released along with the pack; the fields
		// keep their objects, and a later loadScene7 builds new ones.
		unloadBitmapTextureAtlas(bgAtlas);
		unloadBitmapTextureAtlas(cakeAtlas);
		unloadBitmapTextureAtlas(icingAtlas);
		unloadBitmapTextureAtlas(creamAtlas);
		unloadBitmapTextureAtlas(bowlAtlas);
		unloadBitmapTextureAtlas(undoAtlas);

	}

	// ================ LOAD RESOURCES ===================//
	private void loadSplashTextures() {
		try {
			// The base path gfx/SplashScene/ is where the images named in splashloading.xml are
			// looked up; loadFromAsset parses the XML and creates the texture, and loadTexture
			// then sends it to the hardware.
			splashLoader = new TexturePackLoader(engine.getTextureManager(), "gfx/SplashScene/").loadFromAsset(context.getAssets(), "splashloading.xml");
			splashLoader.loadTexture();
			mSplashTexturePackTextureRegionLibrary = splashLoader.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			// A malformed sheet is only printed, so splashLoader and the library keep their
			// earlier values, which are null on a first call.
			e.printStackTrace();
		}
	}

	private void loadRateUsDialogTextures() {
		// Rate Us Background
		this.mRateUsDialogBgTexture = new BitmapTextureAtlas(engine.getTextureManager(), 460, 460, TextureOptions.BILINEAR);
		this.mRateUsDialogBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mRateUsDialogBgTexture, context.getAssets(), "gfx/dialogRateUs.png", 0, 0);
		this.mRateUsDialogBgTexture.load();

		this.mRateUsDialogNoTexture = new BitmapTextureAtlas(engine.getTextureManager(), 70, 70, TextureOptions.BILINEAR);
		this.mRateUsDialogNoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mRateUsDialogNoTexture, context.getAssets(), "gfx/dialogNo.png", 0, 0);
		this.mRateUsDialogNoTexture.load();

		this.mRateUsDialogYesTexture = new BitmapTextureAtlas(engine.getTextureManager(), 70, 70, TextureOptions.BILINEAR);
		this.mRateUsDialogYesRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mRateUsDialogYesTexture, context.getAssets(), "gfx/dialogYes.png", 0, 0);
		this.mRateUsDialogYesTexture.load();

		this.mLogo = new BitmapTextureAtlas(engine.getTextureManager(), 400, 250, TextureOptions.BILINEAR);
		this.mLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mLogo, context.getAssets(), "gfx/logo.png", 0, 0);
		this.mLogo.load();
	}

	private void loadMainMenuTextures() {
		try {
			mainMenuTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/MainMenuScene/").loadFromAsset(context.getAssets(), "mainmenu.xml");
			mainMenuTexture.loadTexture();
			mSplashTexturePackTextureRegionLibrary = mainMenuTexture.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	private void loadIngredientsSelectSceneTextures() {
		try {
			ingredientTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/Ingredient/").loadFromAsset(context.getAssets(), "ingredient.xml");
			ingredientTexture.loadTexture();
			mIngredientTexturePackTextureRegionLibrary = ingredientTexture.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	private void loadIngredientsAddTextures() {
		try {
			ingredientAddTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/ingredientsAdd/").loadFromAsset(context.getAssets(), "ingredientsAdd.xml");
			ingredientAddTexture.loadTexture();
			mIngredientAddTexturePackTextureRegionLibrary = ingredientAddTexture.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	private void loadSelectMouldSceneTextures() {
		try {
			mouldSelectTexture = new TexturePackLoader(engine.getTextureManager(), "gfx/SelectMould/").loadFromAsset(context.getAssets(), "selectmould.xml");
			mouldSelectTexture.loadTexture();
			mMouldSelectSceneTexturePackTextureRegionLibrary = mouldSelectTexture.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	private void loadScene4Textures() {

		shapeAndFlavourAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 480, 800, TextureOptions.BILINEAR);
		// The file comes from the two selections: mouldSelected 2 and flavourSelected 1 give
		// gfx/2/1.png. The atlas is 480 by 800, so the image must fit in that size from the
		// origin.
		shapeAndFlavourRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shapeAndFlavourAtlas, context.getAssets(), "gfx/" + mouldSelected + "/" + flavourSelected + ".png", 0, 0);
		shapeAndFlavourAtlas.load();

		try {
			// Scenes 4 to 7 all read their sheets from gfx/. The atlas above is already loaded, so
			// a parse failure here still leaves the shape image available.
			scene4Texture = new TexturePackLoader(engine.getTextureManager(), "gfx/").loadFromAsset(context.getAssets(), "scene4.xml");
			scene4Texture.loadTexture();
			mScene4TexturePackTextureRegionLibrary = scene4Texture.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	private void loadScene5Textures() {

		shapeAndFlavourAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 480, 800, TextureOptions.BILINEAR);
		// Same selections as scene 4 but with a b before the flavour number: mouldSelected 2 and
		// flavourSelected 1 give gfx/2/b1.png.
		shapeAndFlavourRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shapeAndFlavourAtlas, context.getAssets(), "gfx/" + mouldSelected + "/b" + flavourSelected + ".png", 0, 0);
		shapeAndFlavourAtlas.load();

		try {
			scene5Texture = new TexturePackLoader(engine.getTextureManager(), "gfx/").loadFromAsset(context.getAssets(), "scene5.xml");
			scene5Texture.loadTexture();
			mScene5TexturePackTextureRegionLibrary = scene5Texture.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	private void loadScene6Textures() {
		try {
			scene6Texture = new TexturePackLoader(engine.getTextureManager(), "gfx/").loadFromAsset(context.getAssets(), "scene6.xml");
			scene6Texture.loadTexture();
			mScene6TexturePackTextureRegionLibrary = scene6Texture.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	private void loadScene7Textures() {

		// Background
		bgAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		// bgSelected 3 loads gfx/bg/3.png into an 800 by 480 atlas, wide where the other atlases
		// here are tall.
		bgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgAtlas, context.getAssets(), "gfx/bg/" + bgSelected + ".png", 0, 0);
		bgAtlas.load();
		
		// undo
		undoAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 480, 800, TextureOptions.BILINEAR);
		undoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(undoAtlas, context.getAssets(), "gfx/undo.png", 0, 0);
		undoAtlas.load();

		// CAKE
		cakeAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 480, 800, TextureOptions.BILINEAR);
		// Cake, icing and cream images come from the selected mould's folder; with mouldSelected 2
		// the cake is gfx/2/cake.png.
		cakeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(cakeAtlas, context.getAssets(), "gfx/" + mouldSelected + "/cake.png", 0, 0);
		cakeAtlas.load();

		// ICING
		icingAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 480, 800, TextureOptions.BILINEAR);
		// With mouldSelected 2 and icingSelected 1 this reads gfx/2/icing1.png, while the cream
		// below always reads gfx/2/icing.png with no number.
		icingRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(icingAtlas, context.getAssets(), "gfx/" + mouldSelected + "/icing" + icingSelected + ".png", 0, 0);
		icingAtlas.load();

		// CREAM
		creamAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 480, 800, TextureOptions.BILINEAR);
		creamRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(creamAtlas, context.getAssets(), "gfx/" + mouldSelected + "/icing.png", 0, 0);
		creamAtlas.load();
		
		// Bowl
		bowlAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 480, 800, TextureOptions.BILINEAR);
		// The bowl sits directly under gfx/ and follows only icingSelected, so icingSelected 1
		// gives gfx/bowl1.png whatever mould is chosen.
		bowlRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bowlAtlas, context.getAssets(), "gfx/bowl" + icingSelected + ".png", 0, 0);
		bowlAtlas.load();
		
		try {
			// Loaded after all six atlases, so a parse failure leaves the atlases loaded and only
			// the pack and library fields unchanged.
			scene7Texture = new TexturePackLoader(engine.getTextureManager(), "gfx/").loadFromAsset(context.getAssets(), "scene7.xml");
			scene7Texture.loadTexture();
			mScene7TexturePackTextureRegionLibrary = scene7Texture.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	private void unloadTexturePack(TexturePack pTexturePack) {
		// The null check lets the unloaders run for packs that were never created, and the
		// hardware check keeps a second unload of the same pack from reaching the texture. The
		// pack field itself stays set.
		if (pTexturePack != null && pTexturePack.getTexture().isLoadedToHardware()) {
			pTexturePack.getTexture().unload();
		}
	}

	private void unloadBitmapTextureAtlas(BitmapTextureAtlas pTextureAtlas) {
		// Same guard as unloadTexturePack, applied to a plain atlas.
		if (pTextureAtlas != null && pTextureAtlas.isLoadedToHardware()) {
			pTextureAtlas.unload();
		}
	}

	/**
	 * Turns every region in a pack into one frame of a tiled region over the pack's texture. Frame
	 * i is the region with id i, for i from 0 to the number of id mappings minus one, so a pack
	 * with three regions gives frames 0, 1 and 2 in id order. pTexturePack must not be null.
	 */
	public TiledTextureRegion getTiled(TexturePack pTexturePack) {
		TexturePackTextureRegionLibrary library = pTexturePack.getTexturePackTextureRegionLibrary();
		TexturePackerTextureRegion[] regions = new TexturePackerTextureRegion[library.getIDMapping().size()];
		for (int i = 0; i < library.getIDMapping().size(); i++) {
			regions[i] = library.get(i);
		}

		return new TiledTextureRegion(pTexturePack.getTexture(), regions);
	}

	public void loadMusicAndSounds() {
		// Both factories resolve the file names below against mfx/, so click.ogg is read from
		// mfx/click.ogg.
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		// Each resource is created only while its field is null, so calling this method again
		// reuses what already loaded and retries only what failed. Failures are swallowed and
		// leave the field null, so callers need a null check before playing.
		if (mainMenuBgMusic == null) {
			try {
				mainMenuBgMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), context, "mfxGamePlay.ogg");
				// Inside the same try as the creation, so the 0.7 volume is applied only when the
				// music was created.
				mainMenuBgMusic.setVolume(0.7f);
			} catch (IllegalStateException e) {
			} catch (IOException e) {
			}
		}
		if (gamePlayBgMusic == null) {
			try {
				// This field reads mfxBg1.ogg, while the main menu field above reads
				// mfxGamePlay.ogg.
				gamePlayBgMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), context, "mfxBg1.ogg");
			} catch (IllegalStateException e) {
			} catch (IOException e) {
			}
		}

		if (buttonSound == null) {
			try {
				buttonSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "click.ogg");
			} catch (IllegalStateException e) {
			} catch (IOException e) {
			}
		}

		if (wow == null) {
			try {
				wow = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "wow.ogg");
			} catch (IllegalStateException e) {
			} catch (IOException e) {
			}
		}

		if (pouring == null) {
			try {
				// pouring is created as Music rather than Sound, so it goes through the music
				// manager like the background tracks.
				pouring = MusicFactory.createMusicFromAsset(engine.getMusicManager(), context, "pouring.ogg");
			} catch (IllegalStateException e) {
			} catch (IOException e) {
			}
		}

		if (positive == null) {
			try {
				positive = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "sfxClick.ogg");
				// The 2.0 volume applies to this sound loaded from sfxClick.ogg, not to
				// buttonSound, which reads click.ogg at its default volume.
				positive.setVolume(2.0f);
			} catch (IllegalStateException e) {
			} catch (IOException e) {
			}
		}
	}
}
