package app.gift.model

import com.calviren.misu.gift.data.GiftInfo

/**
 * 判断礼物是否为同一个
 * @receiver GiftInfo礼物信息
 * @param other GiftInfo
 * @return 是否相同
 */
fun GiftInfo.isSameGift(other: GiftInfo): Boolean {
    // Equal id alone is not enough: a changed price or version makes this a different gift.
    return this.id == other.id && this.price == other.price && this.version == other.version
}

/**
 * 判断发送礼物是否一样的
 * @receiver SendGiftItem 发送礼物信息
 * @param other SendGiftItem
 * @return Boolean
 */
fun SendGiftItem.isSameSendGift(other: SendGiftItem): Boolean {
    // The timestamp is part of identity, so two sends of the same gift between the same users stay
    // distinct. Count is not compared.
    return this.roomId == other.roomId
            && this.fromUid == other.fromUid
            && this.toUid == other.toUid
            && this.gitInfo.id == other.gitInfo.id
            && this.ts == other.ts
}
