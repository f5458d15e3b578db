/*
 * Binder interface with two calls, describe() and max(a, b), which MyServiceStub dispatches by
 * transaction code.
 */
package unnamed;

import android.os.IInterface;

public interface MyService extends IInterface
{
	public abstract String describe();
	public abstract int max(int a, int b);
}
