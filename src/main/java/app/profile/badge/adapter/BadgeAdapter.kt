/*
 * Binds BadgeData items through BaseImageAdapter, showing each item's resourceUrl image.
 */
package app.profile.badge.adapter

import com.calviren.misu.profile.badge.BadgeData

class BadgeAdapter : BaseImageAdapter<BadgeData>()
