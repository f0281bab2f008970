/*
 * A page that hosts two components: the editor for a customized id and the list of the user's own
 * ids. Each component is built on its part of the layout and attached in initViews. The fragment
 * keeps both components in fields and does no other loading or observing of its own.
 */
package com.calviren.misu.store.id

import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.frame.commonui.BaseFragment
import com.calviren.misu.store.R
import store.binding.MyGoodIdPageBinding
import com.calviren.misu.store.id.comp.IdCustomizeComp
import com.calviren.misu.store.id.comp.MyGoodIdComp

class IdStoreFragment : BaseFragment(R.layout.store_fragment_id_store) {

    private val binding by viewBinding(MyGoodIdPageBinding::bind)

    private var idCustomizeComp: IdCustomizeComp? = null
    private var myGoodIdComp: MyGoodIdComp? = null

    override fun initViews() {
        super.initViews()
        //个性化id编辑模块
        idCustomizeComp = IdCustomizeComp(this, binding.customizeLayout).apply {
            attach()
        }
        //我的ID列表模块
        myGoodIdComp = MyGoodIdComp(this, binding.myGoodIdLayout).apply {
            attach()
        }
    }

    /**
     * Adds nothing beyond the base class; the components handle their own data.
     */
    override fun loadData() {
        super.loadData()
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }
}
