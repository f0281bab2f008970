/*
 * Binds a toolbar row that shows tool items in a five-column grid through one shared list adapter,
 * and toggles two red dots based on which tool types are present.
 */
package profile.me.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.profile.dot.greedyAnimalDot
import com.calviren.misu.profile.dot.hostManageDot
import com.calviren.misu.profile.me.ToolBarType
import app.ui.adapter.BindingViewHolder
import app.profile.binding.ToolBarRecyclerBinding
import com.drakeet.multitype.ItemViewBinder
import profile.toolbar.ToolBarAdapter
import profile.toolbar.ToolBarData
import profile.toolbar.ToolBarDiffCallback
import app.profile.diff.UserToolData
import app.dot.NormalDot

class ToolBarDelegate(private val fragment: Fragment) :
    ItemViewBinder<UserToolData, BindingViewHolder<ToolBarRecyclerBinding>>() {
    private var gridInitialized = false
    /**
     * Created with the delegate and reused for every bind. requireContext throws if the fragment
     * has no context yet, so the delegate must be built after the fragment is attached.
     */
    private val listAdapter: MultiTypeListAdapter<ToolBarData> =
        MultiTypeListAdapter(ToolBarDiffCallback()).apply {
            register(ToolBarData::class.java, ToolBarAdapter(fragment.requireContext(), fragment))
        }

    override fun onBindViewHolder(holder: BindingViewHolder<ToolBarRecyclerBinding>, item: UserToolData) {
        //初始化gridLayout
        if (!gridInitialized || holder.binding.recyclerView.layoutManager == null) {
            val layoutManager = GridLayoutManager(fragment.requireContext(), 5)
            holder.binding.recyclerView.apply {
                setLayoutManager(layoutManager)
                adapter = listAdapter
            }
            gridInitialized = true
        }

        //红点
        var showHostManageDot = false
        var showAnimalDot = false
        // Each dot is shown if any tool has its type and hidden otherwise, so a tool list without
        // those types clears both dots.
        for (data in item.tools) {
            if (data.type == ToolBarType.HOST_MANAGE.index) {
                showHostManageDot = true
            } else if (data.type == ToolBarType.GREEDY_ANIMAL.index) {
                showAnimalDot = true
            }
        }
        if (showHostManageDot) hostManageDot.show(NormalDot(true)) else hostManageDot.hide()
        if (showAnimalDot) greedyAnimalDot.show(NormalDot(true)) else greedyAnimalDot.hide()

        // The tool list is replaced on every bind, after the dots are updated.
        listAdapter.setItems(item.tools)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ToolBarRecyclerBinding> {
        return BindingViewHolder(ToolBarRecyclerBinding.inflate(inflater, parent, false))
    }
}
