/*
 * Shows a confirmation dialog whose confirm label depends on the gift action, and formats a
 * remaining-seconds count into a text view. The two helpers share no state. BagGiftAdapter imports
 * showRemainTime to render activated gifts' countdowns.
 */
package bag.gift.support

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.calviren.frame.commonui.dialogfragment.CommonDialog
import com.calviren.misu.bag.R
import com.calviren.misu.bag.data.DealBagGiftType
import app.resource.ResourceUtils
import app.util.FormatUtils

object BagGiftDialogUtils {

/**
 * Only the confirm path calls confirmClick, and it runs before the dialog is dismissed. onCancel
 * is empty, so cancelling never triggers the action.
 */
fun showConfirmDialog(
    type: DealBagGiftType,
    fragmentManager: FragmentManager,
    confirmClick: () -> Unit,
) {
    val dialogBuilder = CommonDialog.CommonDialogBuilder()
    dialogBuilder.setTitleText(ResourceUtils.getString(R.string.bag_item_title))
    // Only REMOVE gets the remove label; every other type shows the use label.
    if (type == DealBagGiftType.REMOVE) {
        dialogBuilder.setConfirmText(ResourceUtils.getString(R.string.bag_item_remove))
    } else {
        dialogBuilder.setConfirmText(ResourceUtils.getString(R.string.bag_item_use))
    }
    dialogBuilder.setCanceledOnTouchOutsideValue(false)
    dialogBuilder.setCommonDialogListener(object : CommonDialog.CommonDialogListener {
        override fun onCancel() {}
        override fun onConfirm(dialog: CommonDialog) {
            confirmClick.invoke()
            dialog.dismiss()
        }
    })
    // The same tag is used whether the dialog removes or uses a gift.
    dialogBuilder.build().show(fragmentManager, "ConfirmUseDialog")
}

/**
 * 显示剩余时间，不满一天时显示时分秒，大于一天显示剩余天数
 */
fun showRemainTime(tvRemainTime: AppCompatTextView, seconds: Long) {
    // A negative count returns early and leaves whatever text the view already holds.
    if (seconds < 0) return

    //总天数
    val totalDays = seconds / 60 / 60 / 24
    val totalHours = seconds / 60 / 60
    val totalMinutes = seconds / 60

    // Example: 3725 seconds gives totalDays 0, totalHours 1 and totalMinutes 62, so the hour is 1,
    // the minute is 62 - 60 = 2 and the second is 3725 - 3600 - 120 = 5.
    var remainDay = totalDays
    var remainHour = totalHours - remainDay * 24
    var remainMinute = totalMinutes - totalDays * 24 * 60 - remainHour * 60
    var remainSecond = seconds - totalDays * 24 * 60 * 60 - remainHour * 60 * 60 - remainMinute * 60

    // 86400 seconds or more gives a day count, so 90000 shows "1d" and drops the hours. 86399
    // takes the else path and shows 23, 59 and 59, each padded by padLeftWithZeros to width 2.
    if (remainDay > 0) {
        tvRemainTime.text = remainDay.toString() + "d"
    } else {
        var strTime = FormatUtils.padLeftWithZeros(remainHour.toString(), 2) + "h-"
        strTime += FormatUtils.padLeftWithZeros(remainMinute.toString(), 2) + "m-"
        strTime += FormatUtils.padLeftWithZeros(remainSecond.toString(), 2) + "s"
        tvRemainTime.text = strTime
    }
}
}
