/*
 * Names four profile sections: photo wall, gift wall, car and avatar frame.
 */
package com.calviren.misu.profile.userprofile.data

enum class ProfileEmptyType {
    PhotoWall,
    GiftWall,
    Car,
    AvatarFrame
}
