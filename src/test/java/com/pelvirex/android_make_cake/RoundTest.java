/*
 * Plays a whole round on a fresh Phone, the steps of IngredientScenesTest followed by pouring,
 * baking, icing and decorating, and checks each later scene, the eat and play-again buttons and
 * the order of texture loads. playSteps replays the first steps of ROUND, so each test starts at
 * the scene it checks. Logs under Ads and Texture, files written by the captures and the shown
 * dialogs record what the game did.
 */
package com.pelvirex.android_make_cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.graphics.Color;

import com.pelvirex.android_make_cake.arch.EatingDialog;
import com.pelvirex.android_make_cake.arch.ResourceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
	/**
	 * The first wait, 4.1 s, is past the 2.9 s at which scene4PoursTheChosenFlavourIntoTheMould
	 * still finds the bowl off screen at x 800.
	 */
	static final String[] POUR = { "wait 4.1", "tap 500 218", "wait 2.1", "tap 740 30" };
	/**
	 * Next stays off screen for fifteen seconds of baking, so 15.2 s clears it.
	 */
	static final String[] BAKE = { "wait 15.2", "tap 740 30" };
	static final String[] ICING = { "wait 5.1", "tap 450 170", "wait 2.1", "tap 725 130", "wait 5.1", "tap 740 30" };
	/**
	 * The two taps after the wait place topping 1, which scene7CreamIcingToppingsUndoAndNext finds
	 * at y 50.
	 */
	static final String[] DECORATE = { "wait 4.1", "tap 520 40", "wait 4.3", "tap 75 70", "tap 160 395", "tap 740 30" };
	// Scene4 shows after the first five steps, Scene5 after six, Scene6 after seven, Scene7 after eight.
	static final String[][] ROUND = { IngredientScenesTest.TO_INGREDIENTS, IngredientScenesTest.PICK_INGREDIENTS,
			IngredientScenesTest.ADD_INGREDIENTS, IngredientScenesTest.MIX, IngredientScenesTest.PICK_MOULD, POUR, BAKE, ICING, DECORATE };

	/**
	 * steps counts whole arrays of ROUND from the first; playSteps(9) plays the full round and
	 * leaves the eat and play-again buttons on screen.
	 */
	private static Phone playSteps(int steps) throws Exception {
		Phone phone = new Phone();
		for (int i = 0; i < steps; i++) {
			phone.play(ROUND[i]);
		}
		return phone;
	}

	@Test
	public void scene4PoursTheChosenFlavourIntoTheMould() throws Exception {
		Phone phone = playSteps(5);
		phone.play("wait 2.9");
		assertEquals(800, phone.sprite("strawberry_bowl.png").getX(), 0.01f);
		phone.play("wait 1.2", "tap 500 218", "wait 2.1");
		assertEquals(1, phone.sprite("gfx/2/1.png").getScale(), 0.001f);
		assertEquals(700, phone.sprite("next_button.png").getX(), 0.01f);
		phone.play("tap 740 30");
		assertTrue(phone.scene() instanceof Scene5);
	}

	@Test
	public void scene5AsksForAnInterstitialAndBakesForFifteenSeconds() throws Exception {
		Phone phone = playSteps(6);
		// Reaching Scene5 alone asks for an interstitial, logged under Ads.
		assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.contains("interstitial asked for"));
		phone.play("wait 14.8");
		assertEquals(800, phone.sprite("next_button.png").getX(), 0.01f);
		phone.play("wait 0.4", "tap 740 30");
		assertTrue(phone.scene() instanceof Scene6);
	}

	@Test
	public void scene6PoursWaterThenMixesThePickedIcing() throws Exception {
		Phone phone = playSteps(7);
		phone.play("wait 5.1", "tap 450 170", "wait 2.1", "tap 725 130");
		assertEquals(2, ResourceManager.getInstance().icingSelected);
		phone.play("wait 5.1");
		assertEquals(1, phone.sprite("icing_2.png").getScale(), 0.001f);
		assertEquals(270, phone.sprite("spoon.png").getX(), 0.01f);
		assertEquals(0, phone.sprite("water_in_pan.png").getAlpha(), 0.001f);
		phone.play("tap 740 30");
		assertTrue(phone.scene() instanceof Scene7);
	}

	@Test
	public void scene7CreamIcingToppingsUndoAndNext() throws Exception {
		Phone phone = playSteps(8);
		phone.play("wait 4.1", "tap 520 40", "wait 4.3", "tap 650 40");
		assertEquals(1, phone.sprite("gfx/2/icing.png").getAlpha(), 0.001f);
		assertEquals(1, phone.sprite("gfx/2/icing2.png").getAlpha(), 0.001f);
		phone.play("tap 75 70", "tap 160 395");
		assertEquals(50, phone.sprite("gfx/2/tops/1.png").getY(), 0.01f);
		phone.play("drag 530 80 300 250");
		assertEquals(270, phone.sprite("gfx/2/tops/1.png").getX(), 0.01f);
		// Tapping 280 395 adds topping 2 and 650 40 takes it off again, leaving the moved topping
		// 1 at x 270.
		phone.play("tap 280 395", "tap 650 40");
		assertNull(phone.sprite("gfx/2/tops/2.png"));
		assertFalse(ResourceManager.getInstance().topsAtlas.isLoadedToHardware());
		assertEquals(270, phone.sprite("gfx/2/tops/1.png").getX(), 0.01f);
		phone.play("tap 740 30");
		// A second Ads log follows Next in Scene7, after the one Scene5 wrote.
		assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
		assertEquals(150, phone.sprite("eat_button.png").getX(), 0.01f);
		assertEquals(10, phone.sprite("play_again_button.png").getX(), 0.01f);
	}

	@Test
	public void eatSavesTwoCapturesThenEachTapTakesABite() throws Exception {
		Phone phone = playSteps(9);
		phone.play("tap 200 35");
		assertTrue(Phone.topDialog() instanceof ProgressDialog);
		// 0.1 s is enough for both captures to be written, the wait dialog to close and the
		// EatingDialog to show on top.
		phone.play("wait 0.1");
		assertTrue(new File(phone.activity.getFilesDir(), "a.png").exists());
		assertTrue(new File(phone.activity.getFilesDir(), "b.png").exists());
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
		EatingDialog eating = (EatingDialog) Phone.topDialog();
		phone.play("tap 400 240");
		// With the capture as large as the 800 x 480 view, the tap maps to pixel (400, 240); (430,
		// 240) lies 30 away, 900 ≤ 1600 = 40², so it is cleared too, while (450, 240) at 50, 2500,
		// keeps full alpha.
		assertEquals(0, Color.alpha(eating.getCake().getPixel(400, 240)));
		assertEquals(0, Color.alpha(eating.getCake().getPixel(430, 240)));
		assertEquals(255, Color.alpha(eating.getCake().getPixel(450, 240)));
	}

	@Test
	public void aFailedCaptureClosesTheWaitDialogAndGivesTheCakeAndButtonsBack() throws Exception {
		Phone phone = playSteps(9);
		File a = new File(phone.activity.getFilesDir(), "a.png");
		// A directory named a.png stops the first capture's file from being written, so the
		// failure path runs; the second half repeats this for b.png.
		a.mkdirs();
		phone.play("tap 200 35", "wait 0.1");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(phone.sprite("eat_button.png").isVisible());
		a.delete();
		new File(phone.activity.getFilesDir(), "b.png").mkdirs();
		phone.play("tap 200 35", "wait 0.1");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(phone.sprite("gfx/2/cake.png").isVisible() && phone.sprite("play_again_button.png").isVisible());
	}

	@Test
	public void playAgainClearsTheChoicesAndStartsANewRound() throws Exception {
		Phone phone = playSteps(9);
		phone.play("tap 70 35");
		assertTrue(phone.scene() instanceof IngredientsScene);
		ResourceManager resources = ResourceManager.getInstance();
		// All four choices must be back at 0.
		assertEquals(0, resources.flavourSelected + resources.mouldSelected + resources.icingSelected + resources.bgSelected);
		assertFalse(resources.scene7Texture.getTexture().isLoadedToHardware());
		assertFalse(resources.cakeAtlas.isLoadedToHardware());
		assertFalse(resources.bgAtlas.isLoadedToHardware());
		assertFalse(resources.topsAtlas.isLoadedToHardware());
	}

	@Test
	public void aSceneChangeUnloadsTheOldTexturesBeforeTheNewSceneLoads() throws Exception {
		Phone phone = playSteps(6);
		List<String> textures = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Texture")) {
			textures.add(item.msg);
		}
		String ingredientPack = "gfx/Ingredient/ingredient.png";
		// Texture logs read load or unload plus a path; the two entries before the add scene's
		// load show the ingredient pack unloaded and loaded again, and the two before Scene5's
		// first load show Scene4's textures already unloaded, the order SceneManager.showScene
		// keeps.
		int next = textures.indexOf("load gfx/ingredientsAdd/ingredientsAdd.png");
		assertEquals(List.of("unload " + ingredientPack, "load " + ingredientPack), textures.subList(next - 2, next));
		int scene5 = textures.indexOf("load gfx/2/b1.png");
		assertEquals(List.of("unload gfx/scene4.png", "unload gfx/2/1.png"), textures.subList(scene5 - 2, scene5));
		// The shape and flavour atlas stays loaded through these scene changes.
		assertTrue(ResourceManager.getInstance().shapeAndFlavourAtlas.isLoadedToHardware());
	}
}
