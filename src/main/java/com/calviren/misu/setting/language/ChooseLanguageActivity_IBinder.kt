/*
 * Copies "extra_content" onto the activity's contentFlag: a boolean extra first, then a string
 * extra parsed with toBoolean, then the current flag, then false; with no intent the flag is kept.
 */
package com.calviren.misu.setting.language

import app.route.RouteBinder

class ChooseLanguageActivity_IBinder : RouteBinder {
    override fun bind(target: Any) {
        (target as com.calviren.misu.setting.language.ChooseLanguageActivity).apply {
            contentFlag = if (intent == null) {
                this@apply.contentFlag
            } else {
                intent.getBooleanExtra(
                    "extra_content",
                    intent.getStringExtra("extra_content")?.toBoolean() ?: this@apply.contentFlag ?: false)
            }
        }
    }
}
