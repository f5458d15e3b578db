/*
 * Part of the stand-in OBD backend: the home area's endpoints (docs/API.md endpoint 28). The home
 * page's banner items come from the seed section "homeIndex" (NewsList2Bean rows; NewsType 0 is a
 * news item, 1 a coupon; ImgPath is relative to the image port).
 */
package stubs.backend;

final class HomeApi {

	static final String NEWS = "/Handler/Personal/NewsHandler.aspx";

	private HomeApi() {
	}

	static void register(Backend backend) {
		final Store store = backend.store;
		backend.on(NEWS, "GetIndexData", r -> Reply.rows(store.rows("homeIndex")));
	}
}
