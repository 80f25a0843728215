/*
 * Drives the ingredient, mixing and mould scenes through a Phone with typed lines, and checks
 * sprite positions, alphas, logs, the vibrator and the chosen flavour and mould. The shared arrays
 * are consecutive steps of one round, each starting where the one before ends, and RoundTest
 * replays them.
 */
package com.pelvirex.android_make_cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pelvirex.android_make_cake.arch.ResourceManager;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IngredientScenesTest {
	/**
	 * Waits out the splash into the main menu, taps Play, then waits in the ingredient scene.
	 */
	static final String[] TO_INGREDIENTS = { "wait 3.1", "tap 640 240", "wait 4.1" };
	// Fridge, egg, butter, honey, milk; left door, oil, flour; right door, salt, sugar.
	static final String[] PICK_INGREDIENTS = { "tap 680 150", "tap 475 80", "tap 470 120", "tap 685 140", "tap 645 137",
			"tap 84 130", "tap 30 65", "tap 100 150", "tap 250 130", "tap 217 147", "tap 245 120" };
	/**
	 * Next, then one drag per picked ingredient, eight in all, each dropped at the same point, 390
	 * 197.
	 */
	static final String[] ADD_INGREDIENTS = { "tap 740 30", "drag 38 376 390 197", "drag 544 53 390 197", "drag 681 174 390 197",
			"drag 550 280 390 197", "drag 676 288 390 197", "drag 38 78 390 197", "drag 734 74 390 197", "drag 574 121 390 197", "wait 2.1" };
	/**
	 * Picks flavour 1, stirs with a 120-pixel drag, waits, then Next opens the shape scene.
	 */
	static final String[] MIX = { "tap 725 40", "drag 400 120 520 120", "wait 2.1", "tap 740 30" };
	/**
	 * The 3.1 s wait covers the three seconds before the windows open; the first tap opens the
	 * middle window, the second picks mould 2.
	 */
	static final String[] PICK_MOULD = { "wait 3.1", "tap 395 180", "tap 380 155" };

	@Test
	public void doorsOpenInOrderAndEachIngredientCountsOnceBeforeNextLeadsOn() throws Exception {
		Phone phone = new Phone();
		phone.play("wait 3.1", "tap 640 240", "wait 3.9", "tap 680 150");
		assertEquals(572, phone.sprite("fridge_door.png").getX(), 0.01f);
		// The 0.2 s wait brings the time since Play to 4.1 s, as in TO_INGREDIENTS, before the
		// left door is tapped.
		phone.play("wait 0.2", "tap 84 130");
		assertEquals(4, phone.sprite("left_cupboard_door.png").getX(), 0.01f);
		phone.play(PICK_INGREDIENTS);
		phone.play("tap 752 379");
		// PICK_INGREDIENTS taps both doors again and eleven spots in all, but only eight are
		// ingredients, and one TAG log each gives 8.
		assertEquals(8, ShadowLog.getLogsForTag("TAG").size());
		assertEquals(700, phone.sprite("next_button.png").getX(), 0.01f);
		phone.play("tap 740 30");
		assertTrue(phone.scene() instanceof IngredientsAddScene);
	}

	@Test
	public void getTiledFollowsThePackIds() throws Exception {
		Phone phone = new Phone();
		phone.play(TO_INGREDIENTS);
		// Tile i of the tiled region must be the very region the pack library holds under id i,
		// for all 23 ids.
		TiledTextureRegion tiled = ResourceManager.getInstance().getTiled(ResourceManager.getInstance().ingredientTexture);
		TexturePackTextureRegionLibrary library = ResourceManager.getInstance().mIngredientTexturePackTextureRegionLibrary;
		assertEquals(23, tiled.getTileCount());
		for (int i = 0; i < 23; i++) {
			assertSame(library.get(i), tiled.getTextureRegion(i));
		}
	}

	@Test
	public void ingredientsGoIntoTheBowlThenAFlavourIsBlendedIntoDough() throws Exception {
		Phone phone = new Phone();
		phone.play(TO_INGREDIENTS);
		phone.play(PICK_INGREDIENTS);
		// Dropping the egg away from the bowl leaves it at x 8.
		phone.play("tap 740 30", "drag 38 376 100 450");
		assertEquals(8, phone.sprite("egg.png").getX(), 0.01f);
		phone.play(ADD_INGREDIENTS);
		assertEquals(800, phone.sprite("egg.png").getX(), 0.01f);
		assertEquals(1, phone.sprite("egg_in_bowl.png").getAlpha(), 0.01f);
		assertEquals(650, phone.sprite("strawberry_button.png").getParent().getX(), 0.01f);
		phone.play("tap 725 40");
		assertEquals(1, ResourceManager.getInstance().flavourSelected);
		phone.play("drag 400 120 520 120");
		// The stirring drag ends in one 100 ms vibration, and the dough takes the ingredients'
		// place in the bowl.
		assertEquals(100, shadowOf(ResourceManager.getInstance().vibrator).getMilliseconds());
		assertEquals(1, phone.sprite("strawberry_dough.png").getAlpha(), 0.01f);
		assertEquals(0, phone.sprite("egg_in_bowl.png").getAlpha(), 0.01f);
		phone.play("wait 2.1");
		assertEquals(800, phone.sprite("blender.png").getX(), 0.01f);
		phone.play("tap 740 30");
		assertTrue(phone.scene() instanceof SelectShapeScene);
	}

	@Test
	public void windowsOpenAfterThreeSecondsAndAMouldIsPicked() throws Exception {
		Phone phone = new Phone();
		phone.play(TO_INGREDIENTS);
		phone.play(PICK_INGREDIENTS);
		phone.play(ADD_INGREDIENTS);
		phone.play(MIX);
		// At 2.9 s the tap leaves the middle window at x 295; 0.2 s later the same tap moves it
		// off to 800.
		phone.play("wait 2.9", "tap 395 180");
		assertEquals(295, phone.sprite("closed_window_middle.png").getX(), 0.01f);
		phone.play("wait 0.2", "tap 395 180");
		assertEquals(800, phone.sprite("closed_window_middle.png").getX(), 0.01f);
		assertEquals(45, phone.sprite("closed_window_left.png").getX(), 0.01f);
		phone.play("tap 380 155");
		assertEquals(2, ResourceManager.getInstance().mouldSelected);
		assertTrue(phone.scene() instanceof Scene4);
	}
}
