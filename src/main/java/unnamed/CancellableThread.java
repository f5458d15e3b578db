/*
 * Base thread whose cancel() sets a flag and interrupts the thread, so run() can end a sleepSafely
 * wait early and then check isCancelled().
 */
package unnamed;

import android.content.Context;

public abstract class CancellableThread extends Thread
{
	private static final String TAG = CancellableThread.class.getSimpleName();
	
	protected boolean cancelled = true;
	protected Context context;

	
	/**
	 * Returns false if the sleep was interrupted, for example by cancel(), and true if it ran its
	 * full time.
	 */
	public static boolean sleepSafely(long millis)
	{
		boolean result = true;
		
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
			result = false;
		}
		
		return result;
	}

		
	public CancellableThread(Context context) {
		this.context = context;
		cancelled = false;
	}
	

	public final boolean isCancelled()
	{
		return cancelled;
	}
	

	public final void cancel()
	{
		LogUtil.error(TAG, "cancel()");
		cancelled = true;
		super.interrupt();
	}

	
}
