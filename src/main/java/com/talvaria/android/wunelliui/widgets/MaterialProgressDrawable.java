package com.talvaria.android.wunelliui.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Thin progress strip drawn by its parent view. While running, each of the four colours in turn
 * grows from the centre over the previous one (2 s per cycle); when stopped it shows the set
 * progress in the first colour.
 */
class MaterialProgressDrawable {

	private static final long CYCLE_MILLIS = 2000;

	private final View parent;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect bounds = new Rect();
	private int[] colors = {0xB3000000, 0x80000000, 0x4D000000, 0x1A000000};
	private float progress;
	private boolean running;
	private long startTime;

	MaterialProgressDrawable(View parent) {
		this.parent = parent;
	}

	void setProgress(float progress) {
		this.progress = progress;
		parent.postInvalidate();
	}

	void setBounds(int left, int top, int right, int bottom) {
		bounds.set(left, top, right, bottom);
	}

	void setColorScheme(int colorOne, int colorTwo, int colorThree, int colorFour) {
		colors = new int[] {colorOne, colorTwo, colorThree, colorFour};
	}

	void start() {
		if (!running) {
			running = true;
			startTime = AnimationUtils.currentAnimationTimeMillis();
			parent.postInvalidate();
		}
	}

	void stop() {
		running = false;
		parent.postInvalidate();
	}

	void draw(Canvas canvas) {
		if (bounds.isEmpty()) {
			return;
		}
		if (running) {
			float phase = ((AnimationUtils.currentAnimationTimeMillis() - startTime) % CYCLE_MILLIS) * 4f / CYCLE_MILLIS;
			int index = (int) phase;
			float half = bounds.width() / 2f * (phase - index);
			paint.setColor(colors[(index + 3) % 4]);
			canvas.drawRect(bounds, paint);
			paint.setColor(colors[index]);
			canvas.drawRect(bounds.exactCenterX() - half, bounds.top, bounds.exactCenterX() + half, bounds.bottom, paint);
			parent.postInvalidate();
		} else if (progress > 0) {
			paint.setColor(colors[0]);
			canvas.drawRect(bounds.left, bounds.top, bounds.left + bounds.width() * progress, bounds.bottom, paint);
		}
	}
}
