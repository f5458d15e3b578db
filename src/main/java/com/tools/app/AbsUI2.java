/*
 * Base screen that runs one HTTP loader and shows a waiting view while it works. startLoader
 * passes a single HttpLoaderCallbacks2 to the support LoaderManager. The loader then calls back
 * through onLoadStart, loadData and handleResult, which forward to the three abstract hooks a
 * subclass fills in. showLoadingView, showError and hideWaitFragment share waitFragment and
 * waitViewId, so showLoadingView must run first; until then hideWaitFragment restores nothing and
 * showError does nothing.
 */
package com.tools.app;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.view.View;
import android.view.ViewGroup;

import com.tools.task.AbsTaskLoaderHttpWait;
import com.tools.task.LoaderConfig;

import unnamed.AbsUI2Callback;
import unnamed.HttpLoaderCallbacks2;
import unnamed.LogUtil;
import unnamed.WaitFragment;

/**
 * 带 HTTP 加载的界面基类。startLoader() 启动加载器：开始时调用 onStartLoading()，
 * 后台线程调用 getData() 取得数据，完成后调用 setData()。
 * showLoadingView() 在指定容器中显示等待界面，加载失败时显示“点击重试”，点击后重新加载。
 */
public abstract class AbsUI2 extends AbsUI {

	private static final String TAG2 = AbsUI2.class.getSimpleName();

	/** 当前的加载器（由 HttpLoaderCallbacks2 创建）。 */
	public AbsTaskLoaderHttpWait loader = null;
	public LoaderConfig loaderConfig = new LoaderConfig();
	/**
	 * Fixed at 0, so every restartLoader call targets the same loader slot and a fresh loader
	 * replaces the one there.
	 */
	private int loaderId = 0;
	/**
	 * Created on the first start and then reused, so every restart reports to the same callbacks
	 * object.
	 */
	private LoaderCallbacks loaderCallbacks = null;

	private WaitFragment waitFragment = null;
	/**
	 * Container id kept for hideWaitFragment; 0 means showLoadingView has not run yet.
	 */
	private int waitViewId = 0;

	public static String getLogTag() {
		return TAG2;
	}

	/** 显示控件（VISIBLE）。 */
	public static void showView(View view) {
		setViewVisibility(view, true);
	}

	/** 加载开始时调用（UI 线程）。 */
	protected abstract void onStartLoading();

	/** 后台线程中取得数据。 */
	protected abstract byte[] getData();

	/** 加载完成后处理数据（UI 线程），出错时数据可能为 null。 */
	protected abstract void setData(byte[] data);

	/** 加载器开始加载时调用（DetailLoader）。 */
	public final void onLoadStart() {
		onStartLoading();
	}

	/** 加载器的后台线程中调用（DetailLoader）。 */
	public final Object loadData() {
		return getData();
	}

	/** 加载完成时调用（HttpLoaderCallbacks2）。 */
	public final void handleResult(byte[] data) {
		setData(data);
	}

	public final AbsTaskLoaderHttpWait getHttpLoader() {
		return loader;
	}

	/** 启动加载器，已在运行时不重复启动。 */
	protected final void startLoader() {
		// A loader that is already running is left alone, so repeated retries don't start parallel
		// requests.
		boolean isStarted = false;
		if (loader != null) {
			loader.print();
			isStarted = loader.isStarted();
		}
		LogUtil.debug(TAG2, "startLoader():isStarted:" + isStarted);
		if (!isStarted) {
			if (loaderCallbacks == null) {
				loaderCallbacks = new HttpLoaderCallbacks2(this);
			}
			getSupportLoaderManager().restartLoader(loaderId, null, loaderCallbacks);
		}
	}

	/** 重新加载（等待界面上点击重试时调用）。 */
	public final void refresh() {
		LogUtil.debug(TAG2, "refresh()");
		startLoader();
	}

	public final boolean isFinished() {
		return isFinishing();
	}

	/** 在容器 viewId 中显示等待界面，并隐藏容器中原有的控件。 */
	protected final void showLoadingView(int viewId) {
		LogUtil.debug(TAG2, "showLoadingView()");
		waitViewId = viewId;
		if (waitFragment == null) {
			waitFragment = new WaitFragment();
			waitFragment.setCallback(new AbsUI2Callback(this));
		}
		// Hides any earlier error text, so a retry shows a plain waiting view again.
		waitFragment.setTextVisible(false);
		// The fragment is added only once. Commit runs later, so on the first call its view is
		// still null and the check at the end skips it.
		if (!waitFragment.isAdded()) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(viewId, waitFragment);
			transaction.commit();
		}
		ViewGroup container = (ViewGroup) findViewById(viewId);
		if (container != null) {
			// On later calls the fragment's own view is a child of this container and is hidden
			// here too, which is why it is shown again afterwards.
			for (int i = 0; i < container.getChildCount(); i++) {
				setViewVisibility(container.getChildAt(i), false);
			}
		}
		if (waitFragment.getView() != null) {
			setViewVisibility(waitFragment.getView(), true);
		}
	}

	/** 加载失败：在等待界面上显示提示文字（点击重试）。 */
	public final void showError(String text) {
		LogUtil.debug(TAG2, "showError():" + text);
		if (waitFragment != null && text != null) {
			waitFragment.setTextVisible(true);
			waitFragment.setText(text);
		}
	}

	/** 隐藏等待界面，恢复容器中原有的控件。 */
	public static void hideWaitFragment(AbsUI2 ui) {
		LogUtil.debug(TAG2, "hideWaitFragment()");
		ViewGroup container = ui.waitViewId > 0 ? (ViewGroup) ui.findViewById(ui.waitViewId) : null;
		if (container != null) {
			// This shows every child, including the waiting view, so the next step must hide that
			// view again.
			for (int i = 0; i < container.getChildCount(); i++) {
				setViewVisibility(container.getChildAt(i), true);
			}
		}
		if (ui.waitFragment != null && ui.waitFragment.getView() != null) {
			setViewVisibility(ui.waitFragment.getView(), false);
		}
	}
}
