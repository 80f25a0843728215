package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's SimpleBaseGameActivity, without OpenGL: it makes the engine from the
 * activity's options, shows a plain view whose touches become TouchEvents in camera coordinates,
 * calls the resource and scene callbacks, and ticks the engine from the main looper while resumed.
 */
public abstract class SimpleBaseGameActivity extends Activity {
	private static final long FRAME_MILLIS = 20;

	protected Engine mEngine;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mLastTickMillis;
	/**
	 * Updates run here on the main looper, every FRAME_MILLIS at most, while AndEngine runs them
	 * on its engine's own update thread.
	 */
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			SimpleBaseGameActivity.this.mEngine.onUpdate((now - SimpleBaseGameActivity.this.mLastTickMillis) / 1000f);
			SimpleBaseGameActivity.this.mLastTickMillis = now;
			SimpleBaseGameActivity.this.mHandler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new Engine(this.onCreateEngineOptions());
		final View renderView = new View(this);
		renderView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
				final Camera camera = SimpleBaseGameActivity.this.mEngine.getCamera();
				final float scaleX = pView.getWidth() > 0 ? camera.getWidth() / pView.getWidth() : 1;
				final float scaleY = pView.getHeight() > 0 ? camera.getHeight() / pView.getHeight() : 1;
				SimpleBaseGameActivity.this.mEngine.onTouch(new TouchEvent(pMotionEvent.getActionMasked(), pMotionEvent.getX() * scaleX, pMotionEvent.getY() * scaleY));
				return true;
			}
		});
		this.setContentView(renderView);
		// Resources and the scene are made at once in onCreate, whereas AndEngine makes them only
		// after its GL surface has been created.
		this.onCreateResources();
		this.mEngine.setScene(this.onCreateScene());
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mLastTickMillis = SystemClock.uptimeMillis();
		this.mHandler.postDelayed(this.mTick, FRAME_MILLIS);
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mHandler.removeCallbacks(this.mTick);
	}

	public Engine getEngine() {
		return this.mEngine;
	}
}
