/*
 * Runs the car screens of the app end to end under Robolectric: each test signs in, walks from the
 * main screen through settings to the car list, and drives bind, edit, activate, unbind and pick
 * flows by tapping views. The AppHost rule opens every activity the app starts. Picker and scanner
 * results are handed back to the form by hand. Each flow is then checked against toasts, shown
 * texts, the backend's "cars" rows and the local car table. The helpers below the tests are shared
 * by all of them, and carList and unactivatedCar are package-visible.
 */
package com.caltemex.obdprj;

import static com.caltemex.obdprj.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.caltemex.obdprj.sqlite.bean.CarInfo;
import com.caltemex.obdprj.ui.CaptureActivity;
import com.caltemex.obdprj.ui.CarBindSecondUI;
import com.caltemex.obdprj.ui.CarBindUI;
import com.caltemex.obdprj.ui.CarBrandsUI;
import com.caltemex.obdprj.ui.CarManageUI;
import com.caltemex.obdprj.ui.MainUI;
import com.caltemex.obdprj.ui.SetUI;
import com.caltemex.obdprj.ui.UpdateCarInfoUI;
import com.caltemex.obdprj.ui.tmp.CarBindsFinishActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.CameraManager;
import unnamed.CarInfoDao;
import unnamed.UserSessionManager;

