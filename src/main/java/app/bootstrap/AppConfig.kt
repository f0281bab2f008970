/*
 * Supplies the AabConfig the core module reads: the application is App.instance, and logging goes
 * to a logger whose debug and error calls do nothing.
 */
package app.bootstrap

import android.app.Application
import com.base.core.aab.AabConfig
import com.base.core.aab.log.Logger
import com.calviren.misu.App

class AppConfig : AabConfig {
    class NoOpLogger : Logger {
        override fun debug(tag: String, msg: String) {}
        override fun error(tag: String, msg: String, e: Exception?) {}
    }

    // 返回自定义 Context
    override val application : Application
        get() = App.instance
    // 返回日志器
    override val logger: Logger
        get() = NoOpLogger()
}
