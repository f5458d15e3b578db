package unnamed;

/**
 * View模式
 *
 */
public enum ViewMode
{
    /**
     * 列表模式
     */
    LIST,

    /**
     * 地图模式
     */
    MAP
}
