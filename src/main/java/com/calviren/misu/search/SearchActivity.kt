/*
 * Lets the user type ids separated by ';' and search for matching users and rooms. The results
 * appear in two vertical lists, each with a title, or an empty-state view appears instead.
 * performSearch parses the text and hands the ids to searchUsersAndRooms, which asks the view
 * model and observes the LiveData it returns; onSearchResult then shows or hides the lists. The
 * searching flag is shared across this path: performSearch sets it, and it is cleared either when
 * a result arrives or when the input yields no ids. A text watcher enables the search and clear
 * buttons only while the field has text.
 */
package com.calviren.misu.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.R
import com.calviren.misu.profile.data.UserInfo
import app.room.data.model.WpRoomInfo
import app.search.SearchModule
import app.search.adapter.ItemListener
import app.search.adapter.SearchRoomAdapter
import app.search.adapter.UserAdapter
import j.m.c.search.SearchActivityBinding
import app.search.request.SearchUserAndRoomResult
import app.util.hideKeyboard
import app.util.showKeyboard
import app.room.model.RoomInfo
import app.result.Result2
import app.result.lazyNone
import app.ui.adapter.ItemDiffCallback
import app.route.Router
import app.frame.ui.helper.ActivityInitHelper
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class SearchActivity : BaseActivity(), ItemListener {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SearchActivityBinding.inflate(layoutInflater)
    }

    private val searchViewModel by lazyNone {
        SearchModule.instance.getSearchViewModel(this)
    }

    private val userAdapter by lazyNone {
        MultiTypeListAdapter<UserInfo>(ItemDiffCallback())
    }

    private val roomAdapter by lazyNone {
        MultiTypeListAdapter<RoomInfo>(ItemDiffCallback())
    }

    /**
     * True while a search is in progress; performSearch returns early while it is set, so repeated
     * taps or IME actions start at most one search until it is cleared.
     */
    private var searching = false

    override fun initViewModel() {
        ActivityInitHelper.initActivity(this)
        setContentView(binding.root)
        showKeyboard(binding.etSearch)

        binding.arrowIcon.setOnClickListener(::onBackClicked)
        binding.root.setOnClickListener(::hideKeyboardOnTap)

        binding.etSearch.apply {
            addTextChangedListener(SearchTextWatcher(this@SearchActivity))

            // The search action starts a search and returns false; any other action id returns
            // true, which marks that action as consumed.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch()
                    return@setOnEditorActionListener false
                }
                return@setOnEditorActionListener true
            }
        }

        binding.clearButton.setOnClickListener(::onClearClicked)
        binding.searchButton.setOnClickListener(::onSearchClicked)

        binding.userList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.roomList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Each adapter maps an item class to its binder; the room list registers WpRoomInfo, the
        // element type that showResults passes in.
        userAdapter.register(UserInfo::class.java, UserAdapter(this))
        roomAdapter.register(WpRoomInfo::class.java, SearchRoomAdapter(this))

        binding.userList.adapter = userAdapter
        binding.roomList.adapter = roomAdapter
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.bindObject(this)
    }

    /**
     * Clears searching first so a new search can start once any result arrives. On Success the
     * empty view is hidden and each list is shown by its own content; on Failure both lists are
     * hidden and the empty state is shown.
     */
    private fun onSearchResult(result: Result2<SearchUserAndRoomResult>) {
        searching = false

        when (result) {
            is Result2.Success -> {
                showLoading()
                showResults(result.data.users, result.data.rooms)
            }

            is Result2.Failure -> {
                hideResults()
                showEmptyView()
            }
        }
    }

    private fun onBackClicked(v: View) {
        binding.etSearch.clearFocus()
        hideKeyboard(binding.etSearch)
        finish()
    }

    private fun hideKeyboardOnTap(v: View) {
        hideKeyboard(binding.etSearch)
    }

    private fun onClearClicked(v: View) {
        binding.etSearch.text.clear()
    }

    private fun onSearchClicked(v: View) {
        performSearch()
    }

    /**
     * An empty id list never reaches the view model; no observer will fire, so this branch clears
     * searching itself and shows the empty state.
     */
    private fun searchUsersAndRooms(sidList: List<Long>) {
        if (sidList.isEmpty()) {
            searching = false
            hideResults()
            showEmptyView()
            return
        }

        // Each call gets a new LiveData from searchByIds, observed with this activity as lifecycle
        // owner.
        searchViewModel?.searchByIds(sidList)?.observe(this, ::onSearchResult)
    }

    private fun performSearch() {
        if (searching) {
            return
        }

        searching = true

        val list = parseSids(binding.etSearch.text.toString())
        searchUsersAndRooms(list)

        binding.etSearch.clearFocus()
        hideKeyboard(binding.etSearch)
    }

    // Ids are separated by ';'; parts that are not numbers are skipped.
    private fun parseSids(input: String): List<Long> {
        // Example: "12;abc;34;" splits into "12", "abc", "34" and "", which gives [12, 34].
        return input.split(";")
            .mapNotNull { it.toLongOrNull() }
    }

    private fun showLoading() {
        binding.emptyView.hide()
    }

    private fun showEmptyView() {
        binding.emptyView.showState(R.drawable.commonui_search_empty_ic, titleRes = R.string.commonui_search_empty)
    }

    /**
     * The two sections are handled independently: 2 users and 0 rooms shows only the user section,
     * and the empty view appears only when both are empty.
     */
    private fun showResults(users: List<UserInfo>, rooms: List<WpRoomInfo>) {
        if (users.isNotEmpty()) {
            binding.userTitle.visibility = View.VISIBLE
            binding.userList.visibility = View.VISIBLE
            userAdapter.setItems(users)
        } else {
            binding.userTitle.visibility = View.GONE
            binding.userList.visibility = View.GONE
        }

        if (rooms.isNotEmpty()) {
            binding.roomTitle.visibility = View.VISIBLE
            binding.roomList.visibility = View.VISIBLE
            roomAdapter.setItems(rooms)
        } else {
            binding.roomTitle.visibility = View.GONE
            binding.roomList.visibility = View.GONE
        }

        if (users.isEmpty() && rooms.isEmpty()) {
            showEmptyView()
        }
    }

    private fun hideResults() {
        binding.userTitle.visibility = View.GONE
        binding.userList.visibility = View.GONE

        binding.roomTitle.visibility = View.GONE
        binding.roomList.visibility = View.GONE
    }

    // Only afterTextChanged is handled; the other callbacks go to a proxy that does nothing.
    private class SearchTextWatcher(
        private val activity: SearchActivity
    ) : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> }
    ) as TextWatcher {

        // INVISIBLE rather than GONE keeps the clear button's space in the layout, so the row does
        // not shift as text appears or disappears.
        override fun afterTextChanged(s: Editable) {
            val length = s.length
            activity.binding.searchButton.isEnabled = length > 0
            activity.binding.clearButton.visibility = if (length > 0) View.VISIBLE else View.INVISIBLE
        }
    }
}
