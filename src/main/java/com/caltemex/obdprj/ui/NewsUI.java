/*
 * Shows a two-tab news screen: two buttons and a ViewPager switch between pages, and an underline
 * image slides under the selected tab. initControlEvent wires the buttons and page changes to
 * listeners built with this instance, and public fields let them and the NewsHandler read and
 * update the selection state. initMember starts a Timer running NewsRefreshTask and sets the
 * pager's adapter, and onDestroy cancels the Timer. initLineWidth works out where the underline
 * starts, and animateLine moves it between positions.
 */
package com.caltemex.obdprj.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.BaseListFragment;
import unnamed.LogUtil;
import unnamed.NewsCategory;
import unnamed.NewsCloseListener;
import unnamed.NewsFirstTabClickListener;
import unnamed.NewsHandler;
import unnamed.NewsPageChangeListener;
import unnamed.NewsPagerAdapter;
import unnamed.NewsRefreshTask;
import unnamed.NewsSecondTabClickListener;
import unnamed.TitleBar;

/**
 * 资讯界面
 * 
 */
public class NewsUI extends AbsUI {

    protected TitleBar titleBarFragment;

    public TimerTask refreshTask;

    public int currentPage = 0;

    /**
     * Created in initMember and cancelled in onDestroy; the task it runs is refreshTask.
     */
    public Timer refreshTimer;

    int lineWidth;

    public ViewPager viewPager;

    int lineOffset;

    public int selectedIndex;

    public int pendingIndex;

    public int lineRight;

    protected Button newsButton;

    protected Button couponButton;

    protected NewsCategory currentTab = NewsCategory.News;

    protected BaseListFragment currentFragment = null;

    public Handler handler = new NewsHandler(this);

    public ImageView lineImage;

    public static String getTag() {
        return TAG;
    }

    private static final String TAG = NewsUI.class.getSimpleName();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 设置 content view
        setContentView(R.layout.ui_news);

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initControl() {
        /**
         * 缺省 Title 栏
         */
        titleBarFragment = new TitleBar();
        viewPager = (ViewPager) findViewById(R.id.viewpager_news);

        newsButton = (Button) findViewById(R.id.buttonNews);

        couponButton = (Button) findViewById(R.id.buttonCoupon);

        lineImage = (ImageView) findViewById(R.id.imageview_line);

    }

    @Override
    protected void initControlEvent() {

        newsButton.setOnClickListener(new NewsFirstTabClickListener(this));

        couponButton.setOnClickListener((new NewsSecondTabClickListener(this)));

        viewPager.setOnPageChangeListener(new NewsPageChangeListener(this));
    }

    /**
     * 初始化 成员变量
     */
    @Override
    protected void initMember() {
        super.setSlideFinishEnabled(false);
        LogUtil.error(TAG, "initMember()");
        super.addFUI(R.id.titleBar, titleBarFragment);

        refreshTimer = new Timer();

        refreshTask = new NewsRefreshTask(this);

        // The first run comes after 10 ms and then repeats every 100 ms on the Timer's own
        // background thread, not the UI thread, until refreshTimer.cancel is called.
        refreshTimer.schedule(refreshTask, 10, 100);

        // The adapter gets this screen and the support FragmentManager, so the pager's pages are
        // fragments managed by this Activity.
        NewsPagerAdapter adapter = new NewsPagerAdapter(this,
                getSupportFragmentManager());

        viewPager.setCurrentItem(0);

        viewPager.setAdapter(adapter);

    }

    /**
     * Moves the line horizontally only, over 200 ms; fillAfter keeps it at toRight after the
     * animation ends instead of snapping back.
     */
    public final void animateLine(float fromRight, float toRight) {
        Animation animation = new TranslateAnimation(fromRight, toRight, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(200);
        lineImage.startAnimation(animation);
    }

    @Override
    public void onAttachedToWindow() {
        LogUtil.error(TAG, "onAttachedToWindow()");
        // 设置 标题条 文字
        titleBarFragment.setTitle("最新资讯");

        super.setViewVisibility(titleBarFragment.getBackButton(), true);

        // 设置 标题条 按钮背景
        titleBarFragment.getBackButton().setBackgroundResource(
                R.drawable.tools_btn_back_selector);

        titleBarFragment.getBackButton().setOnClickListener(new NewsCloseListener(this));

        super.onAttachedToWindow();

    }

    @Override
    protected void onDestroy() {
        if (refreshTimer != null) {
            // Stops the repeating task so it no longer fires after the screen is gone.
            refreshTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Decodes the line bitmap only to get its width, then centres the line within the left half of
     * the screen. Example: a width of 720 px and a 120 px line give lineOffset = (360 - 120) / 2 =
     * 120 and lineRight = 120 * 2 + 120 = 360, which is half the screen, the distance from one
     * tab's line position to the other's.
     */
    public final void initLineWidth() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.line_news);
        lineWidth = bitmap.getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        lineOffset = ((dm.widthPixels / 2) - lineWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(lineOffset, 0);
        lineImage.setImageMatrix(matrix);
        lineRight = lineOffset * 2 + lineWidth;

    }
}