/** The car area's jobs: list, bind, pick brand/series/model, scan, activate, edit, unbind, finish. */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {

	/**
	 * JUnit builds a new test instance per test, so each test gets a new host: database reopened,
	 * session forgotten, backend started. The rule closes the host's screens after the test.
	 */
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void carListShowsTheUsersCarsAndSetsTheChosenOneCurrent() {
		CarManageUI manage = carList(host, "zhang", "zhang123");
		assertEquals("车辆管理 | 京A88888 | 京B66666", AppHost.texts(manage));
		// Group 1 is the second row of the list the previous line checks.
		View actions = expand(manage, 1);
		// An activated car offers no activation.
		assertEquals(View.GONE, actions.findViewById(R.id.linear3).getVisibility());
		// Tapping the select action writes the car's ids into the session; nothing else is opened.
		actions.findViewById(R.id.linear0).performClick();
		assertEquals(504, UserSessionManager.getCurrentCarId());
		assertEquals(1004, UserSessionManager.getCurrentObjectId());
	}

	@Test
	public void bindNewCarAfterAnEmptyAndATakenPlate() {
		CarManageUI manage = carList(host, "li", "li123456");
		AppHost.click(manage, R.id.titlebar_right1);
		CarBindUI bind = host.next(CarBindUI.class, 5000);
		AppHost.click(bind, R.id.btn_car_bind_next);
		// Nothing is typed yet, so the empty plate is refused before any request.
		assertEquals("请输入车牌号码！", AppHost.toast());

		// This plate is already in the backend; the first test lists it under another account.
		type(bind, R.id.editText_car_number, "京A88888");
		pickCar(host, bind, "丰田", "卡罗拉", "1.6L 自动GL");
		type(bind, R.id.editText_car_bind_vin, "LFV2A2150E3000077");
		type(bind, R.id.editText_car_bind_engine_number, "1ZR-0077");
		type(bind, R.id.edit_car_bind_phone_num, "13733334444");
		AppHost.click(bind, R.id.btn_car_bind_next);
		// waitUntil only returns false on timeout, so the next assert is what fails the test and
		// reports the toast it saw.
		AppHost.waitUntil(() -> AppHost.toast().equals("车牌已经存在"), 5000);
		assertEquals("车牌已经存在", AppHost.toast());

		// Only the plate changes; brand, series, model, VIN, engine and phone keep the values
		// typed above.
		type(bind, R.id.editText_car_number, "粤B55555");
		AppHost.click(bind, R.id.btn_car_bind_next);
		CarBindSecondUI second = host.next(CarBindSecondUI.class, 5000);
		assertEquals("绑定成功", AppHost.toast());
		JSONObject car = host.backend.store.first("cars", "VehicleNum", "粤B55555");
		assertEquals("li", car.getString("UserName"));
		// Picking this brand, series and model stores the same ModelID that unactivatedCar seeds
		// for that car.
		assertEquals(21, car.getIntValue("ModelID"));
		// Skipping activation goes back to the car list, which now shows the car.
		AppHost.click(second, R.id.btn_carbind_jump);
		manage = host.next(CarManageUI.class, 5000);
		assertEquals("车辆管理 | 粤B55555", AppHost.texts(manage));
	}

	@Test
	public void pickingAnotherBrandClearsSeriesAndModel() {
		host.signIn("li", "li123456");
		// Opened straight by intent after sign-in, without the car list.
		CarBindUI bind = (CarBindUI) host.open(new Intent(AppHost.app(), CarBindUI.class));
		pickCar(host, bind, "丰田", "卡罗拉", "1.6L 自动GL");
		assertEquals("卡罗拉", text(bind, R.id.editText_car_type));
		AppHost.click(bind, R.id.editText_car_brands);
		pick(host, bind, "大众");
		assertEquals("大众", text(bind, R.id.editText_car_brands));
		assertEquals("", text(bind, R.id.editText_car_type));
		assertEquals("", text(bind, R.id.editText_car_models));
		AppHost.click(bind, R.id.editText_car_type);
		// pick returns the series picker's list, so rows shows every series offered for the new
		// brand, in order.
		assertEquals("朗逸 | 速腾", rows(pick(host, bind, "速腾")));
		// A model needs a series first.
		AppHost.click(bind, R.id.editText_car_models);
		pick(host, bind, "1.4T 自动豪华版");
		assertEquals("1.4T 自动豪华版", text(bind, R.id.editText_car_models));
	}

	@Test
	public void scanPutsTheTerminalNumberOfAQrCodeInTheActivationForm() throws Exception {
		unactivatedCar(host, "粤B11111");
		CarManageUI manage = carList(host, "li", "li123456");
		expand(manage, 0).findViewById(R.id.linear3).performClick();
		CarBindSecondUI second = host.next(CarBindSecondUI.class, 5000);
		// The beep: a short sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		AppHost.click(second, R.id.btn_scanning_activationnum);
		CaptureActivity capture = host.next(CaptureActivity.class, 5000);
		SurfaceView preview = (SurfaceView) capture.findViewById(R.id.preview_view);
		SurfaceHolder holder = preview.getHolder();
		// Robolectric creates no surface, so each registered callback is told by hand; this lets
		// the capture screen open its camera.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// The camera is private to the CameraManager singleton, so reflection reads it to learn
		// the preview size and to feed it a frame.
		java.lang.reflect.Field field = CameraManager.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(CameraManager.getInstance());
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The frame matches the preview size, so the decoder reads it as a real preview buffer.
		shadowOf(camera).invokePreviewCallback(qrFrame("860001000000006", size.width, size.height));
		AppHost.waitUntil(capture::isFinishing, 5000);
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		// Robolectric does not deliver the scanner's result by itself; passing its starting intent
		// lets the form match the request.
		shadowOf(second).receiveResult(capture.getIntent(), Activity.RESULT_OK, shadowOf(capture).getResultIntent());
		assertEquals("860001000000006", text(second, R.id.edit_car_bind_TerminalNo));
	}

	@Test
	public void activateCarFromTheListAfterRefusedTerminals() {
		unactivatedCar(host, "粤B11111");
		CarManageUI manage = carList(host, "li", "li123456");
		expand(manage, 0).findViewById(R.id.linear3).performClick();
		CarBindSecondUI second = host.next(CarBindSecondUI.class, 5000);
		// Opened from the list: no skipping.
		assertEquals(View.GONE, second.findViewById(R.id.btn_carbind_jump).getVisibility());
		AppHost.click(second, R.id.btn_carbind_finish);
		assertEquals("请输入终端号！", AppHost.toast());
		// Mileage is typed once and kept for every attempt below.
		type(second, R.id.edit_car_bind_melieage, "1200");
		String[][] refused = { { "860001000000077", "终端号不存在" }, { "860001000000009", "车辆不在线" },
				{ "860001000000003", "终端号错误" } };
		for (String[] terminal : refused) {
			type(second, R.id.edit_car_bind_TerminalNo, terminal[0]);
			AppHost.click(second, R.id.btn_carbind_finish);
			// The loop variable is effectively final, so the lambda can read it.
			AppHost.waitUntil(() -> AppHost.toast().equals(terminal[1]), 5000);
			assertEquals(terminal[1], AppHost.toast());
		}
		type(second, R.id.edit_car_bind_TerminalNo, "860001000000005");
		AppHost.click(second, R.id.btn_carbind_finish);
		manage = host.next(CarManageUI.class, 5000);
		assertEquals("激活成功", AppHost.toast());
		JSONObject car = host.backend.store.first("cars", "VehicleNum", "粤B11111");
		assertEquals("1", car.getString("IsActivation"));
		// The local table holds only this car; the CarID is the 601 that unactivatedCar seeds.
		CarInfo local = (CarInfo) CarInfoDao.queryAllCars().get(0);
		assertEquals(601, local.getCarID());
		assertEquals(car.getIntValue("ObjectID"), local.getObjectID());
		assertEquals("1", local.getIsActivation());
		assertEquals("860001000000005", local.getTerminalNo());
		// The row is expanded again, and the activate action is now hidden.
		assertEquals(View.GONE, expand(manage, 0).findViewById(R.id.linear3).getVisibility());
	}

	@Test
	public void editCarLoadsItsInfoAndSavesTheNewPlate() {
		unactivatedCar(host, "粤B11111");
		CarManageUI manage = carList(host, "li", "li123456");
		expand(manage, 0).findViewById(R.id.linear1).performClick();
		UpdateCarInfoUI edit = host.next(UpdateCarInfoUI.class, 5000);
		// The car's details load after the screen opens, so the model field filling up marks the
		// end of loading.
		AppHost.waitUntil(() -> text(edit, R.id.editText_car_models).length() > 0, 5000);
		assertEquals("粤B11111 丰田 卡罗拉 1.6L 自动GL 2014-02-15 2027-02-15", text(edit, R.id.editText_car_number) + " "
				+ text(edit, R.id.editText_car_brands) + " " + text(edit, R.id.editText_car_type) + " "
				+ text(edit, R.id.editText_car_models) + " " + text(edit, R.id.editText_car_shop_datetime) + " "
				+ text(edit, R.id.editText_safety_datetime));
		type(edit, R.id.editText_car_number, "粤B22222");
		AppHost.click(edit, R.id.btn_car_bind_next);
		// Not yet activated: the edit goes on to activation.
		host.next(CarBindSecondUI.class, 5000);
		assertEquals("成功", AppHost.toast());
		assertNotNull(host.backend.store.first("cars", "VehicleNum", "粤B22222"));
		assertEquals("粤B22222", ((CarInfo) CarInfoDao.queryAllCars().get(0)).getVehicleNum());
	}

	@Test
	public void editToThePlateOfAnotherOwnCarIsRefused() {
		unactivatedCar(host, "粤B11111");
		unactivatedCar(host, "粤B33333");
		// Both seeded cars get CarID 601, so the second one is moved to 602 to make it a different
		// car with the plate this test types.
		host.backend.store.first("cars", "VehicleNum", "粤B33333").put("CarID", 602);
		CarManageUI manage = carList(host, "li", "li123456");
		expand(manage, 0).findViewById(R.id.linear1).performClick();
		UpdateCarInfoUI edit = host.next(UpdateCarInfoUI.class, 5000);
		AppHost.waitUntil(() -> text(edit, R.id.editText_car_models).length() > 0, 5000);
		type(edit, R.id.editText_car_number, "粤B33333");
		AppHost.click(edit, R.id.btn_car_bind_next);
		assertEquals("车牌号已存在！", AppHost.toast());
		// The refused edit leaves the old plate in the backend.
		assertNotNull(host.backend.store.first("cars", "VehicleNum", "粤B11111"));
	}

	@Test
	public void unbindCarAfterConfirming() {
		CarManageUI manage = carList(host, "zhang", "zhang123");
		expand(manage, 1).findViewById(R.id.linear2).performClick();
		// The delete action asks first; its positive button sends the unbind.
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		manage = host.next(CarManageUI.class, 5000);
		assertEquals("删除成功", AppHost.toast());
		assertEquals("车辆管理 | 京A88888", AppHost.texts(manage));
		assertNull(host.backend.store.first("cars", "VehicleNum", "京B66666"));
	}

	@Test
	public void demoAccountCannotAddEditUnbindOrActivate() {
		CarManageUI manage = carList(host, "demo", "DEMO_PASSWORD");
		View actions = expand(manage, 0);
		actions.findViewById(R.id.linear1).performClick();
		assertEquals("演示账号不能编辑", AppHost.toast());
		actions.findViewById(R.id.linear2).performClick();
		assertEquals("演示账号不能删除", AppHost.toast());
		actions.findViewById(R.id.linear3).performClick();
		assertEquals("演示账号不能激活", AppHost.toast());
		AppHost.click(manage, R.id.titlebar_right1);
		CarBindUI bind = host.next(CarBindUI.class, 5000);
		AppHost.click(bind, R.id.btn_car_bind_next);
		assertEquals("演示账号不能添加车辆", AppHost.toast());
		// The earlier next call already took the CarBindUI intent. Had edit, delete or activate
		// started a screen, that call would have failed on the wrong class. So null here means the
		// refused add started nothing either.
		assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
	}

	@Test
	public void finishingTheWizardClosesItsScreens() {
		// Opened with no sign-in; the finish screen only closes screens.
		Activity brands = host.open(new Intent(AppHost.app(), CarBrandsUI.class));
		Activity finish = host.open(new Intent(AppHost.app(), CarBindsFinishActivity.class));
		AppHost.click(finish, R.id.textView_car_finish);
		// Finishing the wizard also closes the brands screen opened before it, not just the finish
		// screen itself.
		assertTrue(brands.isFinishing());
		assertTrue(finish.isFinishing());
	}

	// ---------------------------------------------------------------- helpers

	/** Signs in and opens the car list as a user would: settings, then vehicle management. */
	static CarManageUI carList(AppHost host, String account, String password) {
		// signIn fails if the login doesn't lead to MainUI within its wait.
		MainUI main = host.signIn(account, password);
		AppHost.click(main, R.id.titlebar_right1);
		SetUI set = host.next(SetUI.class, 5000);
		AppHost.click(set, R.id.relative_vehicle_manager);
		return host.next(CarManageUI.class, 5000);
	}

	/** A car the user bound and didn't activate yet (CarID 601), as the backend keeps it. */
	static void unactivatedCar(AppHost host, String plate) {
		// Each call adds a new row with CarID 601 and ObjectID 0, whatever the plate. It must run
		// before carList so the list loads it.
		JSONObject car = JSONObject.parseObject("{\"UserName\":\"li\",\"ObjectID\":0,\"CarID\":601,\"IsActivation\":\"0\","
				+ "\"TerminalNo\":\"\",\"VIN\":\"LFV2A2150E3000011\",\"Engine\":\"1ZR-0011\",\"Tel\":\"13733334444\","
				+ "\"BrandId\":2,\"Brand\":\"丰田\",\"ModelID\":21,\"BuyingTime\":\"2014-02-15\",\"SafetyDate\":\"2027-02-15\","
				+ "\"ExminedTime\":\"2026-02-15\",\"Mileage\":0}");
		car.put("VehicleNum", plate);
		// The row goes straight into the backend's store, with no request through the app.
		host.backend.store.rows("cars").add(car);
	}

	/** Expands a car's row as a tap would and returns its row of actions (select, edit, delete, activate). */
	static View expand(CarManageUI manage, int group) {
		ExpandableListView list = (ExpandableListView) manage.findViewById(R.id.listView_cat_list);
		// Expanding first makes the list show the child; the view returned below is built by the
		// adapter again from null, not the one on screen.
		list.expandGroup(group);
		return manage.adapter.getChildView(group, 0, true, null, list);
	}

	static String text(Activity a, int id) {
		// Throws if the id is not an EditText on that screen; callers use it only for the form
		// fields.
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	/**
	 * The order is needed because the form opens a picker for series only after a brand, and for
	 * model only after a series. Each click starts a picker, and pick consumes it.
	 */
	static void pickCar(AppHost host, Activity form, String brand, String series, String model) {
		AppHost.click(form, R.id.editText_car_brands);
		pick(host, form, brand);
		AppHost.click(form, R.id.editText_car_type);
		pick(host, form, series);
		AppHost.click(form, R.id.editText_car_models);
		pick(host, form, model);
	}

	/** Opens the picker the form started for a result, taps the row showing the text and hands the result back. */
	static ListView pick(AppHost host, Activity form, String text) {
		// Takes whatever activity was started next, so the click that opened the picker must be
		// the last start.
		Activity picker = host.next(5000);
		ListView list = (ListView) picker.findViewById(R.id.listView_car_list);
		// Rows may load after the screen opens, so this waits until the adapter has at least one
		// row.
		AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000);
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// A row matches only when all its shown texts, joined by " | ", equal the text
			// exactly.
			if (AppHost.texts(row).equals(text)) {
				// The row index also serves as the item id.
				list.performItemClick(row, i, i);
				assertTrue(picker.isFinishing());
				// The result is forwarded with the picker's own intent and code, as the system
				// would on finish.
				shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
				return list;
			}
		}
		throw new AssertionError("no row " + text + " in " + AppHost.screen(picker));
	}

	static String rows(ListView list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are joined with the same " | " that texts uses inside a row.
			s.append(i == 0 ? "" : " | ").append(AppHost.texts(list.getAdapter().getView(i, null, list)));
		}
		return s.toString();
	}

	/** A camera preview frame (NV21) showing a QR code of the text in its centre, on white. */
	static byte[] qrFrame(String text, int width, int height) throws Exception {
		// For a 640×480 preview: side 240, left 200, top 120, and a frame of 460800 bytes.
		int side = Math.min(width, height) / 2;
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
		// NV21 holds a full-size luma plane followed by interleaved chroma at a quarter of the
		// pixels each, half the luma size in all.
		byte[] frame = new byte[width * height * 3 / 2];
		java.util.Arrays.fill(frame, 0, width * height, (byte) 255);
		// A chroma of 128 is neutral, so the image is grey-scale: white where luma is 255.
		java.util.Arrays.fill(frame, width * height, frame.length, (byte) 128);
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		for (int y = 0; y < side; y++) {
			for (int x = 0; x < side; x++) {
				if (code.get(x, y)) {
					// Only luma bytes are written: each dark module of the code becomes a black
					// pixel inside the centred square.
					frame[(top + y) * width + left + x] = 0;
				}
			}
		}
		return frame;
	}
}
