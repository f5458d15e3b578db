/*
 * Part of the stand-in OBD backend: the maintenance area's endpoints (docs/API.md).
 */
package stubs.backend;

final class MaintenanceApi {

	private MaintenanceApi() {
	}

	static void register(Backend backend) {
	}
}
