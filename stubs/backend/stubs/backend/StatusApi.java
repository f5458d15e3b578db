/*
 * Part of the stand-in OBD backend: the status area's endpoints (docs/API.md).
 */
package stubs.backend;

final class StatusApi {

	private StatusApi() {
	}

	static void register(Backend backend) {
	}
}
