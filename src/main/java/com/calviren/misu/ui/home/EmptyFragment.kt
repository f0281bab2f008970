package com.calviren.misu.ui.home

import com.calviren.frame.commonui.BaseFragment
import com.calviren.misu.R

/**
 * Blank page shown where a tab or pager position has no screen of its own.
 */
class EmptyFragment : BaseFragment(R.layout.fragment_empty)
