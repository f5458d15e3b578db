package unnamed;

/**
 * Runs the flow logger's poll on its own daemon thread every pollInterval milliseconds, from start
 * until stop.
 */
public final class FlowLogPoller
{
	final FlowLogger logger;

	volatile boolean running = false;

	private Thread thread = null;

	FlowLogPoller(FlowLogger logger)
	{
		this.logger = logger;
	}

	final synchronized void start()
	{
		if (running)
			return;
		running = true;
		// The running check above ensures a repeated start never creates a second thread.
		thread = new Thread(new PollingRunnable(this), "FlowLogPoller");
		// As a daemon, the thread never keeps the process alive.
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * The loop ends after the sleep that the interrupt cuts short.
	 */
	final synchronized void stop()
	{
		running = false;
		if (thread != null)
		{
			thread.interrupt();
			thread = null;
		}
	}

	final boolean isRunning()
	{
		return running;
	}
}
