/*
 * Copies intent extras into SessionDetailActivity fields, each falling back to the value the field
 * already holds.
 */
package com.calviren.misu.message.sessiondetail

import app.route.RouteBinder

class SessionDetailActivity_IBinder : RouteBinder {

    override fun bind(target: Any) {
        val target = target as SessionDetailActivity
        val defaultUid = target.targetUid
        // Prefers a long extra, then a string extra parsed as a long (a string "42" gives 42),
        // then the current targetUid. A non-numeric string throws NumberFormatException.
        target.targetUid = target.intent?.getLongExtra("extra_to_uid", target.intent.getStringExtra("extra_to_uid")?.toLong() ?: defaultUid) ?: defaultUid
        val defaultFromScene = target.fromScene
        // The scene follows the same order: an int extra, then a parsed string, then the existing
        // value.
        target.fromScene = target.intent?.getIntExtra("extra_from_scene", target.intent.getStringExtra("extra_from_scene")?.toInt() ?: defaultFromScene) ?: defaultFromScene
        val defaultTitleText = target.titleText
        target.titleText = target.intent?.getStringExtra("extra_title") ?: defaultTitleText
    }

}
