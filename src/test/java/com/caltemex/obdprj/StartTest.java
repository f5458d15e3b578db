package com.caltemex.obdprj;

import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.caltemex.obdprj.ui.GuideUI;
import com.caltemex.obdprj.ui.LauncherUI;
import com.caltemex.obdprj.ui.LoginUI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: MainApplication and LauncherUI as the manifest joins them, on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void freshInstallGoesFromLauncherThroughGuideToLogin() {
		host.launch();
		GuideUI guide = host.next(GuideUI.class, 5000);
		ViewPager pages = (ViewPager) guide.findViewById(R.id.viewpager_guide);
		pages.setCurrentItem(pages.getAdapter().getCount() - 1);
		AppHost.click(guide, R.id.btn_guide_in);
		LoginUI login = host.next(LoginUI.class, 5000);
		assertNotNull(login.findViewById(R.id.editText_userName));
		org.junit.Assert.assertEquals(View.VISIBLE, login.findViewById(R.id.imageView_loginbtn).getVisibility());
	}
}
