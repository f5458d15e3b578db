/*
 * Abstract support-library fragment base that caches its activity, application context, fragment
 * manager and loader manager in onCreate, then runs the subclass hooks initControl and
 * initControlEvent once the view exists. It offers a wait overlay. showWaitFragment adds one
 * lazily created WaitFragment into a fixed container in the activity window, shows it and hides
 * the container's other children, and hideWaitFragment undoes this. startLoader restarts a loader
 * unless the current task reports it is running. The overlay, loader and toast helpers read fields
 * set in onCreate, so they must not run before it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.tools.task.AbsTaskLoaderHttpWait;
import com.tools.task.LoaderConfig;
import com.caltemex.obdprj.R;

public abstract class BaseFragment2 extends Fragment {
	
	static final String TAG = BaseFragment2.class.getSimpleName();
	
	/**
	 * True for null or zero-length text; a string of spaces counts as non-empty.
	 */
	protected final static boolean isEmpty(String text) {
		return (text == null || text.length() <= 0);
	}
	
	/**
	 * A null view is not treated as an error: a stack trace of a new NullPointerException is
	 * printed and the method returns normally.
	 */
	private final static void showView(View view) {
		if (view == null) {
			new NullPointerException("view == null").printStackTrace();
		} else {
			view.setVisibility(View.VISIBLE);
			view.invalidate();
		}
	}
	
	/**
	 * Same null handling as showView, but GONE also removes the view from layout, not only from
	 * sight.
	 */
	private final static void hideView(View view) {
		if (view == null) {
			new NullPointerException("view == null").printStackTrace();
		} else {
			view.setVisibility(View.GONE);
			view.invalidate();
		}
	}
	
	/**
	 * Set in onCreate from getActivity(). getContentView and startLoader dereference it, so
	 * calling them before onCreate fails.
	 */
	protected FragmentActivity activity = null;
	protected Context context = null;
	/**
	 * Assigned in onCreate only while still null, so a value set earlier by a subclass is kept.
	 * Every wait-fragment transaction goes through it.
	 */
	protected FragmentManager fragmentManager = null;
	
	protected LoaderManager loaderManager = null;
	/**
	 * Id passed to restartLoader; 0 unless a subclass changes it.
	 */
	protected int loaderId = 0;
	/**
	 * Created on the first startLoader call that finds it null, as HttpLoaderCallbacks bound to
	 * this fragment, and reused afterwards.
	 */
	protected LoaderCallbacks loaderCallbacks = null;
	/**
	 * When non-null, startLoader asks it isStarted() to decide whether a restart is needed.
	 */
	protected AbsTaskLoaderHttpWait loaderTask = null;
	
	
	
	// <editor-fold desc="for wait layout">
	protected WaitFragment waitFragment = null;
	/**
	 * Container id for the overlay. showWaitFragment overwrites it with a fixed layout id on every
	 * call. hideWaitFragment uses the current value; at 0, before any show, getContentView returns
	 * null and no child is touched.
	 */
	protected int waitViewId = 0;
	protected LoaderConfig loaderConfig = new LoaderConfig();
    
    protected abstract void initControl();
    protected abstract void initControlEvent();
    
	/**
	 * Debug dump of the wait fragment's lifecycle flags, called before the steps that branch on
	 * isAdded or isHidden.
	 */
	private final void printWaitFragmentState() {
		LogUtil.debug(TAG, "------ printWaitFgm() start ------");
		if (waitFragment != null) {
			LogUtil.debug(TAG, "isAdded():" + waitFragment.isAdded());
			LogUtil.debug(TAG, "isDetached():" + waitFragment.isDetached());
			LogUtil.debug(TAG, "isHidden():" + waitFragment.isHidden());
			LogUtil.debug(TAG, "isInLayout():" + waitFragment.isInLayout());
			LogUtil.debug(TAG, "isRemoving():" + waitFragment.isRemoving());
			LogUtil.debug(TAG, "isResumed():" + waitFragment.isResumed());
			LogUtil.debug(TAG, "isVisible():" + waitFragment.isVisible());
		}
		LogUtil.debug(TAG, "------ printWaitFgm() end ------");
	}
	
	/** Shows the wait fragment and hides the children of the wait view. */
	protected final void showWaitFragment() {
		LogUtil.debug(TAG, "setWaitViewId()");
		// Because the id is fixed, the else branch that hides the overlay runs only if this
		// resource id is not positive.
		waitViewId = R.id.ui_test_absfgm2_wait;
		if (waitViewId > 0) {
            
			LogUtil.debug(TAG, "addWaitFgm()");
			int viewId = waitViewId;
			if (viewId > 0) {
				// Created once and kept for later calls; its callback reaches this fragment
				// through CallbackForwarder.
				if (waitFragment == null) {
					waitFragment = new WaitFragment();
                    waitFragment.setCallback(new CallbackForwarder(this));
				}
				WaitFragment fragment = waitFragment;
				if (fragment != null) {
					this.printWaitFragmentState();
					// Adding only when not yet added keeps repeated calls from stacking several
					// copies in the container.
					if (!fragment.isAdded()) {
						FragmentManager fm = this.fragmentManager;
						if (fragment != null) {
				            FragmentTransaction transaction = fm.beginTransaction();
				            // isEmpty(null) is true, so the fragment is added into the viewId
				            // container without a tag.
				            if (isEmpty(null)) {
				                transaction.add(viewId, fragment);
				            } else {
				                if (viewId <= 0) {
				                    transaction.add(fragment, null);
				                } else {
				                    transaction.add(viewId, fragment, null);
				                }
				            }
				            // commit() only schedules the transaction. Right after the first add,
				            // isAdded() may still be false, and the show steps below are then
				            // skipped until a later call.
				            transaction.commit();
				        }
					}
				}
			}
			
			LogUtil.debug(TAG, "showWaitFgm()");
			int waitViewId = this.waitViewId;
			if (waitViewId > 0 && waitFragment != null) {
				this.printWaitFragmentState();
				if (waitFragment.isAdded()) {
					// The text is hidden on each show; setWaitText turns it on again when a
					// message is set.
					waitFragment.setTextVisible(false);
					// An added but hidden fragment is revealed through a transaction; a fragment
					// that is only GONE is handled further down.
					if (waitFragment.isHidden()) {
						FragmentManager fm = this.fragmentManager;
				        WaitFragment f = this.waitFragment;
				        if (f != null) {
				            FragmentTransaction transaction = fm.beginTransaction();
				            transaction.show(f);
				            transaction.commit();
				        }
					}
				}
				
				{
				    viewId = waitViewId;
				    LogUtil.debug(TAG, "hideChildView()");
				    // The lookup covers the whole window's decor view, so the container may be any
				    // view in the activity layout.
				    ViewGroup view = this.getContentView(viewId);
				    if (view != null) {
				        int i = 0;
				        int len = view.getChildCount();
				        LogUtil.debug(TAG, "hideChildView():len:" + len);
				        // The container must hold one or two children. Any other count is passed
				        // to LogUtil.throwRuntime before the loop runs.
				        if (len <= 0 ||
				                len > 2) {
				            LogUtil.throwRuntime("setWaitViewId()\u8bbe\u7f6e\u7684\u63a7\u4ef6\u53ea\u80fd\u542b\u6709\u4e00\u4e2a\u5b50\u63a7\u4ef6");
				        }
				        // Every child is hidden. This can include the wait fragment's own view
				        // once it sits in the container, and the next step shows that view again.
				        for (i = 0; i < len; i++) {
				            View childView = view.getChildAt(i);
				            hideView(childView);
				        }
				    }
				}
				
				// isVisible() is false while the view is GONE, so the view is re-shown here. If
				// the view is not yet created, getView() returns null and showView only logs it.
				if (!waitFragment.isVisible()) {
					showView(waitFragment.getView());
				}
			}
			
        } else {
        	this.hideWaitFragment();
        }
	}
	
	/** Hides the wait fragment and shows the children of the wait view again. */
    final void hideWaitFragment() {
    	LogUtil.debug(TAG, "hideWaitFgm()");
    	int viewId = waitViewId;
    	{
    	    LogUtil.debug(TAG, "showChildView()");
    	    ViewGroup view = this.getContentView(viewId);
    	    if (view != null) {
    	        int i = 0;
    	        int len = view.getChildCount();
    	        LogUtil.debug(TAG, "showChildView():len:" + len);
    	        // All children become visible, including the wait fragment's view if it is among
    	        // them; the next step sets that view to GONE again.
    	        for (i = 0; i < len; i++) {
    	            View childView = view.getChildAt(i);
    	            showView(childView);
    	        }
    	    }
    	}
    	// Only the view is hidden and the fragment stays added, so a later showWaitFragment just
    	// re-shows this view without adding the fragment again.
    	if (waitFragment != null) {
    		hideView(waitFragment.getView());
    	}
    }
    
    /** Sets the text shown by the wait fragment. */
    protected final void setWaitText(String text) {
    	LogUtil.debug(TAG, "setWaitText()");
        // Ignored for null text, when no wait fragment exists, or while it is not yet added.
        if (waitFragment != null &&
        		text != null) {
        	this.printWaitFragmentState();
        	if (waitFragment.isAdded()) {
        		waitFragment.setTextVisible(true);
        		waitFragment.setText(text);
        	}
        }
    }
    
    /**
     * Returns null for a non-positive id, a missing window or no match. A matching view that is
     * not a ViewGroup makes the cast throw ClassCastException.
     */
    private final ViewGroup getContentView(int resId) {
    	LogUtil.debug(TAG, "getContentView()");
    	ViewGroup view = null;
        if (resId > 0) {
        	Window window = this.activity.getWindow();
        	if (window != null) {
        		View parentView = window.getDecorView();
        		if (parentView != null) {
        			view = (ViewGroup)parentView.findViewById(resId);
        		}
        	}
        }
        return view;
    }
    
    // </editor-fold>
    
    // <editor-fold desc="loader wait">
    protected final AbsTaskLoaderHttpWait getLoader() {
        return this.loaderTask;
    }
    
    /** Restarts the loader unless it is already running. */
    protected final void startLoader() {
    	LogUtil.debug(TAG, "startLoader()");
    	// With no task yet, isStarted stays false and the loader is restarted.
    	boolean isStarted = false;
        if (loaderTask != null) {
        	loaderTask.print();
        	isStarted = loaderTask.isStarted();
        }
        LogUtil.debug(TAG, "startLoader():isStarted:" + isStarted);
        if (!isStarted) {
        	LogUtil.debug(TAG, "restartLoader()");
        	LogUtil.debug(TAG, "createLoader()");
        	if (loaderCallbacks != null) {
        		LogUtil.error(TAG, "createLoader() loaderCallbacks != null");
        	} else {
        		LogUtil.error(TAG, "createLoader() loaderCallbacks == null");
        		loaderCallbacks = new HttpLoaderCallbacks(this);
        	}
        	FragmentActivity fragmentActvity = this.activity;
        	// restartLoader discards any loader with this id and creates a new one through the
        	// callbacks. It uses the activity's support loader manager, so the loader is scoped to
        	// the activity.
        	fragmentActvity.getSupportLoaderManager().restartLoader(loaderId, null, loaderCallbacks);
        }
    }
    // </editor-fold>
    
    // <editor-fold desc="others">
    /** Whether this fragment is not added.
     * @see android.support.v4.app.Fragment#isAdded()
     * */
    protected final boolean isNotAdded() {
    	return !super.isAdded();
    }
    
    /** Shows a short toast. */
    protected final void showToast(String prompt) {
    	Toast.makeText(this.context, prompt, android.widget.Toast.LENGTH_SHORT).show();
    }
    // </editor-fold>
    
    
	//--------------------------------------------------------------------------
	
	// <editor-fold desc="3 basic methods">
	
	@Override
	public void onAttach(Activity activity) {
		LogUtil.error(TAG, "onAttach(\u7b2c\u4e00\u4e2a)");
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogUtil.error(TAG, "onCreate(\u7b2c\u4e8c\u4e2a)");
		
		// getActivity() is already non-null here because onAttach has run. The fields are filled
		// before super.onCreate.
		this.activity = this.getActivity();
		this.context = this.activity.getApplicationContext();
		if (this.fragmentManager == null) {
		    this.fragmentManager = this.activity.getSupportFragmentManager();
		}
		if (this.loaderManager == null) {
			this.loaderManager = activity.getSupportLoaderManager();
		}
		
		super.onCreate(savedInstanceState);
	}
	
	/** Meant to be overridden by subclasses. */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtil.error(TAG, "onCreateView(\u7b2c\u4e09\u4e2a)[\u88ab\u7ee7\u627f\u7c7b\u91cd\u5199]");
		
		// Fragment's default returns null. A subclass that does not override this gets no view, so
		// onViewCreated, and with it the init hooks, is not called.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		LogUtil.error(TAG, "onViewCreated(\u7b2c\u56db\u4e2a)");
		super.onViewCreated(view, savedInstanceState);

		LogUtil.error(TAG, "init()");
		// initControl runs before initControlEvent, and both run after the view exists, so both
		// can look up views.
		this.initControl();
		this.initControlEvent();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		LogUtil.error(TAG, "onActivityCreated(\u7b2c\u4e94\u4e2a)");
		super.onActivityCreated(savedInstanceState);
	}
	
	// </editor-fold>
	
	
	@Override
	public void onStart() {
		// This and the following lifecycle overrides only log the call and delegate to the
		// superclass.
		LogUtil.error(TAG, "onStart()");
		super.onStart();
	}
	
	@Override
	public void onResume() {
		LogUtil.error(TAG, "onResume()");
		super.onResume();
	}
	
	@Override
	public void onPause() {
		LogUtil.error(TAG, "onPause()");
		super.onPause();
	}
	
	@Override
	public void onStop() {
		LogUtil.error(TAG, "onStop()");
		super.onStop();
	}
	
	
	//--------------------------------------------------------------------------
	
	@Override
	public void onDestroyView() {
		LogUtil.error(TAG, "onDestroyView(\u5012\u6570\u7b2c\u4e09\u4e2a)");
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		LogUtil.error(TAG, "onDestroy(\u5012\u6570\u7b2c\u4e8c\u4e2a)");
		super.onDestroy();
	}
	
	@Override
	public void onDetach() {
		LogUtil.error(TAG, "onDetach(\u6700\u540e\u4e00\u4e2a)");
		super.onDetach();
	}
	
    //--------------------------------------------------------------------------
	
    protected abstract void initMember();
    
    protected abstract byte[] getData();
	
    protected abstract void setData(byte[] info);
    
    //--------------------------------------------------------------------------
}
