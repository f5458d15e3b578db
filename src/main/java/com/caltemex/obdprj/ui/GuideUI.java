/*
 * Full-screen onboarding screen that shows six feature pages in a ViewPager, each page built in
 * code from a pair of drawables. The layout is set before super.onCreate so that the lookups in
 * initControl have views to find. initControlEvent gives the enter button and the pager's page
 * changes to listener objects built with this screen. initMember then builds the pages and
 * attaches the adapter. updatePointIndicator is public so callers outside the class can move the
 * highlighted dot.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import java.util.ArrayList;

import unnamed.GuideLoginClickListener;
import unnamed.GuidePageChangeListener;
import unnamed.GuidePagerAdapter;

public class GuideUI extends AbsUI {

    ViewPager viewPager;
    /**
     * Dot strip for the page indicator; updatePointIndicator casts each of its children to
     * ImageView.
     */
    public LinearLayout pointLayout;
    public LinearLayout guideInLayout;
    Button enterButton;

    public static Context getAppContext() {
        return context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must exist before the base class setup runs, because initControl looks
        // up views by id in this layout.
        setContentView(R.layout.ui_guide);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initControl() {
        viewPager = (ViewPager) findViewById(R.id.viewpager_guide);
        pointLayout = (LinearLayout) findViewById(R.id.linear_point_guide);
        guideInLayout = (LinearLayout) findViewById(R.id.linear_guide_in);
        enterButton = (Button) findViewById(R.id.btn_guide_in);
    }

    @Override
    protected void initControlEvent() {
        enterButton.setOnClickListener(new GuideLoginClickListener(this));
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    @Override
    protected void initMember() {
        super.setSlideFinishEnabled(false);// 禁用滑动返回
        super.setFullScreen();// 全屏
        // The pages are added in a fixed order, and the adapter receives the list in that order,
        // so the pager shows them as guide 1 through 6.
        ArrayList<View> pages = new ArrayList<View>();
        pages.add(createGuidePage(
                R.drawable.guide_image_11, R.drawable.guide_image_12));
        pages.add(createGuidePage(
                R.drawable.guide_image_21, R.drawable.guide_image_22));
        pages.add(createGuidePage(
                R.drawable.guide_image_31, R.drawable.guide_image_32));
        pages.add(createGuidePage(
                R.drawable.guide_image_41, R.drawable.guide_image_42));
        pages.add(createGuidePage(
                R.drawable.guide_image_51, R.drawable.guide_image_52));
        pages.add(createGuidePage(
                R.drawable.guide_image_61, R.drawable.guide_image_62));

        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this, pages);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 创建引导页面，新特性视图。
     */
    private View createGuidePage(int topImage, int bottomImage) {

        // 竖直线性布局，页面
        LinearLayout pageLayout = new LinearLayout(this);
        // Each page fills the pager, stacking its two images top to bottom and centring them
        // horizontally.
        pageLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        pageLayout.setOrientation(LinearLayout.VERTICAL);
        pageLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        // 图片布局（4/5）
        ImageView topImageView = new ImageView(this);
        // Both images take their height from layout weight, 4 here against 1 for the bottom image,
        // rather than from the size of their drawables.
        topImageView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 4));
        topImageView.setImageResource(topImage);// 设置图片
        // Adds 20 pixels of space above the top image.
        topImageView.setPadding(0, 20, 0, 0);
        pageLayout.addView(topImageView);

        ImageView bottomImageView = new ImageView(this);
        bottomImageView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        bottomImageView.setPadding(0, 0, 0, 10);
        // FIT_CENTER scales the bottom image to fit inside its slot with its aspect ratio kept, so
        // it is never cropped.
        bottomImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        bottomImageView.setImageResource(bottomImage);
        pageLayout.addView(bottomImageView);
        return pageLayout;
    }

    /**
     * 更新指示器状态。
     * 
     * @param selected 选中的位置。
     * @param total 指示器总数。
     */
    public final void updatePointIndicator(int selected, int total) {
        // A negative selection or a non-positive total leaves every dot unchanged.
        if (selected < 0 || total <= 0)
            return;
        for (int index = 0; index < total; index++) {
            // Precondition: pointLayout must hold at least total children and each must be an
            // ImageView, or the cast or the image call fails.
            ImageView pointView = (ImageView) pointLayout.getChildAt(index);
            // Example: with selected 2 and total 6, child 2 gets point_guide_1 and children 0, 1,
            // 3, 4 and 5 get point_guide_2. A selected value of total or more leaves every dot on
            // point_guide_2.
            if (index == selected) {
                pointView.setImageResource(R.drawable.point_guide_1);
            } else {
                pointView.setImageResource(R.drawable.point_guide_2);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

}
