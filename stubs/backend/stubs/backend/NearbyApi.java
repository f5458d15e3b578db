/*
 * Part of the stand-in OBD backend: the nearby area's endpoints (docs/API.md).
 */
package stubs.backend;

final class NearbyApi {

	private NearbyApi() {
	}

	static void register(Backend backend) {
	}
}
