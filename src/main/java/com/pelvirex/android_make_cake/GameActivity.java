package com.pelvirex.android_make_cake;

import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.google.android.gms.ads.InterstitialAd;
import com.pelvirex.android_make_cake.arch.ResourceManager;
import com.pelvirex.android_make_cake.arch.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The launcher activity: a camera the size of the screen in landscape, the resources set up before
 * the splash scene, and the rate-us dialog on Back in the main menu.
 */
public class GameActivity extends SimpleBaseGameActivity {

	private float cameraWidth, cameraHeight;
	private InterstitialAd interstitialAd;

	@Override
	public EngineOptions onCreateEngineOptions() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		cameraWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
		cameraHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
		Camera camera = new Camera(0, 0, cameraWidth, cameraHeight);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(cameraWidth, cameraHeight), camera);
	}

	@Override
	protected void onCreateResources() {
		ResourceManager.getInstance().setup(mEngine, this, cameraWidth, cameraHeight, this);
		ResourceManager.getInstance().vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		interstitialAd = new InterstitialAd(this);
	}

	@Override
	protected Scene onCreateScene() {
		SceneManager.getInstance().showScene(new SplashScene());
		return mEngine.getScene();
	}

	// Shows this activity's own interstitial, when one has loaded.
	public void displayInterstitial() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In the main menu, Back slides the rate-us dialog in and dims the menu behind it; its
		// buttons close the game.
		if (keyCode == KeyEvent.KEYCODE_BACK && mEngine.getScene() instanceof MainMenu
				&& !((MainMenu) mEngine.getScene()).isDialogRateUsShown) {
			MainMenu menu = (MainMenu) mEngine.getScene();
			menu.dialogRateUs.registerEntityModifier(new MoveXModifier(0.5f, menu.dialogRateUs.getX(),
					(cameraWidth - menu.dialogRateUs.getWidth()) / 2f));
			for (Sprite sprite : new Sprite[] { menu.bgSprite, menu.playButton, menu.moreFunButton, menu.logo_1,
					menu.rateUsButton, menu.candle1, menu.candle2, menu.candle3, menu.candle4, menu.candle5 }) {
				sprite.setAlpha(0.5f);
			}
			menu.isDialogRateUsShown = true;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
