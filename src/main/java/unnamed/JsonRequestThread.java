/*
 * Thread whose run sends the given HttpToolB's JSON request, passing its Http and Data fields.
 */
package unnamed;

import com.tools.net.http.HttpToolB;

final public class JsonRequestThread extends Thread
{
    final HttpToolB httpTool;
    public JsonRequestThread(HttpToolB httpTool)
    {
        super();
        this.httpTool = httpTool;
    }
    @Override
    public void run()
    {
        httpTool.doJson(httpTool.Http, httpTool.Data);
        super.run();
    }
}
