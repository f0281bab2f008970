/*
 * Copies the extra_url and extra_from intent extras onto a PayWebViewActivity, and leaves both
 * fields unchanged when there is no intent.
 */
package com.calviren.misu.webview

import android.content.Intent
import app.route.RouteBinder

class PayWebViewActivity_IBinder : RouteBinder {
  override fun bind(target: Any) {
    val t: PayWebViewActivity = target as PayWebViewActivity
    
    val intent: Intent? = t.intent
    t.url = if (intent==null) t.url else intent.getStringExtra("extra_url")
    t.from = if (intent==null) t.from else intent.getStringExtra("extra_from")
    
  }
}
