package com.pelvirex.android_make_cake.arch;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the decorated cake, capture "a", over the plate without it, capture "b". Each tap takes a
 * bite: a round patch of "a" around the touch turns transparent, so "b" shows through there.
 */
public class EatingDialog extends Dialog {
	private static final int BITE_RADIUS = 40;

	private final Bitmap cake;
	private final ImageView cakeView;

	public EatingDialog(Activity activity) {
		super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		cake = BitmapFactory.decodeFile(new File(activity.getFilesDir(), "a.png").getAbsolutePath())
				.copy(Bitmap.Config.ARGB_8888, true);
		ImageView plateView = new ImageView(activity);
		plateView.setScaleType(ImageView.ScaleType.FIT_XY);
		plateView.setImageBitmap(BitmapFactory.decodeFile(new File(activity.getFilesDir(), "b.png").getAbsolutePath()));
		cakeView = new ImageView(activity);
		cakeView.setScaleType(ImageView.ScaleType.FIT_XY);
		cakeView.setImageBitmap(cake);
		cakeView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					// The captures fill the view, so a view point maps to the bitmap by its share
					// of the view's size.
					float scaleX = view.getWidth() > 0 ? cake.getWidth() / (float) view.getWidth() : 1;
					float scaleY = view.getHeight() > 0 ? cake.getHeight() / (float) view.getHeight() : 1;
					bite((int) (event.getX() * scaleX), (int) (event.getY() * scaleY));
				}
				return true;
			}
		});
		FrameLayout layers = new FrameLayout(activity);
		layers.addView(plateView);
		layers.addView(cakeView);
		setContentView(layers);
	}

	// Clears the pixels of "a" within BITE_RADIUS of the point.
	private void bite(int centreX, int centreY) {
		Log.i("EatingDialog", "bite at " + centreX + ", " + centreY);
		for (int y = Math.max(0, centreY - BITE_RADIUS); y <= Math.min(cake.getHeight() - 1, centreY + BITE_RADIUS); y++) {
			for (int x = Math.max(0, centreX - BITE_RADIUS); x <= Math.min(cake.getWidth() - 1, centreX + BITE_RADIUS); x++) {
				if ((x - centreX) * (x - centreX) + (y - centreY) * (y - centreY) <= BITE_RADIUS * BITE_RADIUS) {
					cake.setPixel(x, y, Color.TRANSPARENT);
				}
			}
		}
		cakeView.invalidate();
	}

	public Bitmap getCake() {
		return cake;
	}
}
