/*
 * Part of the stand-in OBD backend: the news area's endpoints (docs/API.md).
 */
package stubs.backend;

final class NewsApi {

	private NewsApi() {
	}

	static void register(Backend backend) {
	}
}
