/*
 * Concrete service behind MyServiceStub: describe() returns fixed text and max() returns the
 * larger of two ints.
 */
package unnamed;

import com.tools.service.SimpleService;

public final class MyServiceImpl extends MyServiceStub
{
	
	@SuppressWarnings("unused")
    final SimpleService service;

	public MyServiceImpl(SimpleService service)
	{
	    super();
	    this.service = service;
	}

	@Override
	public final String describe()
	{
		return "AndroidServiceImpl...";
	}

	@Override
	public final int max(int a, int b) {
		// Equal inputs return a; for example, max(3, 7) gives 7.
		return a < b ? b : a;
	}

}
