/*
 * Part of the stand-in OBD backend: the upgrade area's endpoints (docs/API.md).
 */
package stubs.backend;

final class UpgradeApi {

	private UpgradeApi() {
	}

	static void register(Backend backend) {
	}
}
