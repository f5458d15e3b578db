/*
 * Part of the stand-in OBD backend: the push area's endpoints (docs/API.md).
 */
package stubs.backend;

final class PushApi {

	private PushApi() {
	}

	static void register(Backend backend) {
	}
}
