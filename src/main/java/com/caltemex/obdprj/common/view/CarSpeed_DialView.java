/*
 * Draws a speedometer: a dial bitmap centered in the view and an indicator bitmap rotated by
 * rotationAngle degrees about a point on the dial's vertical center line. Callers change the
 * public rotationAngle and then invalidate to move the needle; startAngle and sweepAngle are not
 * read in this class.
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

/**
 * 车辆仪表盘
 * 
 */
public class CarSpeed_DialView extends View {
	private Bitmap dialBitmap, indicatorBitmap;
	private Paint paint = new Paint();

	// 起始度数
	public float startAngle = -15f;

	// 经过的度数
	public float sweepAngle = 0f;

	// 旋转角度
	public float rotationAngle = -15f;

	// 构造函数
	public CarSpeed_DialView(Context context) {
		this(context, null);
	}

	public CarSpeed_DialView(Context context, AttributeSet attrs) {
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
		this.canvas.drawBitmap(dialBitmap, getWidth() / 2
				- dialBitmap.getWidth() / 2, getHeight() / 2
				- dialBitmap.getHeight() / 2, paint);

		// save and restore stop the rotation from carrying into any later drawing on the same
		// canvas.
		this.canvas.save();
		// The pivot is at the view's horizontal center, one indicator width below the dial's top
		// edge; a 400-pixel-high view with a 300-pixel dial and a 40-pixel-wide indicator gives
		// pivot y 200-150+40 = 90.
		canvas.rotate(this.rotationAngle, getWidth() / 2,
				getHeight() / 2 - dialBitmap.getHeight() / 2
						+ indicatorBitmap.getWidth());//调整
		// The indicator's right edge sits on the center line and its top at the pivot height, so
		// rotation swings it around its top-right corner.
		this.canvas.drawBitmap(indicatorBitmap, getWidth() / 2
				- indicatorBitmap.getWidth(), getHeight() / 2
				- dialBitmap.getHeight() / 2 + indicatorBitmap.getWidth(),
				paint);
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
	public CarSpeed_DialView(Context context, AttributeSet attrs, int defStyle) {
		// Every constructor chains to this one, so both bitmaps are decoded once per view and are
		// in place before onDraw uses them.
		super(context, attrs, defStyle);
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);

		paint.setColor(Color.argb(0xff, 0xcf, 0x3c, 0x0b));
		paint.setTextSize(22);
		dialBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.real_time_condition_speed_dashboard);
		indicatorBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.real_time_condition_speed_indicator_h);
	}
}
