/*
 * Part of the stand-in OBD backend: the track area's endpoints (docs/API.md).
 */
package stubs.backend;

final class TrackApi {

	private TrackApi() {
	}

	static void register(Backend backend) {
	}
}
