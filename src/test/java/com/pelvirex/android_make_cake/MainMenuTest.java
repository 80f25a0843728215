/*
 * Checks the main menu's buttons and its Back dialog on a fresh Phone per test, with the menu
 * taken once the splash's 3.1 s are over. Exits go through exitStatusOf, so a button that ends the
 * game can be asserted on instead of ending the run.
 */
package com.pelvirex.android_make_cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvirex.android_make_cake.arch.ResourceManager;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	private Phone phone;
	private MainMenu menu;

	@Before
	public void showMainMenu() throws Exception {
		phone = new Phone();
		phone.play("wait 3.1");
		menu = (MainMenu) phone.scene();
	}

	@Test
	public void playSwitchesTheMusicCachesInterstitialsAndOpensTheIngredientScene() {
		phone.play("tap 640 240");
		assertTrue(phone.scene() instanceof IngredientsScene);
		ResourceManager resources = ResourceManager.getInstance();
		assertFalse(resources.mainMenuBgMusic.isPlaying());
		assertFalse(resources.mainMenuMusic);
		assertTrue(resources.gamePlayBgMusic.isPlaying());
		assertTrue(resources.gamePlayBgMusic.isLooping());
		assertFalse(resources.mainMenuTexture.getTexture().isLoadedToHardware());
		// Two Chartboost logs, one per interstitial location MainMenu caches, MAIN_MENU and
		// LOOP_END.
		assertEquals(2, ShadowLog.getLogsForTag("Chartboost").size());
		assertTrue(ShadowLog.getLogsForTag("Sound").get(0).msg.contains("click.ogg"));
	}

	@Test
	public void moreGamesAndRateUsOpenTheStore() {
		// More games and rate us each start one ACTION_VIEW store Intent, read back in the order
		// they were started.
		phone.play("tap 640 292");
		Intent moreGames = shadowOf(phone.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, moreGames.getAction());
		assertEquals("market://search?q=pub:Example Games Studio", moreGames.getDataString());
		phone.play("tap 660 350");
		assertEquals("market://details?id=com.pelvirex.android_make_cake", shadowOf(phone.activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void backShowsTheRateUsDialogOverTheDimmedMenuWhichIgnoresTaps() {
		phone.play("back");
		// 0.6 s covers the 0.5 s MoveXModifier that Back starts; the camera here is 800 wide, so
		// the dialog ends at (800 - width) / 2.
		phone.play("wait 0.6");
		assertTrue(menu.isDialogRateUsShown);
		assertEquals((800 - menu.dialogRateUs.getWidth()) / 2, menu.dialogRateUs.getX(), 0.01f);
		assertTrue(menu.playButton.getAlpha() < 1 && menu.bgSprite.getAlpha() < 1 && menu.rateUsButton.getAlpha() < 1);
		// Taps on Play and More games while the dialog shows must neither change the scene nor
		// start an Intent.
		phone.play("tap 640 240");
		phone.play("tap 640 292");
		assertSame(menu, phone.scene());
		assertNull(shadowOf(phone.activity).getNextStartedActivity());
		assertFalse(phone.activity.isFinishing());
	}

	@Test
	public void noClosesTheGame() {
		phone.play("back");
		phone.play("wait 0.6");
		// 0 is the status the game passed to System.exit when No was tapped.
		assertEquals(0, exitStatusOf("tap 300 340"));
		assertTrue(phone.activity.isFinishing());
		assertNull(shadowOf(phone.activity).getNextStartedActivity());
	}

	@Test
	public void yesOpensTheStorePageThenClosesTheGame() {
		phone.play("back");
		phone.play("wait 0.6");
		assertEquals(0, exitStatusOf("tap 500 340"));
		assertEquals("market://details?id=com.pelvirex.android_make_cake", shadowOf(phone.activity).getNextStartedActivity().getDataString());
		assertTrue(phone.activity.isFinishing());
	}

	/** Plays the line with System.exit trapped, and returns the status the game exited with. */
	@SuppressWarnings("removal")
	private int exitStatusOf(String line) {
		// A one-element array, so the anonymous manager can write the status this method returns.
		int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			// Every other permission check passes, so the game runs as usual until it tries to
			// exit.
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int exitStatus) {
				status[0] = exitStatus;
				// Throwing stops the exit and unwinds out of phone.play into the catch below.
				throw new SecurityException("exit " + exitStatus);
			}
		});
		try {
			phone.play(line);
			fail("The game did not exit");
		} catch (SecurityException expected) {
		} finally {
			// Removed in every case, so later tests and the runner can exit normally.
			System.setSecurityManager(null);
		}
		return status[0];
	}
}
