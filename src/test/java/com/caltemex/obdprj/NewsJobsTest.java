/*
 * Robolectric tests that sign in through AppHost and check, against the backend's seeded store,
 * the news screen's two tabs, an article with its web body and picture, coupon claiming and its
 * server answers, the user's claimed coupons, and the messages shown when the lists are empty.
 * openNews signs in, keeps the home screen in the main field and waits until the first article has
 * loaded. list and tap turn a tab's list into tappable rows. claim returns the first toast whose
 * text differs from the one shown before the tap.
 */
package com.caltemex.obdprj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.caltemex.obdprj.ui.CouponDetailsUI;
import com.caltemex.obdprj.ui.CouponsManageUI;
import com.caltemex.obdprj.ui.MainUI;
import com.caltemex.obdprj.ui.NewsDetailsUI;
import com.caltemex.obdprj.ui.NewsUI;
import com.caltemex.obdprj.ui.SetUI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Jobs 42 to 46: news with its two tabs, an article, coupons, claiming one, my coupons. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

	@Rule
	public final AppHost host = new AppHost();
	/**
	 * Set by openNews; the coupon test later taps this home screen's title bar to reach the
	 * settings.
	 */
	private MainUI main;

	/** The list of a NewsUI page (0 news, 1 coupons), laid out so that its rows can be tapped. */
	private static ListView list(NewsUI news, int page) {
		// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
		// this finds the fragment holding the page without a reference to the adapter.
		ListView l = ((ListFragment) news.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager_news + ":" + page)).getListView();
		// The list makes no row views until it is measured and laid out, so without these calls
		// getChildAt would return null and tap would have no row to click.
		l.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		l.layout(0, 0, 480, 800);
		return l;
	}

	private static void tap(ListView l, int position) {
		// The position is passed both as the row's position and as its id.
		l.performItemClick(l.getChildAt(position), position, position);
	}

	private NewsUI openNews() {
		main = host.signIn("demo", "DEMO_PASSWORD");
		AppHost.click(main, R.id.buttonNewInfo);
		NewsUI news = host.next(NewsUI.class, 5000);
		// The list loads asynchronously; the seeded article title showing means the rows are
		// filled.
		AppHost.waitUntil(() -> AppHost.texts(news).contains("OBD 盒子能告诉你什么"), 5000);
		return news;
	}

	/** The coupon screen as a list row or the home banner opens it. */
	private CouponDetailsUI openCoupon(int id) {
		CouponDetailsUI ui = (CouponDetailsUI) host.open(new Intent(AppHost.app(), CouponDetailsUI.class).putExtra("id", id));
		// Either claim label means the details have arrived, whichever state the coupon is in.
		AppHost.waitUntil(() -> AppHost.texts(ui).contains("点击领取") || AppHost.texts(ui).contains("已领取"), 5000);
		return ui;
	}

	private static String claim(CouponDetailsUI ui) {
		String before = AppHost.toast();
		AppHost.click(ui, R.id.buttonGet);
		// The wait's result is ignored: if no new toast comes within 5 s, the old text is returned
		// and the caller's assertEquals fails on it.
		AppHost.waitUntil(() -> !AppHost.toast().equals(before), 5000);
		return AppHost.toast();
	}

	@Test
	public void newsListsBothArticlesAndOpensOne() {
		NewsUI news = openNews();
		String shown = AppHost.texts(news);
		assertTrue(shown, shown.contains("冬季用车保养指南") && shown.contains("天冷之前，检查电瓶、轮胎和防冻液。"));
		// the timed refresh sized the tab underline once the screen was laid out, then stopped
		assertTrue(AppHost.waitUntil(() -> news.lineRight > 0, 5000));

		// Row 1 of the news tab opens the article whose title, source and date are checked below.
		tap(list(news, 0), 1);
		NewsDetailsUI article = host.next(NewsDetailsUI.class, 5000);
		AppHost.waitUntil(() -> AppHost.texts(article).contains("2015-01-15"), 5000);
		assertTrue(AppHost.texts(article), AppHost.texts(article).contains("OBD 盒子能告诉你什么 | 车生活资讯 | 2015-01-15"));
		WebView body = (WebView) article.findViewById(R.id.web_news_details);
		// The body goes into the WebView through loadDataWithBaseURL, so the shadow's last such
		// call holds the HTML.
		assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("OBD 盒子读出故障码"));
		// the picture the article names, from the image server
		ImageView picture = (ImageView) article.findViewById(R.id.image);
		// The picture counts as loaded only once it is a bitmap 64 pixels wide.
		assertTrue(AppHost.waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64, 5000));
	}

	@Test
	public void couponIsClaimedAndShowsInMyCoupons() {
		NewsUI news = openNews();
		AppHost.click(news, R.id.buttonCoupon);
		AppHost.waitUntil(() -> AppHost.texts(news).contains("新春加油优惠券"), 5000);
		assertTrue(AppHost.texts(news).contains("洗车八折券 | 凭券洗车享八折。 | 保养工时费减免券"));

		// Page 1 is the coupons tab; row 0 is the car wash coupon checked below.
		tap(list(news, 1), 0);
		CouponDetailsUI coupon = host.next(CouponDetailsUI.class, 5000);
		AppHost.waitUntil(() -> AppHost.texts(coupon).contains("点击领取"), 5000);
		assertTrue(AppHost.texts(coupon).contains("代码：XC2015-0011 | 有效日期：2099-12-31 | 商家信息：南山洗车中心"));
		// The first claim succeeds; the second tap, on the same screen, draws the server's
		// already-claimed answer.
		assertEquals("领取优惠券成功", claim(coupon));
		assertTrue(AppHost.texts(coupon).endsWith("已领取"));
		assertEquals("优惠券已领取！", claim(coupon));

		AppHost.click(main, R.id.titlebar_right1);
		SetUI set = host.next(SetUI.class, 5000);
		AppHost.click(set, R.id.relative_coupon_manage);
		CouponsManageUI mine = host.next(CouponsManageUI.class, 5000);
		assertTrue(AppHost.waitUntil(() -> AppHost.texts(mine).contains("洗车八折券 | 凭券洗车享八折。"), 5000));
		// One stored row for demo proves the second claim added nothing.
		assertEquals(1, host.backend.store.where("couponClaims", "UserName", "demo").size());
		// my coupon opens as claimed
		ListView rows = (ListView) mine.findViewById(R.id.listView_coupons_manage);
		rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		rows.layout(0, 0, 480, 800);
		tap(rows, 0);
		CouponDetailsUI again = host.next(CouponDetailsUI.class, 5000);
		assertTrue(AppHost.waitUntil(() -> AppHost.texts(again).endsWith("洗车八折券 | 凭本券到店洗车享八折优惠，每人限领一张。 | 代码：XC2015-0011 | 有效日期：2099-12-31 | 商家信息：南山洗车中心 | 电话号码：0755-86000011 | 已领取"), 5000));
	}

	@Test
	public void claimAnswersSoldOutExpiredAndAlreadyClaimed() {
		host.signIn("demo", "DEMO_PASSWORD");
		// Coupons 12 and 13 are seeded so the server answers sold out and expired.
		assertEquals("当前优惠券已领取完", claim(openCoupon(12)));
		assertEquals("日期过期", claim(openCoupon(13)));
		// claimed on another phone after this screen loaded: the server answers 3
		CouponDetailsUI coupon = openCoupon(11);
		JSONObject elsewhere = new JSONObject();
		elsewhere.put("UserName", "demo");
		elsewhere.put("CouponsID", 11);
		// The row is added straight to the store after the screen loaded, so the screen still
		// offers the claim and only the server's answer can report it.
		host.backend.store.rows("couponClaims").add(elsewhere);
		assertEquals("已领取", claim(coupon));
		// The single row is the one added above; the app's claim stored none.
		assertEquals(1, host.backend.store.where("couponClaims", "UserName", "demo").size());
	}

	@Test
	public void emptyListsSayThereIsNothing() {
		// Both tables are emptied before sign-in so that the very first loads come back empty.
		host.backend.store.rows("coupons").clear();
		host.backend.store.rows("news").clear();
		MainUI main = host.signIn("li", "li123456");
		AppHost.click(main, R.id.buttonNewInfo);
		NewsUI news = host.next(NewsUI.class, 5000);
		assertTrue(AppHost.waitUntil(() -> AppHost.toast().equals("无资讯信息"), 5000));
		AppHost.click(news, R.id.buttonCoupon);
		assertTrue(AppHost.waitUntil(() -> AppHost.toast().equals("无优惠信息"), 5000));
		// The coupons tab ends with no rows.
		assertEquals(0, list(news, 1).getAdapter().getCount());

		CouponsManageUI mine = (CouponsManageUI) host.open(new Intent(AppHost.app(), CouponsManageUI.class));
		assertTrue(AppHost.waitUntil(() -> AppHost.toast().equals("无数据"), 5000));
		assertNotNull(mine);
	}
}
