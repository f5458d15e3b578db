package unnamed;

import com.amap.api.maps.model.LatLng;

/**
 * 各个城市的位置（经纬度）
 */
@Deprecated
public final class CityCoordinates {

	/** 北京市中心 */
	public static final LatLng beijingCenter = new LatLng(39.904030, 116.407525);

	/** 北京市海淀区中心 */
	public static final LatLng beijingHaidian = new LatLng(39.983456, 116.315495);

	/** 上海市中心 */
	public static final LatLng shanghaiCenter = new LatLng(31.239879, 121.499674);

	/** 北京市朝阳区中心 */
	public static final LatLng beijingChaoyang = new LatLng(39.991014, 116.482763);

	/** 四川省中心 */
	public static final LatLng sichuanCenter = new LatLng(29.339879, 104.384855);

	/** 西安市中心 */
	public static final LatLng xianCenter = new LatLng(34.341568, 108.940174);

	/** 郑州市中心 */
	public static final LatLng zhengzhouCenter = new LatLng(34.746600, 113.625367);

	/** 深圳市中心 */
	public static final LatLng shenzhenCenter = new LatLng(22.544349, 114.125762);

}
