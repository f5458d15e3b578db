/*
 * Thread whose run sends the given HttpToolB's XML request, passing its Http and Data fields.
 */
package unnamed;

import com.tools.net.http.HttpToolB;

final public class XmlRequestThread extends Thread
{
    final HttpToolB httpTool;
    public XmlRequestThread(HttpToolB httpTool)
    {
        super();
        this.httpTool = httpTool;
    }
    @Override
    public void run()
    {
        httpTool.doXml(httpTool.Http, httpTool.Data);
        super.run();
    }
}
