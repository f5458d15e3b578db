/*
 * Draws an on/off slider from three bitmaps and handles its own touches as its own
 * OnTouchListener. Touch events update dragging, currentX and checked, and every handled event
 * ends with invalidate, so onDraw then picks the background from currentX and places the slider.
 * On release or cancel the state snaps: a position at or past half the background width becomes
 * checked, anything else becomes unchecked.
 */
package com.caltemex.obdprj.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.caltemex.obdprj.R;

import unnamed.OnChangedListener;

public class SlipButton extends View implements View.OnTouchListener {
	private boolean checked = false;// 开关状态 默认关闭
	private boolean dragging = false;// 是否滑动中
	/**
	 * When true, the next onDraw draws the checked look once and then clears the flag.
	 */
	private boolean pendingToggle;// 是否等待转换
	private boolean notifyChanges = false;// 状态改变时是否通知
	private Bitmap leftBitmap;
	private Bitmap rightBitmap;
	private Bitmap sliderBitmap;
	private float downX;// 点击x坐标
	private float currentX;// 点击后x的坐标
	private OnChangedListener listener;// 滑动监听接口
	private Rect leftRect;
	private Rect rightRect;

	// 构造函数，在View被加载到内存的时候调用
	public SlipButton(Context context) {
		super(context);
		initialize();
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public SlipButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	// 初始化,加载图片.获得图片宽高
	private void initialize() {
		leftBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.split_left_1);
		rightBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.split_right_1);
		sliderBitmap = BitmapFactory
				.decodeResource(getResources(), R.drawable.split_1);
		// leftRect is the slider's unchecked spot at x 0, and rightRect is its checked spot flush
		// with rightBitmap's right edge; a 120-pixel background with a 50-pixel slider gives
		// rightRect.left 70.
		leftRect = new Rect(0, 0, sliderBitmap.getWidth(),
				sliderBitmap.getHeight());
		rightRect = new Rect(rightBitmap.getWidth() - sliderBitmap.getWidth(),
				0, rightBitmap.getWidth(), sliderBitmap.getHeight());
		this.setOnTouchListener(this);
	}

	// 画滑动界面
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		float x = 0;

		// Draws the background bitmap depending on the slider position
		if (currentX < leftBitmap.getWidth() / 2) {
			x = this.currentX - sliderBitmap.getWidth() / 2;

			// 当滑动到左边，显示右bitmap
			canvas.drawBitmap(rightBitmap, matrix, paint);
		} else {
			x = leftBitmap.getWidth() - sliderBitmap.getWidth() / 2;

			// 当滑动到右边，显示左bitmap
			canvas.drawBitmap(leftBitmap, matrix, paint);
		}

		// Draws slider bitmap
		if (dragging) {
			if (currentX >= leftBitmap.getWidth()) {
				x = (leftBitmap.getWidth() - sliderBitmap.getWidth() / 2);
			} else if (currentX < 0) {
				x = 0;
			} else {
				x = currentX - sliderBitmap.getWidth() / 2;
			}
		} else if (this.checked) {
			x = rightRect.left;
			canvas.drawBitmap(leftBitmap, matrix, paint);
		} else {
			x = leftRect.left;
		}

		if (pendingToggle) {
			canvas.drawBitmap(leftBitmap, matrix, paint);
			x = rightRect.left;
			pendingToggle = !pendingToggle;
		}

		// The final clamp keeps the slider inside the track; with a 120-pixel track and a 50-pixel
		// slider, x stays within 0..70.
		if (x < 0) {
			x = 0;
		} else if (x > leftBitmap.getWidth() - sliderBitmap.getWidth()) {
			x = leftBitmap.getWidth() - sliderBitmap.getWidth();
		}
		canvas.drawBitmap(sliderBitmap, x, 0, paint);
	}

	// 设置手指按下后，慢慢滑动
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A touch that starts outside the background bitmap's bounds returns false and leaves
			// the state unchanged.
			if (event.getX() > leftBitmap.getWidth()
					|| event.getY() > leftBitmap.getHeight()) {
				return false;
			}
			this.dragging = true;
			this.downX = event.getX();
			// currentX starts at the touch point, so the first redraw puts the slider under the
			// finger.
			this.currentX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			currentX = event.getX();
			break;
		case MotionEvent.ACTION_UP: {
			this.dragging = false;
			boolean lastChecked = this.checked;
			// The release position decides the state; with a 120-pixel track and a 50-pixel
			// slider, an up at x 60 or more checks and parks currentX at 95, and anything below 60
			// unchecks and moves currentX left by half the slider width.
			if (event.getX() >= leftBitmap.getWidth() / 2) {
				this.currentX = leftBitmap.getWidth() - sliderBitmap.getWidth()
						/ 2;
				this.checked = true;
			} else {
				this.currentX -= (float) (sliderBitmap.getWidth() / 2);
				this.checked = false;
			}

			if (this.notifyChanges && lastChecked != this.checked) {
				OnChangedListener changedListener = this.listener;
				boolean isChecked = this.checked;
			}

			break;
		}
		case MotionEvent.ACTION_CANCEL: {
			this.dragging = false;
			boolean lastChecked = this.checked;
			// Unlike release, cancel decides from the last tracked currentX rather than from the
			// event's x.
			if (this.currentX >= leftBitmap.getWidth() / 2) {
				this.currentX = leftBitmap.getWidth() - sliderBitmap.getWidth()
						/ 2;
				this.checked = true;
			} else {
				this.currentX -= (float) (sliderBitmap.getWidth() / 2);
				this.checked = false;
			}

			if (this.notifyChanges && lastChecked != this.checked) {
				OnChangedListener changedListener = this.listener;
				boolean isChecked = this.checked;
			}

			break;
		}
		default:
			break;
		}

		// Every handled event, moves included, triggers a redraw and is reported as consumed.
		invalidate();
		return true;
	}
}
