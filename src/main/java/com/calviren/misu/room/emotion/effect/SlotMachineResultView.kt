/*
 * Shows a three-reel slot-machine result by splitting a resultIndex of 0–999 into hundreds, tens
 * and units digits, with one image per digit. Each digit becomes a file path through
 * EmotionModule.formatNotify, called on a copy of the notify whose resultIndex is the digit plus
 * one. The view hides itself and returns false when the index is out of range or any path is null.
 */
package com.calviren.misu.room.emotion.effect

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.emotion.EmotionModule
import app.emotion.data.EmotionNotify
import app.room.binding.SlotMachineResultBinding
import java.io.File

class SlotMachineResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding =
        SlotMachineResultBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Images are cleared first, so a failed call leaves no reels from an earlier result behind.
     */
    fun showEmotionResult(emotionNotify: EmotionNotify): Boolean {
        binding.ivResult1.setImageURI(null)
        binding.ivResult2.setImageURI(null)
        binding.ivResult3.setImageURI(null)

        val resultIndex = emotionNotify.resultIndex
        // 结果取值范围
        if (resultIndex < 0 || resultIndex > 999) {
            isVisible = false
            return false
        }
        // Worked example: 472 gives index1 4, index2Temp 72, index2 7, index3 2. A value below 100
        // gives a leading 0 reel.
        val index1 = resultIndex / 100
        val index2Temp = resultIndex - index1 * 100
        val index2 = index2Temp / 10
        val index3 = index2Temp - index2 * 10

        // Adding 1 maps digits 0–9 to resultIndex 1–10 in the copied notify.
        val path1 =
            EmotionModule.formatNotify(emotionNotify = emotionNotify.copy(resultIndex = index1 + 1))
        val path2 =
            EmotionModule.formatNotify(emotionNotify = emotionNotify.copy(resultIndex = index2 + 1))
        val path3 =
            EmotionModule.formatNotify(emotionNotify = emotionNotify.copy(resultIndex = index3 + 1))

        // All three paths are required; one missing reel hides the whole panel.
        if (null == path1 || null == path2 || null == path3) {
            isVisible = false
            return false
        }
        isVisible = true
        binding.ivResult1.setImageURI(Uri.fromFile(File(path1)))
        binding.ivResult2.setImageURI(Uri.fromFile(File(path2)))
        binding.ivResult3.setImageURI(Uri.fromFile(File(path3)))
        return true
    }
}
