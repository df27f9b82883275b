/*
 * Switches one container between a search-home fragment and a search-result fragment, driven by
 * the input field. The first search adds the result fragment with the keyword as its argument.
 * Further searches while results are visible go out as a SearchEvent on EventBus instead. Clearing
 * the input removes the result fragment and shows the home one again. A DoSearchEvent fills the
 * input and searches as if the user had typed the keyword, and isShowingSearchResult records which
 * fragment is currently visible.
 */
package com.kx.android.home.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import com.kx.android.home.R
import com.kx.android.home.databinding.ActivitySearchBinding
import com.kx.android.home.entity.event.DoSearchEvent
import com.kx.android.home.entity.event.SearchEvent
import com.kx.android.home.ui.fragment.SearchMainFragment
import com.kx.android.home.ui.fragment.SearchResultFragment
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.utils.KeyBoardUtil
import com.kx.baselibrary.utils.ViewUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchActivity : BaseViewBindingActivity<ActivitySearchBinding>(), View.OnClickListener {

    private var isShowingSearchResult = false

    override fun init() {
        setWhiteStatusBar()
        ViewUtil.setOnClickListener(this, binding.tvCancel)
        // The keyboard closes on every editor action; a search runs for a non-blank keyword on the
        // IME action (no KeyEvent) or on Enter's key-down. Returning false leaves default handling in place.
        binding.etInput.setOnEditorActionListener { v, _, event ->
            KeyBoardUtil.closeKeyboard(binding.etInput)
            val keyword = v?.text.toString().trim()
            if (keyword.isNotEmpty() && (event == null || event.action == KeyEvent.ACTION_DOWN)) {
                doSearch(keyword)
            }
            false
        }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s ?: return
                // Whitespace-only text also counts as cleared, but the home fragment is restored
                // only while results are showing.
                if (s.isBlank() && isShowingSearchResult) {
                    showSearchMain()
                    isShowingSearchResult = false
                }
            }
        })
        showSearchMain()
        // Focus is requested on a later main-thread pass, after the view is attached.
        binding.etInput.post(object : Runnable {
            override fun run() {
                binding.etInput.requestFocus()
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearch(event: DoSearchEvent) {
        val key = event.keyword
        key?.let {
            binding.etInput.setText(event.keyword)
            // Moves the cursor to the end of the filled-in keyword.
            binding.etInput.setSelection(binding.etInput.length())
            doSearch(it)
        }
    }

    /**
     * For example, searching "cat" then "dog" adds the result fragment with "cat", and then posts
     * SearchEvent("dog") to the existing fragment.
     */
    private fun doSearch(keyword: String) {
        if (!isShowingSearchResult) {
            showSearchResult(keyword)
            isShowingSearchResult = true
        } else {
            postEvent(SearchEvent(keyword))
        }
    }

    /**
     * The two tags differ in case, so each lookup must use exactly the tag given in the matching
     * add. An existing result fragment is only shown again and does not receive the new keyword
     * here.
     */
    private fun showSearchResult(keyword: String) {
        val fSearchMain = supportFragmentManager
            .findFragmentByTag("SearchMainFragment")
        var fSearchResult = supportFragmentManager
            .findFragmentByTag("searchResultFragment")
        val transaction = supportFragmentManager.beginTransaction()
        if (fSearchMain != null) {
            transaction.hide(fSearchMain)
        }
        if (fSearchResult == null) {
            fSearchResult = SearchResultFragment()
            fSearchResult.arguments = bundleOf("keyword" to keyword)
            transaction.add(R.id.fl_container, fSearchResult, "searchResultFragment")
        }
        transaction.show(fSearchResult)
            .commit()
    }

    /**
     * The home fragment is created once and then reused. The result fragment is removed rather
     * than hidden, so the next search creates a fresh one with the new keyword argument.
     */
    private fun showSearchMain() {
        var fSearchMain = supportFragmentManager
            .findFragmentByTag("SearchMainFragment")
        val fSearchResult = supportFragmentManager
            .findFragmentByTag("searchResultFragment")
        val transaction = supportFragmentManager.beginTransaction()
        if (fSearchMain == null) {
            fSearchMain = SearchMainFragment()
            transaction.add(R.id.fl_container, fSearchMain, "SearchMainFragment")
        }
        fSearchResult?.let {
            transaction.remove(it)
        }
        transaction.show(fSearchMain).commit()
    }

    override fun shouldRegisterEventBus(): Boolean {
        return true
    }

    override fun shouldHideKeyboardTouchOutside(): Boolean {
        return true
    }

    override fun initBinding(): ActivitySearchBinding {
        return ActivitySearchBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View?) {
        when {
            // Cancel is the only registered click target, and it simply closes the screen.
            v?.id == R.id.tv_cancel -> finish()
        }
    }
}
