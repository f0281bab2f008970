/*
 * Registers global default header and footer factories on SmartRefreshLayout for layouts that rely
 * on the defaults.
 */
package app.refresh

import android.content.Context
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.calviren.frame.commonui.R

object RefreshConfigurator {
    /**
     * 设置 SmartRefreshLayout 默认的刷新头部和底部
     */
    fun install(ctx: Context) {
        // The header factory sets the layout's primary colors before returning a MaterialHeader.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setPrimaryColorsId(R.color.color_00CFBD, R.color.white)
            MaterialHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            ClassicsFooter(context).setTextSizeTitle(20F)
        }
    }
}
