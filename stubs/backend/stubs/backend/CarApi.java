/*
 * Part of the stand-in OBD backend: the car area's endpoints (docs/API.md).
 */
package stubs.backend;

final class CarApi {

	private CarApi() {
	}

	static void register(Backend backend) {
	}
}
