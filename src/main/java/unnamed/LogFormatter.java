package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Formats one log record per line: time, level, logger name and message, followed by the stack
 * trace when the record carries an exception.
 */
public final class LogFormatter extends Formatter
{
	/**
	 * SimpleDateFormat is not thread-safe. format is synchronized so the shared instance is used
	 * by one thread at a time.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

	@Override
	public synchronized String format(LogRecord record)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(dateFormat.format(new Date(record.getMillis())));
		sb.append(" ").append(record.getLevel().getName());
		sb.append(" [").append(record.getLoggerName()).append("] ");
		// formatMessage fills in the record's parameters and localizes through its resource
		// bundle.
		sb.append(formatMessage(record));
		sb.append("\n");
		if (record.getThrown() != null)
		{
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			// The stack trace follows the message line.
			record.getThrown().printStackTrace(pw);
			pw.close();
			sb.append(sw.toString());
		}
		return sb.toString();
	}
}
