package com.kx.android.diary

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter

/**
 * Fragment pager adapter whose pages follow their data items: after notifyDataSetChanged a page
 * keeps its fragment while its item is still in the list (at its new position), and only pages
 * whose item is gone are removed. The primary page gets setUserVisibleHint(true).
 */
abstract class OpenFragmentStatePagerAdapter<T>(private val fragmentManager: FragmentManager) : PagerAdapter() {

    private val fragments = LinkedHashMap<Fragment, T?>()
    private var transaction: FragmentTransaction? = null
    protected var currentPrimaryItem: Fragment? = null

    abstract fun getItem(position: Int): Fragment
    abstract fun getItemData(position: Int): T?
    abstract fun getDataPosition(data: T?): Int
    abstract fun dataEquals(oldData: T?, newData: T?): Boolean

    private fun transaction() = transaction ?: fragmentManager.beginTransaction().also { transaction = it }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = getItem(position)
        fragment.setMenuVisibility(false)
        fragment.userVisibleHint = false
        fragments[fragment] = getItemData(position)
        transaction().add(container.id, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fragments.remove(obj as Fragment)
        if (obj === currentPrimaryItem) currentPrimaryItem = null
        transaction().remove(obj)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        if (fragment !== currentPrimaryItem) {
            currentPrimaryItem?.let {
                it.setMenuVisibility(false)
                it.userVisibleHint = false
            }
            fragment.setMenuVisibility(true)
            fragment.userVisibleHint = true
            currentPrimaryItem = fragment
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        transaction?.commitNowAllowingStateLoss()
        transaction = null
    }

    override fun isViewFromObject(view: View, obj: Any) = (obj as Fragment).view === view

    override fun getItemPosition(obj: Any): Int {
        val position = getDataPosition(fragments[obj as Fragment])
        return if (position < 0) POSITION_NONE else position
    }

    /** The live fragment showing the item at [position], or null when that page is not built. */
    fun getFragmentByPosition(position: Int): Fragment? {
        val data = getItemData(position) ?: return null
        return fragments.entries.firstOrNull { dataEquals(it.value, data) }?.key
    }

    fun getItemFragment(position: Int): Fragment? = getFragmentByPosition(position)
}
