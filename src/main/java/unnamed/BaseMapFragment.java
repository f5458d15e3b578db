/*
 * A base map fragment that, in onCreate, caches the host activity, the application context and the
 * support fragment and loader managers for subclasses. Once the view exists, it runs the initView,
 * initData and bindEvents hooks in that order, so each hook can use what the earlier ones
 * prepared. The map is fetched on the first onResume and handed to setupMap, so subclasses should
 * only touch map from setupMap onward.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;

public abstract class BaseMapFragment extends SupportMapFragment {

    public static final String TAG = BaseMapFragment.class
            .getSimpleName();

    protected FragmentActivity activity = null;

    protected Context context = null;

    protected FragmentManager fragmentManager = null;

    protected LoaderManager loaderManager = null;

    public BaseMapFragment() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        this.activity = this.getActivity();
        this.context = this.activity.getApplicationContext();

        this.fragmentManager = this.activity.getSupportFragmentManager();
        this.loaderManager = this.activity.getSupportLoaderManager();

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }


    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LogUtil.error(TAG, "init()");
        this.initView();
        this.initData();
        this.bindEvents();

    }

    public AMap map;

    @Override
    public void onResume() {
        // The null check makes setupMap run once per instance even though onResume fires on every
        // resume. If getMap returns null, setupMap still runs and the fetch is tried again on the
        // next resume.
        if (map == null) {
            map = getMap();
            setupMap();
        }
        super.onResume();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void bindEvents();

    protected abstract void setupMap();

}
