/*
 * Adds a title bar on top of the map base class. Its init step finds the back button, title text
 * and function button, gives each a click handler built around this activity, and then hands on to
 * the base initialisation. The base step stores the context and runs the subclass's initViews,
 * initListeners and initData in that order. The title helpers make the title view visible before
 * setting its text.
 */
package com.caltemex.obdprj.ui.tmp;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltemex.obdprj.R;

import unnamed.LogUtil;
import unnamed.MapTitleCenterClick;
import unnamed.MapTitleLeftClick;
import unnamed.MapTitleRightClick;
import unnamed.TitleBarHelper;

public abstract class AbsAMapTitleFgmtApp extends AbsAMapFgmtApp {

    // 标题栏

    private final static String TAG4 = AbsAMapTitleFgmtApp.class.getSimpleName();
    // 标题栏视图
    private ViewGroup titleBarLayout;
    private ImageView backButton;
    private TextView titleView;
    private ImageView functionButton;
    // 标题栏监听器
    TitleBarHelper titleBarHelper;

    /**
     * Returns the helper a subclass stores in titleBarHelper; it stays null until the subclass
     * assigns it.
     */
    public static TitleBarHelper getTitleBarHelper(AbsAMapTitleFgmtApp app) {
        return app.titleBarHelper;
    }

    /**
     * <p>初始化基本标题栏及监听器</p>
     *
     * @param context Context
     */
    @Override
    protected final void initActivity(Context context) {

        LogUtil.error(TAG4, "initView()");
        backButton = ((ImageView) findViewById(R.id.imageView_back));
        titleView = ((TextView) findViewById(R.id.TextView_title));
        functionButton = ((ImageView) findViewById(R.id.imageView_function));
        titleBarLayout = ((ViewGroup) findViewById(R.id.layout_titlebar));
        // 标题栏事件监听
        backButton.setOnClickListener(new MapTitleLeftClick(this));
        titleView.setOnClickListener(new MapTitleRightClick(this));
        functionButton.setOnClickListener(new MapTitleCenterClick(this));

        // The base init runs last, so the title bar views and their handlers exist before the
        // subclass setup runs. For example, showPositioningTitle called from initData needs
        // titleView to be set.
        super.initActivity(context);
    }

    protected final void setTitle(String value) {

        show(titleView);
        titleView.setText(value);
    }

    protected final void showPositioningTitle() {

        show(titleView);
        titleView.setText(R.string.positioning);
    }
}
