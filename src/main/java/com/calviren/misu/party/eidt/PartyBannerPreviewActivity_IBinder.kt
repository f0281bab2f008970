/*
 * Copies the "extra_banner_url" string extra into bannerUrl, and leaves the field unchanged when
 * there is no intent.
 */
package com.calviren.misu.party.eidt

import app.route.RouteBinder

class PartyBannerPreviewActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val targetActivity = target as PartyBannerPreviewActivity
        targetActivity.bannerUrl = if (targetActivity.intent == null) targetActivity.bannerUrl else targetActivity.intent.getStringExtra("extra_banner_url")

    }
}
