package app.operation.banner.model

/**
 * 检查是否是同一个 banner
 * 判断依据：图片地址和跳转地址一致
 */
internal fun BannerItem.isSameBanner(other: BannerItem) =
    imageUrl == other.imageUrl && link == other.link
