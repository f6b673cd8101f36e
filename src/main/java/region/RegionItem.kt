package region

/**
 * 表示一个地区的实体
 */
data class RegionItem(
    /**
     * 地区code
     */
    val regionCode: String,
    /**
     * 地区名
     */
    val regionName: String,
    /**
     * 是否为当前选中的地区
     */
    val isSelected: Boolean
)
