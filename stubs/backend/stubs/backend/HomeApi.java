/*
 * Part of the stand-in OBD backend: the home area's endpoints (docs/API.md).
 */
package stubs.backend;

final class HomeApi {

	private HomeApi() {
	}

	static void register(Backend backend) {
	}
}
