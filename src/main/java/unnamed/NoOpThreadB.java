/*
 * A Thread subclass with an empty run method; it finishes as soon as it starts.
 */
package unnamed;

public final class NoOpThreadB extends Thread {
	
	@Override
	public final void run() { }

}
