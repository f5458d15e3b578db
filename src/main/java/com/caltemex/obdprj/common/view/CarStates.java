/*
 * Draws a car status picture: a base car bitmap, plus a door or trunk bitmap for each part whose
 * open flag is true. The setters only store their flags, so a new state shows only after the view
 * is redrawn, for example through invalidate. All positions are derived from the bitmaps' sizes,
 * so the layout follows whatever images the resources hold.
 */
package com.caltemex.obdprj.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.caltemex.obdprj.R;

public class CarStates extends View {
	// 车状态底子图
	private Bitmap stateBitmap, leftDoorBitmap, rightDoorBitmap,
			rearLeftDoorBitmap, rearRightDoorBitmap, trunkBitmap;
	private Paint paint = new Paint();

	// 左车门开关
	boolean leftDoorOpen;
	// 右车门开关
	boolean rightDoorOpen;
	// 后左车门开关
	boolean rearLeftDoorOpen;
	// 后右车门开关
	boolean rearRightDoorOpen;
	// 后尾箱开关
	boolean trunkOpen;
	// 设置左车门开关
	public final void setLeftDoorOpen(boolean leftDoorOpen) {
		// Stores the flag only; call invalidate after changing one or more flags.
		this.leftDoorOpen = leftDoorOpen;
	}

	// 设置右车门开关
	public final void setRightDoorOpen(boolean rightDoorOpen) {
		this.rightDoorOpen = rightDoorOpen;
	}

	// 设置后左车门开关
	public final void setRearLeftDoorOpen(boolean rearLeftDoorOpen) {
		this.rearLeftDoorOpen = rearLeftDoorOpen;
	}

	// 设置后右车门开关
	public final void setRearRightDoorOpen(boolean rearRightDoorOpen) {
		this.rearRightDoorOpen = rearRightDoorOpen;
	}

	// 设置后尾箱开关
	public final void setTrunkOpen(boolean trunkOpen) {
		this.trunkOpen = trunkOpen;
	}

	// 构造函数
	public CarStates(Context context) {
		this(context, null);
	}

	public CarStates(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	// 设置不同状态下的绘图
	@Override
	protected void drawableStateChanged() {

		super.drawableStateChanged();
	}

	@Override
	public void invalidate() {

		super.invalidate();
	}

	// 绘图
	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		this.canvas = canvas;
		// The base image is shifted right by one door-bitmap width, which leaves a left column for
		// the left doors; the right doors go just past the base image's right edge.
		this.canvas.drawBitmap(stateBitmap, leftDoorBitmap.getWidth(), 0, paint);
		this.canvas.save();
		if (leftDoorOpen == true) {
			// The front doors sit at y equal to half the base image's width; a 200-pixel-wide base
			// puts them at y 100, and puts the right doors at x 200 plus the left door width.
			this.canvas.drawBitmap(leftDoorBitmap, 0,
					( (stateBitmap.getWidth() / 2)), paint);
		}

		if (rightDoorOpen == true) {
			this.canvas.drawBitmap(rightDoorBitmap, stateBitmap.getWidth()
					+ leftDoorBitmap.getWidth(), ((stateBitmap
					.getWidth() / 2)), paint);
		}
		if (rearLeftDoorOpen == true) {
			// The rear doors sit one rear-right-door width below the front doors; a 200-pixel base
			// and a 60-pixel door bitmap put them at y 160.
			this.canvas.drawBitmap(rearLeftDoorBitmap, 0,
					((stateBitmap.getWidth() / 2) + rearRightDoorBitmap
							.getWidth()), paint);
		}
		if (rearRightDoorOpen == true) {
			this.canvas.drawBitmap(rearRightDoorBitmap, stateBitmap.getWidth()
					+ leftDoorBitmap.getWidth(), ((stateBitmap
					.getWidth() / 2) + rearRightDoorBitmap.getWidth()), paint);
		}
		if (trunkOpen == true) {
			// The trunk is drawn directly below the base image, aligned with its left edge.
			this.canvas.drawBitmap(trunkBitmap, leftDoorBitmap.getWidth(),
					(stateBitmap.getHeight()), paint);
		}
		this.canvas.restore();

	}
	/**
	 * Holds the canvas of the latest onDraw and is reassigned on every draw.
	 */
	Canvas canvas;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	// 构造函数
	public CarStates(Context context, AttributeSet attrs, int defStyle) {
		// All constructors end here, so the six bitmaps are loaded before any draw; the rear door
		// images reuse the front door drawables as separately decoded bitmaps.
		super(context, attrs, defStyle);
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setColor(Color.argb(0xff, 0xcf, 0x3c, 0x0b));
		paint.setTextSize(22);

		stateBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.car_states);

		leftDoorBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.car_door_left);

		rightDoorBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.car_door_right);

		rearLeftDoorBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.car_door_left);
		rearRightDoorBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.car_door_right);

		trunkBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.car_trunk);
	}
}
