/*
 * Draws a scanning overlay over the camera preview: the area outside the framing rectangle is
 * shaded, and inside it shows either a result bitmap or a border, a pulsing horizontal laser line
 * and dots for candidate points. onDraw fetches the framing rectangle from CameraManager on each
 * call and, while no result bitmap is set, schedules a redraw of just that rectangle 100 ms later,
 * which drives the laser pulse and the point fading. Points arrive through addPossibleResultPoint,
 * are drawn large on the next frame, small and half transparent on the frame after, and are then
 * dropped.
 */
package com.caltemex.obdprj.common.qrcode.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.caltemex.obdprj.R;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.CameraManager;

public final class ViewfinderView extends View {
    /**
     * Laser alpha values, one used per frame; the static block fills it with 0, 64, 128, 192, 255,
     * 192, 128, 64, so the line fades in and out over eight frames.
     */
    private static final int[] SCANNER_ALPHA;
    private final int laserColor;
    private final int maskColor;
    private final int resultColor;
    private final int frameColor;
    private final int possibleResultPointColor;
    private final Paint paint = new Paint();
    private Bitmap resultBitmap;
    /**
     * Index into SCANNER_ALPHA for the next frame, kept within 0..7 by the modulo in onDraw.
     */
    private int scannerAlphaIndex;
    /**
     * Points added since the last drawn frame; onDraw swaps in a fresh set before drawing this
     * one.
     */
    private Collection possibleResultPoints;
    /**
     * Points drawn on the previous frame, drawn again smaller and dimmer; null when that frame had
     * none.
     */
    private Collection lastPossibleResultPoints;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = this.getResources();
        this.maskColor = resources.getColor(R.color.viewfinder_mask);
        this.resultColor = resources.getColor(R.color.result_view);
        this.frameColor = resources.getColor(R.color.viewfinder_frame);
        this.laserColor = resources.getColor(R.color.viewfinder_laser);
        this.possibleResultPointColor = resources
                .getColor(R.color.possible_result_points);
        this.scannerAlphaIndex = 0;
        this.possibleResultPoints = new HashSet<ResultPoint>(5);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        CameraManager cameraManager = CameraManager.getInstance();
        Rect frame = cameraManager.getFramingRect();
        // With no framing rectangle nothing is drawn and no redraw is scheduled, so the view stays
        // blank until something invalidates it again.
        if (frame != null) {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            // The outside shade uses the result color while a result bitmap is shown, otherwise
            // the mask color.
            this.paint.setColor(this.resultBitmap != null
                    ? this.resultColor
                    : this.maskColor);
            // Four bands cover the top, left, right and bottom; for a frame with left 100, top
            // 200, right 300 and bottom 400, the area x 100..301 and y 200..401 stays unshaded, so
            // the frame's right and bottom pixel lines stay clear.
            canvas.drawRect(0.0F, 0.0F, (float) width, (float) frame.top,
                    this.paint);
            canvas.drawRect(0.0F, (float) frame.top, (float) frame.left,
                    (float) (frame.bottom + 1), this.paint);
            canvas.drawRect((float) (frame.right + 1), (float) frame.top,
                    (float) width, (float) (frame.bottom + 1), this.paint);
            canvas.drawRect(0.0F, (float) (frame.bottom + 1), (float) width,
                    (float) height, this.paint);
            if (this.resultBitmap != null) {
                // The result bitmap is drawn at full alpha with its top-left corner on the frame's
                // corner; in this state there is no laser, no points and no scheduled redraw.
                this.paint.setAlpha(255);
                canvas.drawBitmap(this.resultBitmap, (float) frame.left,
                        (float) frame.top, this.paint);
            } else {
                // The border is four strips, each two pixels thick, along the frame's edges.
                this.paint.setColor(this.frameColor);
                canvas.drawRect((float) frame.left, (float) frame.top,
                        (float) (frame.right + 1), (float) (frame.top + 2),
                        this.paint);
                canvas.drawRect((float) frame.left, (float) (frame.top + 2),
                        (float) (frame.left + 2), (float) (frame.bottom - 1),
                        this.paint);
                canvas.drawRect((float) (frame.right - 1), (float) frame.top,
                        (float) (frame.right + 1), (float) (frame.bottom - 1),
                        this.paint);
                canvas.drawRect((float) frame.left, (float) (frame.bottom - 1),
                        (float) (frame.right + 1), (float) (frame.bottom + 1),
                        this.paint);
                this.paint.setColor(this.laserColor);
                this.paint.setAlpha(
                        SCANNER_ALPHA[this.scannerAlphaIndex]);
                // Advances after the read, so successive frames walk the table and wrap from 7
                // back to 0.
                this.scannerAlphaIndex = (this.scannerAlphaIndex + 1) % SCANNER_ALPHA.length;
                // The laser is a 3-pixel band from middle-1 to middle+2, inset by the border; a
                // frame with top 200 and height 200 gives middle 300.
                int middle = frame.height() / 2 + frame.top;
                canvas.drawRect((float) (frame.left + 2), (float) (middle - 1),
                        (float) (frame.right - 1), (float) (middle + 2),
                        this.paint);
                Collection currentPossible = this.possibleResultPoints;
                Collection lastPossible = this.lastPossibleResultPoints;
                int frameLeft = frame.left;
                int frameTop = frame.top;
                // The local copies taken above are what gets drawn this frame; the fields are
                // prepared for the next frame, and an empty current set clears the saved previous
                // points.
                if (currentPossible.isEmpty()) {
                    this.lastPossibleResultPoints = null;
                } else {
                    // A fresh set takes new points for the next frame, and the set being drawn
                    // becomes the previous one; point coordinates are offset by the frame's
                    // top-left corner.
                    this.possibleResultPoints = new HashSet(5);
                    this.lastPossibleResultPoints = currentPossible;
                    this.paint.setAlpha(255);
                    this.paint.setColor(this.possibleResultPointColor);
                    Iterator i = currentPossible.iterator();

                    while (i.hasNext()) {
                        ResultPoint point = (ResultPoint) i.next();
                        canvas.drawCircle(
                                (float) (frameLeft + point.getX()),
                                (float) (frameTop + point.getY()), 6.0F,
                                this.paint);
                    }

                }

                // Points from the previous frame are drawn at half alpha with a smaller radius.
                if (lastPossible != null) {
                    this.paint.setAlpha(127);
                    this.paint.setColor(this.possibleResultPointColor);
                    Iterator i = lastPossible.iterator();

                    while (i.hasNext()) {
                        ResultPoint point = (ResultPoint) i.next();
                        canvas.drawCircle(
                                (float) (frameLeft + point.getX()),
                                (float) (frameTop + point.getY()), 3.0F,
                                this.paint);
                    }
                }

                // Redraws only the frame rectangle after 100 ms; this loop continues as long as
                // onDraw runs with a framing rectangle and no result bitmap.
                this.postInvalidateDelayed(100L, frame.left, frame.top,
                        frame.right, frame.bottom);
            }
        }

    }

    /**
     * Clearing the bitmap and invalidating brings back the scan drawing, and with it the 100 ms
     * redraw loop.
     */
    public final void clearResultBitmap() {
        this.resultBitmap = null;
        this.invalidate();
    }

    /**
     * A non-null bitmap freezes the overlay on that image, and onDraw stops scheduling redraws.
     */
    public final void setResultBitmap(Bitmap rB) {
        this.resultBitmap = rB;
        this.invalidate();
    }

    /**
     * Only adds to the current set; nothing is invalidated here, so the point appears on the next
     * scheduled onDraw.
     */
    public final void addPossibleResultPoint(ResultPoint point) {
        this.possibleResultPoints.add(point);
    }

    static {
        int[] alphas = new int[8];
        alphas[1] = 64;
        alphas[2] = 128;
        alphas[3] = 192;
        alphas[4] = 255;
        alphas[5] = 192;
        alphas[6] = 128;
        alphas[7] = 64;
        SCANNER_ALPHA = alphas;
    }
}
