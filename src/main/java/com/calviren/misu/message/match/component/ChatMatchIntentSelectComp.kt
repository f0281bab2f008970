/*
 * Lets the user choose a match gender, either as a full screen that owns its activity (FULL) or as
 * a dialog fragment (HALF). onCreate wires the click handlers, starts showing the remaining match
 * count, and restores the last gender from a view model scoped to the activity. Confirm writes the
 * chosen gender back to that view model, then opens the match screen: by route in FULL mode, or as
 * a ChatMatchFragment in HALF mode. The gender field must be set by restoreGender before any click
 * handler reads it.
 */
package com.calviren.misu.message.match.component

import android.view.View
import app.route.Router
import app.resource.ResourceUtils
import app.message.binding.GenderMatchBinding
import app.message.viewmodel.MessageViewModelFactory
import androidx.lifecycle.LifecycleOwner
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.mvvm.viewmodel.viewModels
import com.calviren.misu.message.R
import com.calviren.misu.message.match.ChatMatchFragment
import com.calviren.misu.message.match.viewmodel.ChatMatchViewModel
import com.calviren.misu.profile.data.Gender

class ChatMatchIntentSelectComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: GenderMatchBinding,
    private val from: From
) : ViewComponent(lifecycleOwner) {

    enum class From {
        FULL,
        HALF
    }

    /**
     * Set by restoreGender during onCreate and then by each icon click; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gender: Gender

    // Shared with the hosting activity so the match screen sees the same state
    val chatMatchViewModel: ChatMatchViewModel by viewModels({ activity!! }) {
        MessageViewModelFactory()
    }

    fun onCloseClick(view: View) {
        // FULL closes the whole activity; HALF dismisses the host only when it is a
        // BaseDialogFragment, and otherwise does nothing.
        if (from == From.FULL) {
            activity?.finish()
        } else {
            (getFragment() as? BaseDialogFragment)?.dismiss()
        }
    }

    fun onFemaleClick(view: View) {
        selectFemale()
    }

    fun onMaleClick(view: View) {
        selectMale()
    }

    fun onConfirmClick(view: View) {
        // The gender is stored in the activity-scoped view model first, so the match screen opened
        // next sees the choice.
        chatMatchViewModel.updateGender(gender)
        if (from == From.FULL) {
            activity?.let {
                Router.instance.buildRequest(it, "/chat_match/match").navigate()
            }
            activity?.finish()
        } else {
            // The parent fragment manager is taken while the dialog is still attached, which is
            // why the dismiss comes after showing the new fragment.
            getFragment()?.parentFragmentManager?.let {
                ChatMatchFragment::class.java.newInstance().apply {
                    arguments = null
                    show(it)
                }
            }
            (getFragment() as? BaseDialogFragment)?.dismiss()
        }
    }

    fun bindListeners() {
        // The close button is made visible only in HALF mode; in FULL mode it keeps the visibility
        // set by the layout.
        if (from == From.HALF) {
            binding.closeBtn.visibility = View.VISIBLE
        }
        binding.closeBtn.setOnClickListener {
            onCloseClick(it)
        }
        binding.femaleIcon.setOnClickListener {
            onFemaleClick(it)
        }
        binding.maleIcon.setOnClickListener {
            onMaleClick(it)
        }
        binding.matchBtn.setOnClickListener {
            onConfirmClick(it)
        }
    }

    fun observeRemainTimes() {
        // Tied to this component's lifecycle; each new count rewrites the subtitle, for example 3
        // is formatted into the remaining-times string.
        chatMatchViewModel.getMatchCountdown().observe(this) {
            updateRemainTimes(it)
        }
    }

    fun updateRemainTimes(integer: Int) {
        binding.subTitle.text = ResourceUtils.getFormattedString(R.string.message_remain_times, integer)
    }

    fun restoreGender() {
        gender = chatMatchViewModel.gender
        // Any stored gender other than FEMALE falls back to the male selection.
        if (gender == Gender.FEMALE) {
            selectFemale()
        } else {
            selectMale()
        }
        // resetMatch runs only after the stored gender has been copied into the field.
        chatMatchViewModel.resetMatch()
    }

    /**
     * Each select method sets the field and swaps both icons, so exactly one icon shows as
     * selected.
     */
    fun selectFemale() {
        gender = Gender.FEMALE
        binding.femaleIcon.setImageResource(com.calviren.misu.R.drawable.match_female_selected_ic)
        binding.maleIcon.setImageResource(com.calviren.misu.R.drawable.match_male_normal_ic)
    }

    fun selectMale() {
        gender = Gender.MALE
        binding.femaleIcon.setImageResource(com.calviren.misu.R.drawable.match_female_normal_ic)
        binding.maleIcon.setImageResource(com.calviren.misu.R.drawable.match_male_selected_ic)
    }

    override fun onCreate() {
        super.onCreate()
        // Listeners are wired before restoreGender runs, but both happen inside onCreate, before
        // any click can be delivered.
        bindListeners()
        observeRemainTimes()
        restoreGender()
    }
}
