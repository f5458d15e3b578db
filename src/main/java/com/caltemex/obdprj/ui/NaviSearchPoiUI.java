/*
 * Shows POI search results either as a paged list or on a map, and the title bar's right button
 * switches between the two through ViewModeListener. start() passes a Poi under "poi". initMember
 * enters list mode, hands the page label, the next button and the pager container to the
 * PoiListFragment, disables both page buttons and gives the launch extras to the list fragment as
 * its arguments. setMode hides one fragment and shows or adds the other, copying the list's page
 * index and results into the map fragment. prevPage and nextPage move listFragment.pageIndex, show
 * that page and update the label and buttons.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tools.app.AbsUI;
import com.tools.map.Poi;
import com.caltemex.obdprj.R;

import java.util.ArrayList;

import unnamed.BackButtonListener;
import unnamed.LogUtil;
import unnamed.PageButtonListener;
import unnamed.PoiListFragment;
import unnamed.PoiMapFragment;
import unnamed.TitleBar;
import unnamed.ViewMode;
import unnamed.ViewModeListener;

public class NaviSearchPoiUI extends AbsUI {
	private static final String TAG = NaviSearchPoiUI.class.getSimpleName();
	/**
	 * 结果列表
	 */
	public PoiListFragment listFragment = null;
	/**
	 * 标题栏
	 */
	public TitleBar titleFragment;
	/**
	 * 地图视图
	 */
	protected PoiMapFragment mapFragment = null;
	/**
	 * 上一页
	 */
	protected Button prevButton;
	/**
	 * 下一页
	 */
	protected Button nextButton;

	/**
	 * 页码
	 */
	protected TextView pageNumberView;
	/**
	 * 翻页栏的容器
	 */
	protected RelativeLayout nextPageContainer;

	/**
	 * 视图模式
	 */
	public ViewMode mode = ViewMode.LIST;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.navi_search_poi);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initControl() {
		titleFragment = new TitleBar();

		prevButton = (Button) ui.findViewById(R.id.imageview_prev);
		nextButton = (Button) ui.findViewById(R.id.imageview_next);

		pageNumberView = (TextView) ui.findViewById(R.id.tx_pagenumber);
		nextPageContainer = (RelativeLayout) ui.findViewById(R.id.ll_nextpage_container);
	}

	@Override
	protected void initControlEvent() {
		// Each page button gets its own PageButtonListener instance bound to this screen.
		prevButton.setOnClickListener(new PageButtonListener(this));
		nextButton.setOnClickListener(new PageButtonListener(this));
	}

	@Override
	protected void initMember() {
		super.addFUI(R.id.titleBar, titleFragment);
		super.setSlideFinishEnabled(false);

		// In list mode, setMode creates listFragment if it is missing, which the setup just below
		// relies on.
		setMode(mode);

		if (listFragment != null) {
			listFragment.setPageText(pageNumberView);
			listFragment.setNextButton(nextButton);
			listFragment.setEmptyLayout(nextPageContainer);
		}

		// Both page buttons start disabled; the next button is also passed to the list fragment
		// above.
		setPrevEnabled(false);
		setNextEnabled(false);

		NavigationUI.pushUI(this);
		LogUtil.error(TAG, "解包()");
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			// The whole extras bundle becomes the list fragment's arguments, including the "poi"
			// entry written by start().
			if (bundle != null) {
				// set value
				listFragment.setArguments(bundle);
				Poi p = bundle.getParcelable("poi");
				if (p != null) {
					LogUtil.error(TAG, "解包():" + p.getTitle());
					LogUtil.error(TAG, "解包():" + p.getPoint().toString());
				}
			} else {
				LogUtil.error(TAG, "解包():" + "extras == null");
			}
		}
	}

	/**
	 * GONE rather than INVISIBLE, so the hidden pager bar takes no layout space.
	 */
	private void setContainerVisible(boolean visible) {
		if (nextPageContainer != null) {
			if (visible) {
				nextPageContainer.setVisibility(View.VISIBLE);
			} else {
				nextPageContainer.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * Fragments are found by their canonical class name, which is also the tag they are added
	 * under. Adding happens only on the first switch; after that, a switch is just a hide plus a
	 * show.
	 */
	public final void setMode(ViewMode mode) {
		if (mode == null) return;
		// 列表模式
		if (mode == ViewMode.LIST) {
			setContainerVisible(true);
			if (listFragment == null) {
				listFragment = new PoiListFragment();
			}

			// 隐藏地图模式
			Fragment mapFragment = getSupportFragmentManager().findFragmentByTag(PoiMapFragment.class.getCanonicalName());
			// Here mapFragment is the local found by tag, which shadows the field; a map added
			// earlier is hidden, not removed.
			if (mapFragment != null) {
				FragmentTransaction op = getSupportFragmentManager().beginTransaction();
				op.hide(mapFragment);
				op.commit();
			}

			// 显示列表模式
			Fragment listFragment = getSupportFragmentManager().findFragmentByTag(PoiListFragment.class.getCanonicalName());
			// If the list was added before, it is only shown. The first time, the field's instance
			// is added into R.id.listview under the tag used for these lookups.
			if (listFragment != null) {
				FragmentTransaction op = getSupportFragmentManager().beginTransaction();
				op.show(listFragment);
				op.commit();
			} else {
				FragmentTransaction op = getSupportFragmentManager().beginTransaction();
				op.add(R.id.listview, this.listFragment, PoiListFragment.class.getCanonicalName());
				op.commit();
			}
		}
		// 地图模式
		else if (mode == ViewMode.MAP) {
			// The pager bar belongs to list mode and is hidden on the map.
			setContainerVisible(false);
			// On a map switch with no results, the new map fragment is dropped again, so a later
			// switch comes back to this check.
			if (mapFragment == null) {
				mapFragment = new PoiMapFragment();
				if (listFragment.results == null) {
					LogUtil.error(TAG, "listFUI.poiList == null");
					mapFragment = null;
					return;
				} else {
					LogUtil.error(TAG, "listFUI.poiList != null");
				}

			}
			// 赋值页号
			mapFragment.pageNumber = listFragment.pageIndex;

			// mapFragment and listFragment still mean the fields here, because the locals with the
			// same names are declared further down in this block.
			if (mapFragment.poiList == null) {
				mapFragment.poiList = new ArrayList<Poi>();
			}

			// Cleared before copying, so the map holds exactly the list's results and not those
			// plus results copied on an earlier switch.
			mapFragment.poiList.clear();
			mapFragment.poiList.addAll(listFragment.results);

			// 隐藏列表模式
			Fragment listFragment = getSupportFragmentManager().findFragmentByTag(PoiListFragment.class.getCanonicalName());
			if (listFragment != null) {
				FragmentTransaction op = getSupportFragmentManager().beginTransaction();
				op.hide(listFragment);
				op.commit();
			}

			// 显示地图模式
			Fragment mapFragment = getSupportFragmentManager().findFragmentByTag(PoiMapFragment.class.getCanonicalName());
			// The first switch adds the field's map fragment into R.id.navi_search_map under its
			// tag; later switches only show it.
			if (mapFragment != null) {
				FragmentTransaction op = getSupportFragmentManager().beginTransaction();
				op.show(mapFragment);
				op.commit();
			} else {
				FragmentTransaction op = getSupportFragmentManager().beginTransaction();
				op.add(R.id.navi_search_map, this.mapFragment, PoiMapFragment.class.getCanonicalName());
				op.commit();
			}
		}

	}

	@Override
	public void onAttachedToWindow() {
		titleFragment.setTitle("搜索结果");
		super.setViewVisibility(titleFragment.getBackButton(), true);
		titleFragment.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
		titleFragment.getBackButton().setOnClickListener(new BackButtonListener(this));

		super.setViewVisibility(titleFragment.getRightButton(1), true);
		titleFragment.getRightButton(1).setBackgroundResource(R.drawable.nearby_title_map_selector);
		titleFragment.getRightButton(1).setOnClickListener(new ViewModeListener(this));
		super.onAttachedToWindow();
	}

	/**
	 * 启动
	 */
	public static void start(Context context, Poi poi) {
		Intent intent = new Intent();
		intent.setClass(context, NaviSearchPoiUI.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Key "poi" is the one initMember reads back from the extras.
		intent.putExtra("poi", poi);
		context.startActivity(intent);
	}


	/**
	 * 上一页
	 */
	public final void prevPage() {
		// Steps back only when not on the first page. For example, going from index 2 with
		// pageCount 5 to index 1 keeps prev enabled and shows "2/5". Going from 1 to 0 disables
		// prev and shows "1/5".
		if (listFragment.pageIndex > 0) {
			listFragment.pageIndex--;

			if (listFragment.pageIndex > 0) {
				setPrevEnabled(true);
			} else {
				setPrevEnabled(false);
			}
			listFragment.showPage(listFragment.pageIndex);
			setPageText(pageNumberView, listFragment.pageIndex, listFragment.pageCount);
		}

		// Next is re-enabled whenever the index is below pageCount, which holds for any valid page
		// after a step back.
		if (listFragment.pageIndex < listFragment.pageCount) {
			setNextEnabled(true);
		}

	}

	/**
	 * 下一页
	 */
	public final void nextPage() {
		// The index is advanced first and rolled back if it passes the last page. With pageCount
		// 3, index 1 becomes 2: page 2 shows as "3/3" and next is disabled. A further call moves
		// the index to 3, finds 4 > 3 and returns it to 2.
		listFragment.pageIndex++;

		if ((listFragment.pageIndex) + 1 <= listFragment.pageCount) {
			int showPageEnd = listFragment.pageIndex + 1;
			if (showPageEnd <= listFragment.pageCount) {
				listFragment.showPage(listFragment.pageIndex);

				setPageText(pageNumberView, listFragment.pageIndex, listFragment.pageCount);
				if (showPageEnd == listFragment.pageCount) {
					setNextEnabled(false);
				}
			} else {
				setNextEnabled(false);
			}
		} else {
			listFragment.pageIndex--;
		}

		// Prev is enabled for any index after the first, whether or not the index moved.
		if (listFragment.pageIndex > 0) {
			setPrevEnabled(true);
		} else {
			setPrevEnabled(false);
		}

	}

	/**
	 * A disabled button also gets its own disabled drawable, so its look matches its state.
	 */
	private void setPrevEnabled(boolean flag) {
		if (prevButton != null) {
			if (flag) {
				prevButton.setEnabled(true);
				prevButton.setBackgroundResource(R.drawable.btn_map_prev_selector);
			} else {
				prevButton.setEnabled(false);
				prevButton.setBackgroundResource(R.drawable.btn_pre_disable);
			}
		}
	}

	private void setNextEnabled(boolean flag) {
		if (nextButton != null) {
			if (flag) {
				nextButton.setEnabled(true);
				nextButton.setBackgroundResource(R.drawable.btn_map_next_selector);
			} else {
				nextButton.setEnabled(false);
				nextButton.setBackgroundResource(R.drawable.btn_next_disable);
			}
		}
	}

	/**
	 * pageIndex is zero-based but shown one-based, so index 0 of 4 pages reads "1/4".
	 */
	private static void setPageText(TextView textView, int pageIndex, int pageCount) {
		if (textView != null)
			textView.setText(String.format("%d/%d", (pageIndex + 1), pageCount));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with NavigationUI.pushUI in initMember.
		NavigationUI.removeUI(this);
	}
}
