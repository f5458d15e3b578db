/*
 * Thread whose run performs the given HttpToolB's GET request on its Http field.
 */
package unnamed;

import com.tools.net.http.HttpToolB;

final public class GetRequestThread extends Thread
{
	final HttpToolB httpTool;

	public GetRequestThread(HttpToolB httpTool)
	{
		super();
		this.httpTool = httpTool;
	}

	@Override
	public void run()
	{
		httpTool.doGet(httpTool.Http);
		super.run();
	}
}
