/*
 * Extends ListView with a header that stays hidden above the first row until the user drags down
 * at the top of the list, turning the drag into pull-to-refresh. onScroll records which rows are
 * visible. onTouchEvent uses the distance from the gesture's start Y, divided by three and
 * compared with the header height, to move between DONE, PULL_TO_REFRESH and RELEASE_TO_REFRESH.
 * On release past the threshold it enters REFRESHING and calls the listener.
 * changeHeaderViewByState redraws the header's arrow, progress bar and texts for the state. Touch
 * handling starts only after setOnRefreshListener, and the header stays in REFRESHING until the
 * caller calls onRefreshComplete.
 */
package com.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltemex.obdprj.R;

import java.util.Date;

import unnamed.LogUtil;
import unnamed.PullListCallback;

/**
 * ListView 的扩展类：本类实现的主要功能是 ：
 * 基本的功能就是设置一个下拉刷新的接口，每次拉动 pulllistview
 * 刷新列表
 */
public class RTPullListView extends ListView implements
		AbsListView.OnScrollListener {

	private static final String TAG = RTPullListView.class.getSimpleName();

	//刷新状态
	private static final int RELEASE_TO_REFRESH = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	private static final int LOADING = 4;

	private ProgressBar progressBar;

	private LayoutInflater inflater;
	private LinearLayout headView;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	private ImageView arrowImageView;

	private RotateAnimation releaseAnimation;
	private RotateAnimation reverseAnimation;

	/**
	 * Measured once in init; a top padding of minus this value keeps the header fully hidden.
	 */
	private int headContentHeight;

	/**
	 * Y at which the current pull began; each move uses tempY - startY as the drag distance.
	 */
	private int startY;
	/**
	 * Updated by onScroll; a pull is recorded only while this is 0, meaning the header row is the
	 * first visible row.
	 */
	private int firstItemIndex;
	private int lastItemIndex;
	private int count;
	//当前的刷新状态
	private int state;

	/**
	 * Set when entering RELEASE_TO_REFRESH, so that a later switch back to PULL_TO_REFRESH plays
	 * the reverse arrow turn; cleared on every release.
	 */
	private boolean runBack;
	/**
	 * Until a listener is set, onTouchEvent skips all refresh logic and only scrolls.
	 */
	private boolean refreshable;
    // 用于保证startY的值在一个完整的touch事件中只被记录一次
	private boolean isRecord;

	private PullListCallback refreshListener;

    /**
     * 用来控制下拉到最后一行后自动滚动到第一行
     */
    private boolean scrollTopFlag;
	
	public RTPullListView(Context context) {
		super(context);
		init(context);
	}
	
	public RTPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		inflater = LayoutInflater.from(context);
		// Inflated without a parent, so the header may have no layout params; measureView supplies
		// defaults in that case.
		headView = (LinearLayout) inflater.inflate(R.layout.pulllist_head, null);
		arrowImageView = (ImageView) headView
				.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headView
				.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headView
				.findViewById(R.id.head_lastUpdatedTextView);

		// The header is measured before any layout pass so its height is known at once, then
		// pushed up by that height to hide it.
		measureView(headView);
		headContentHeight = headView.getMeasuredHeight();
		headView.setPadding(0, -1 * headContentHeight, 0, 0);
		headView.invalidate();

		// Added as a non-selectable header, so it counts as position 0 and the data rows start at
		// 1.
		addHeaderView(headView, null, false);
		setOnScrollListener(this);

        //刷新头部的动画
		releaseAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// Turns the arrow from 0 to -180 degrees about its centre in 250 ms and holds the end
		// angle; the reverse turn below goes back in 200 ms.
		releaseAnimation.setInterpolator(new LinearInterpolator());
		releaseAnimation.setDuration(250);
		releaseAnimation.setFillAfter(true);

		reverseAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);

        //初始状态为刷新完毕
		state = DONE;
		refreshable = false;
        // The list starts with scrollTopFlag true, so onScroll does not snap back to the top yet.
        scrollTopFlag = true;
	}

	@Override
	public void onScroll(AbsListView arg0, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		// Example: first visible 3 with 5 rows visible gives a lastItemIndex of 7 and a count of
		// 5.
		firstItemIndex = firstVisiableItem;
		lastItemIndex = firstVisiableItem + visibleItemCount - 1;
		count = visibleItemCount;
        // After a pull is dragged back up to DONE, scrollTopFlag is false; once the header scrolls
        // off and row 1 is first, the list jumps back to position 0.
        if(firstItemIndex == 1 && scrollTopFlag == false){
            RTPullListView.this.setSelection(0);
        }
    }

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!refreshable) {
			return super.onTouchEvent(ev);
		}
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Records startY only at the top of the list and only once per gesture; isRecord
			// blocks a second recording.
			if (firstItemIndex == 0 && !isRecord) {
				isRecord = true;
                scrollTopFlag = true;
                //保存刚开始点击的时候的位置
				startY = (int) ev.getY();	
				LogUtil.verbose(TAG, "在down时候记录当前位置‘");
			}
			break;
			
		case MotionEvent.ACTION_UP:				
			// A release during REFRESHING or LOADING is ignored; the header stays until
			// onRefreshComplete sets DONE.
			if(state != REFRESHING && state != LOADING){
				// A release before the threshold hides the header; a release past it enters
				// REFRESHING and notifies the listener. The first branch sets DONE, so the second
				// cannot also fire.
				if(state == PULL_TO_REFRESH){
					state = DONE;
					changeHeaderViewByState();
					LogUtil.verbose(TAG, "由下拉刷新状态，到done状态");
				}
				if(state == RELEASE_TO_REFRESH){			
					state = REFRESHING;
					changeHeaderViewByState();
					LogUtil.error(TAG, "onRefresh()");
					if(refreshListener != null){
                        //在松开刷新的时候会调用刷新时候用到的回调
						refreshListener.onRefresh();
					}
					LogUtil.verbose(TAG, "由松开刷新状态，到done状态");
				}
			}
			// Reset on every release so the next gesture records a new start point.
			isRecord = false;
			runBack = false;
			
			break;
			
		case MotionEvent.ACTION_MOVE:	
			int tempY = (int) ev.getY();
			// Lets a pull begin mid-gesture when the finger went down while the list was scrolled
			// away from the top.
			if (!isRecord && firstItemIndex == 0) {
				LogUtil.verbose(TAG, "在move时候记录下位置");
				isRecord = true;
				startY = tempY;
			}
			if(state != REFRESHING && isRecord && state != LOADING){
				
                //松开刷新
				if(state == RELEASE_TO_REFRESH){
					RTPullListView.this.setSelection(0);				
					// Example with a 60 px header: a 150 px drag gives 50, below 60, so the state
					// falls back to pulling; a drag of 0 or less goes to DONE.
					if (((tempY - startY) / 3 < headContentHeight) && (tempY - startY) > 0) {
						state = PULL_TO_REFRESH;	
						changeHeaderViewByState();
						LogUtil.verbose(TAG, "由松开刷新状态转变到下拉刷新状态");
					}else if (tempY - startY <= 0) {
						state = DONE;
						changeHeaderViewByState();
						LogUtil.verbose(TAG, "由松开刷新状态转变到done状态");
					}
				}
					
				// These blocks run one after another in a single event, so a state set by one can
				// be acted on by the next; for example DONE turns into PULL_TO_REFRESH and gets
				// its padding in the same move.
				if(state == PULL_TO_REFRESH){
					RTPullListView.this.setSelection(0);
					
					// The threshold is a drag of three header heights; with a 60 px header that is
					// 180 px.
					if ((tempY - startY) / 3 >= headContentHeight) {
						state = RELEASE_TO_REFRESH;				
						runBack = true;
						changeHeaderViewByState();
						LogUtil.verbose(TAG, "由done或者下拉刷新状态转变到松开刷新");
					} else if (tempY - startY <= 0) {
						state = DONE;
						changeHeaderViewByState();
                        scrollTopFlag = false;
						LogUtil.verbose(TAG, "由DOne或者下拉刷新状态转变到done状态");
					}
				}
				
				if (state == DONE && (tempY - startY) > 0) {
					state = PULL_TO_REFRESH;
					changeHeaderViewByState();
				}

				if (state == PULL_TO_REFRESH) {
					// The header follows at a third of the finger's speed; with a 60 px header and
					// a 90 px drag, the padding is -30, so half the header shows.
					headView.setPadding(0, -1 * headContentHeight + (tempY - startY) / 3, 0, 0);

				}	
				if (state == RELEASE_TO_REFRESH) {
					// Same formula past the threshold, so the padding turns positive; a 240 px
					// drag gives 80 - 60 = 20 px of space above the header.
					headView.setPadding(0, (tempY - startY) / 3 - headContentHeight, 0, 0);
				}				
			}
			break;
		}
		// Always passed on, so normal list scrolling still works during a pull.
		return super.onTouchEvent(ev);
	}

    public final void scrollToFoot() {
        LogUtil.error(TAG, "setSelectionfoot()");
        // lastItemIndex - count + 1 equals the first visible index from the last onScroll; for
        // example 7 - 5 + 1 = 3.
        int index = this.lastItemIndex - this.count + 1;
        this.setSelection(index);
    }

	/**
	 * Sets the arrow, progress bar and texts for the current state; only REFRESHING and DONE set
	 * the padding here, since the pull states get theirs from onTouchEvent.
	 */
	private void changeHeaderViewByState() {
		LogUtil.error(TAG, "changeHeaderViewByState()");
		switch (state) {
		case RELEASE_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			
			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(releaseAnimation);
			
			tipsTextView.setText(getResources().getString(R.string.release_to_refresh));
			LogUtil.verbose(TAG, "当前状态，松开刷新");
			break;
			
		case PULL_TO_REFRESH:			
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
					
			// The reverse turn plays only when coming back from RELEASE_TO_REFRESH, because only
			// that change sets runBack.
			if (runBack) {
				runBack = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(reverseAnimation);
			}
			
			tipsTextView.setText(getResources().getString(
					R.string.pull_to_refresh));
			LogUtil.verbose(TAG, "当前状态，下拉刷新");
			break;
			
		case REFRESHING:
			// A padding of 0 shows the whole header in its natural place while the refresh runs.
			headView.setPadding(0, 0, 0, 0);
			
			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			tipsTextView.setText(getResources().getString(R.string.refreshing));
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			LogUtil.verbose(TAG, "当前状态,正在刷新...");
			break;
			
		case DONE:
			headView.setPadding(0, -1 * headContentHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			// Resets the arrow image when the header is hidden again.
			arrowImageView.setImageResource(R.drawable.pulltorefresh);
			tipsTextView.setText(getResources().getString(R.string.pull_to_refresh));		
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			LogUtil.verbose(TAG, "当前状态，done");
			break;
		}
	}
	
	private void measureView(View child) {
		LogUtil.error(TAG, "measureView()");
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The height is exact when the layout params give a positive value; otherwise it is
		// unspecified, so the header takes its natural content height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

    public final void setOnRefreshListener(PullListCallback listener) {
        LogUtil.error(TAG, "setonRefreshListener()");
        this.refreshListener = listener;
        // Turns on the pull handling in onTouchEvent.
        this.refreshable = true;
	}
	
	public final void onRefreshComplete() {
		LogUtil.error(TAG, "onRefreshComplete()");
		// Returns to DONE, stamps the update time, hides the header and scrolls to the top;
		// without this call the state stays REFRESHING and pulls are ignored.
		state = DONE;
		String currentTime = getResources().getString(R.string.updating) + new Date().toLocaleString();			
		lastUpdatedTextView.setText(currentTime);
		changeHeaderViewByState();		
		invalidateViews();
		setSelection(0);

	}
	
	public final void clickToRefresh2() {
        LogUtil.error(TAG, "clickToRefresh()");
		// Shows the refreshing header without calling the listener, so the caller starts the work
		// itself and ends it with onRefreshComplete.
		state = REFRESHING;						
		changeHeaderViewByState();
	}	

    public final void setAdapterAndRefreshTime(BaseAdapter adapter) {
        LogUtil.error(TAG, "setAdapter()");
		// The time label is filled before the adapter is attached, so the header shows a time
		// before the first pull.
		String currentTime = getResources().getString(R.string.updating) + new Date().toLocaleString();	
		lastUpdatedTextView.setText(currentTime);
		super.setAdapter(adapter);
	}

}
