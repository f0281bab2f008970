/*
 * Shows one page of emotions as a five-column grid inside a parent dialog. newInstance puts the
 * page's list into the arguments, onCreate reads it back, and initViews hands it to the adapter,
 * so the list only shows once onCreate has run. A click reports a stat event with the emotion id
 * and asks the view model to send the emotion. The observed download result then dismisses the
 * parent dialog on success or shows a failure toast otherwise.
 */
package com.calviren.misu.room.emotion

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.calviren.frame.mvvm.view.FragmentViewBindings
import app.result.LazyUtils
import app.result.Result2
import app.util.DisplayUtils
import app.ui.decoration.GridSpacingItemDecoration
import app.ui.toast.showToastResWithDuration
import app.emotion.EmotionModule
import app.emotion.viewmodel.EmotionViewModelContract
import app.room.binding.RoomEmotionListBinding
import room.emoji.adapter.EmotionDiffCallback
import room.emoji.list.EmotionAdapter
import room.stats.emoji.MicEmojiStatEvent
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.emotion.data.EmotionInfo
import com.calviren.misu.room.R

class RoomEmotionPageFragment : BaseFragment(R.layout.room_fragment_emotion_page) {
    private var emotionsList: ArrayList<EmotionInfo>? = null
    private val listAdapter: MultiTypeListAdapter<EmotionInfo> by lazy {
        MultiTypeListAdapter(EmotionDiffCallback())
    }
    private val binding by FragmentViewBindings.viewBinding(this, RoomEmotionListBinding::bind)

    /**
     * Obtained with this fragment as owner, while the panel passes its activity. If it is null,
     * clicks are still reported but nothing is sent and no result is observed.
     */
    private val emotionViewModel: EmotionViewModelContract? by LazyUtils.lazyNone {
        EmotionModule.obtainViewModel(this)
    }

    override fun initViews() {
        super.initViews()
        // With no activity the method returns before the adapter is registered or attached,
        // leaving the grid empty.
        val context = activity ?: return

        listAdapter.register(
            EmotionInfo::class.java,
            EmotionAdapter(object : EmotionAdapter.EmotionClickListener {
                override fun onEmotionClick(emotionInfo: EmotionInfo) {
                    MicEmojiStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        buttonParam().value = emotionInfo.id.toString()
                    }.report()
                    emotionViewModel?.sendEmotion(emotionInfo.id)
                }
            })
        )
        binding.emotionList.apply {
            adapter = listAdapter
            layoutManager = GridLayoutManager(context, SPAN_COUNT, GridLayoutManager.VERTICAL, false)
            addItemDecoration(
                GridSpacingItemDecoration(
                    SPAN_COUNT,
                    0,
                    DisplayUtils.dpToPx(ITEM_SPACING_DP.toFloat()),
                    false
                )
            )
        }

        // A null list, such as when the arguments lack the key, leaves the adapter without items.
        emotionsList?.let { listAdapter.setItems(it) }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        emotionViewModel?.downloadResult?.observe(viewLifecycleOwner) {
            // Every result other than Success shows the failure toast.
            if (it is Result2.Success) {
                // If the parent is not a BaseDialogFragment, the safe cast yields null and nothing
                // is dismissed.
                val viewPagerFragment =
                    parentFragment as? BaseDialogFragment?
                viewPagerFragment?.dismiss()
            } else {
                showToastResWithDuration(R.string.room_send_emotion_failed, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        emotionsList = arguments?.getParcelableArrayList(KEY_EMOTION_LIST)
    }

    companion object {
        private const val KEY_EMOTION_LIST = "key_emotion_list"
        /**
         * Storing the list in arguments lets the framework restore it when the fragment is
         * recreated, rather than keeping it only in a field.
         */
        fun newInstance(emotionList: ArrayList<EmotionInfo>): RoomEmotionPageFragment {
            return RoomEmotionPageFragment().apply {
                val args = Bundle()
                args.putParcelableArrayList(KEY_EMOTION_LIST, emotionList)
                arguments = args
            }
        }
    }
}

private const val SPAN_COUNT = 5

private const val ITEM_SPACING_DP = 20
