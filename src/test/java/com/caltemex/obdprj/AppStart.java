package com.caltemex.obdprj;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.caltemex.obdprj.ui.GuideUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: the stand-in backend, then LauncherUI under Robolectric, printing each
 * screen the app reaches until it stops opening new ones. Not part of the test run (no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		AppHost host = new AppHost();
		Activity screen = host.launch();
		while (screen != null) {
			System.out.println("screen " + AppHost.screen(screen));
			if (screen instanceof GuideUI) {
				// the user pages through the guide to its last page and taps its button
				ViewPager pages = (ViewPager) screen.findViewById(R.id.viewpager_guide);
				// This jumps straight to the last page instead of swiping through each one.
				pages.setCurrentItem(pages.getAdapter().getCount() - 1);
				AppHost.click(screen, R.id.btn_guide_in);
			}
			// Each screen waits for the time in the system property screen.wait, 8000 ms by
			// default (up to 24 s of real time). The loop ends the first time no screen starts.
			screen = host.next(Long.getLong("screen.wait", 8000));
		}
		System.out.println("no further screen");
	}
}
