/*
 * Callbacks announcing that storage was mounted or unmounted.
 */
package unnamed;

public interface SdCardListener {
	
	void onUnmounted();
	
	void onMounted();
}
