package unnamed;

/**
 * 输入提示结果监听器
 */
interface InputTipsListener {

	/**
	 * @param response 输入提示服务返回的 JSON (info 为 "OK" 时带 "tips" 数组)，请求失败时为 null
	 */
	void onTipsResult(String response);
}
