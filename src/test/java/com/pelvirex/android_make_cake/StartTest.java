/*
 * Runs the app start under Robolectric through Phone and checks the hand-off from splash to menu:
 * the preferences exist at once, the splash still shows after a 2.9 wait, and the main menu shows
 * after 0.2 more, with its music playing and candle_4.png scaled above 1.
 */
package com.pelvirex.android_make_cake;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelvirex.android_make_cake.arch.ResourceManager;
import com.pelvirex.android_make_cake.utility.SharedPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashShowsThreeSecondsThenTheMainMenuWithItsMusic() throws Exception {
		Phone phone = new Phone();
		assertNotNull(SharedPrefManager.getPreferences());
		assertTrue(phone.scene() instanceof SplashScene);
		phone.play("wait 2.9");
		assertTrue(phone.scene() instanceof SplashScene);
		phone.play("wait 0.2");
		assertTrue(phone.scene() instanceof MainMenu);
		assertTrue(ResourceManager.getInstance().mainMenuBgMusic.isPlaying());
		assertTrue(phone.sprite("candle_4.png").getScale() > 1);
	}
}
