/*
 * A bag fragment that keeps BaseBagFragment's behaviour, using the special layout.
 */
package com.calviren.misu.bag.special

import com.calviren.misu.bag.BaseBagFragment
import com.calviren.misu.bag.R

class SpecialBagFragment : BaseBagFragment(R.layout.bag_fragment_special)
