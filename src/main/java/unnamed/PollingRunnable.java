/*
 * Calls the owner's logger.poll() and sleeps pollInterval for as long as owner.running is true; an
 * interrupt is only printed, so stopping requires clearing running.
 */
package unnamed;

final class PollingRunnable implements Runnable
{

	final FlowLogPoller owner;
	
	
	PollingRunnable(FlowLogPoller owner)
	{
		this.owner = owner;
	}
	
	
	@Override
	public final void run()
	{
		while(owner.running)
		{
			try
			{
				owner.logger.poll();
				
				Thread.sleep(owner.logger.pollInterval);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

}
