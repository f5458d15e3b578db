package unnamed;

import java.io.IOException;
import java.util.logging.FileHandler;

/**
 * The status log's file handler: it appends to &lt;path&gt;0.log and, when that file reaches
 * limit bytes, rotates through count files (&lt;path&gt;0.log is always the newest). Records
 * written before a restart are kept.
 */
public final class StatusLogFileHandler extends FileHandler
{
	public StatusLogFileHandler(String path, int limit, int count) throws IOException
	{
		// %g is the generation, so "/x/status" gives files status0.log to status(count-1).log. The
		// final true appends.
		super(path + "%g.log", limit, count, true);
	}
}
