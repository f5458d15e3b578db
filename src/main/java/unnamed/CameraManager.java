/*
 * Owns the single Camera, created lazily by init() and reached through getInstance(). openDriver
 * must run before previewing, frame requests or luminance extraction, because it fixes the preview
 * size that the frame geometry depends on. The viewfinder rectangle depends only on the screen
 * size and is cached; its mapping into preview coordinates is cached too but reset on each open.
 * Preview frames arrive one at a time through a one-shot callback that the caller must request
 * again for every frame. In portrait the luminance plane is rotated clockwise so that decoding
 * sees the same orientation as the screen.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理（单例，扫描界面 CaptureActivity 使用）：打开、预览、关闭相机，取一帧预览数据；
 * 计算屏幕上居中的取景框（ViewfinderView 画出）和它在预览帧中的位置。
 * 竖屏时预览画面旋转 90 度显示，预览帧（NV21）的亮度数据也旋转 90 度后再交给解码。
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

	private static final String TAG = CameraManager.class.getSimpleName();

	/**
	 * Bounds for the side of the square viewfinder, in pixels, before it is limited to the screen.
	 */
	private static final int MIN_FRAME_SIZE = 240;
	private static final int MAX_FRAME_SIZE = 480;

	private static CameraManager instance = null;

	private Camera camera = null;
	/** 屏幕分辨率 */
	private final Point screenResolution;
	/** 预览帧的分辨率（相机方向，横向） */
	private Point cameraResolution = null;
	private Rect framingRect = null;
	private Rect framingRectInPreview = null;
	private boolean previewing = false;

	private CameraManager(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
	}

	/** 扫描界面创建时调用。 */
	public static synchronized void init(Context context) {
		// Later calls are ignored once the instance exists; the application context avoids keeping
		// an activity alive.
		if (instance == null) {
			instance = new CameraManager(context.getApplicationContext());
		}
	}

	/**
	 * Returns null until init() has been called.
	 */
	public static CameraManager getInstance() {
		return instance;
	}

	private boolean isPortrait() {
		// Uses the screen size read once at construction; a later rotation does not change the
		// answer.
		return screenResolution.x < screenResolution.y;
	}

	/**
	 * 打开相机，预览显示在 holder 上，并选定预览分辨率。
	 *
	 * @throws IOException 没有相机或不能显示预览
	 */
	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			// Camera.open() returns null when the device has no back-facing camera.
			if (camera == null) {
				throw new IOException("no camera");
			}
		}
		camera.setPreviewDisplay(holder);
		Camera.Parameters parameters = camera.getParameters();
		cameraResolution = findPreviewSize(parameters);
		parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
		camera.setParameters(parameters);
		if (isPortrait()) {
			camera.setDisplayOrientation(90);
		}
		// The cached preview rectangle is cleared because the chosen preview size may differ from
		// the last open; the screen-based framingRect stays valid.
		framingRectInPreview = null;
		LogUtil.info(TAG, "openDriver():screen:" + screenResolution + ",preview:" + cameraResolution);
	}

	/** 选与屏幕（横向）面积最接近的预览分辨率。 */
	private Point findPreviewSize(Camera.Parameters parameters) {
		// Camera preview sizes are landscape, so the screen is compared as long side by short
		// side.
		int width = Math.max(screenResolution.x, screenResolution.y);
		int height = Math.min(screenResolution.x, screenResolution.y);
		Point best = null;
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes != null) {
			for (Camera.Size size : sizes) {
				// Closest area wins and ties keep the earlier size. Example: a 1080x1920 screen
				// gives 1920x1080 = 2073600, so a 1920x1080 size beats 1280x720 at 921600.
				if (best == null || Math.abs(size.width * size.height - width * height)
						< Math.abs(best.x * best.y - width * height)) {
					best = new Point(size.width, size.height);
				}
			}
		}
		// Falls back to the camera's current preview size, then to the screen size itself.
		if (best == null && parameters.getPreviewSize() != null) {
			best = new Point(parameters.getPreviewSize().width, parameters.getPreviewSize().height);
		}
		if (best == null) {
			best = new Point(width, height);
		}
		return best;
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	public synchronized void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		if (camera != null && previewing) {
			// Clears a pending one-shot callback so no frame is delivered after preview stops.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/** 取下一帧预览数据，交给 callback.onPreviewFrame()。 */
	public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
		if (camera != null && previewing) {
			// One-shot: only the next frame is delivered, so the callback must request again for
			// each further frame.
			camera.setOneShotPreviewCallback(callback);
		}
	}

	/** 屏幕中间的正方形取景框（屏幕坐标）。 */
	public synchronized Rect getFramingRect() {
		if (framingRect == null) {
			// Example: a 1080x1920 screen gives 810, clamped down to 480, so left 300, top 720 and
			// the rect is (300,720,780,1200).
			int size = Math.min(screenResolution.x, screenResolution.y) * 3 / 4;
			size = Math.min(Math.max(size, MIN_FRAME_SIZE), MAX_FRAME_SIZE);
			// Keeps the square inside a screen whose short side is below MIN_FRAME_SIZE.
			size = Math.min(size, Math.min(screenResolution.x, screenResolution.y));
			int left = (screenResolution.x - size) / 2;
			int top = (screenResolution.y - size) / 2;
			framingRect = new Rect(left, top, left + size, top + size);
		}
		return framingRect;
	}

	/** 预览帧（竖屏时为旋转后的帧）的宽高。 */
	private Point getFrameSize() {
		return isPortrait() ? new Point(cameraResolution.y, cameraResolution.x) : cameraResolution;
	}

	/** 取景框在预览帧中的位置。 */
	public synchronized Rect getFramingRectInPreview() {
		// Stays null until openDriver has chosen a preview size.
		if (framingRectInPreview == null && cameraResolution != null) {
			Rect rect = new Rect(getFramingRect());
			Point frame = getFrameSize();
			// Multiplies before dividing to keep integer precision. Example: portrait screen
			// 1080x1920 with preview 1280x720 gives frame 720x1280; the rect (300,720,780,1200)
			// maps to (200,480,520,800).
			rect.left = rect.left * frame.x / screenResolution.x;
			rect.right = rect.right * frame.x / screenResolution.x;
			rect.top = rect.top * frame.y / screenResolution.y;
			rect.bottom = rect.bottom * frame.y / screenResolution.y;
			framingRectInPreview = rect;
		}
		return framingRectInPreview;
	}

	/**
	 * 一帧预览数据（NV21，只用其亮度部分）中取景框内的图像。
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data) {
		// Requires openDriver first; cameraResolution is null before it.
		int width = cameraResolution.x;
		int height = cameraResolution.y;
		if (isPortrait()) {
			// 顺时针旋转 90 度，与屏幕上显示的方向一致
			byte[] rotated = new byte[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Source pixel (x,y) moves to row x, column height-1-y of a frame height
					// pixels wide, e.g. with height 2 the top-left pixel lands at index 1, the
					// top-right of its row.
					rotated[x * height + height - 1 - y] = data[y * width + x];
				}
			}
			data = rotated;
			width = cameraResolution.y;
			height = cameraResolution.x;
		}
		Rect rect = getFramingRectInPreview();
		// The last argument false leaves the image unmirrored.
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
				rect.width(), rect.height(), false);
	}
}
