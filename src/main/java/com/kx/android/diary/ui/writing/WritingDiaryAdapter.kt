/*
 * Supplies one WritingDiaryFragment per scene in a pager, each built from a "data" bundle holding
 * its WritingDiaryFragmentData. Every structural change edits dataList and then calls
 * notifyDataSetChanged. updateByPosition is the exception: it replaces one entry and pushes it
 * straight to the cached fragment without a refresh. dataEquals compares by reference, so only a
 * different object counts as changed data.
 */
package com.kx.android.diary.ui.writing

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.kx.android.diary.OpenFragmentStatePagerAdapter
import java.util.Collections

class WritingDiaryAdapter(fragmentManager: FragmentManager) :
    OpenFragmentStatePagerAdapter<WritingDiaryFragmentData>(fragmentManager) {

    private val dataList = mutableListOf<WritingDiaryFragmentData>()

    constructor(
        fragmentManager: FragmentManager,
        data: List<WritingDiaryFragmentData>?
    ) : this(fragmentManager) {
        dataList.clear()
        data?.let {
            dataList.addAll(it)
        }
    }

    /**
     * Each call creates a new fragment from the current entry at that position.
     */
    override fun getItem(position: Int): Fragment = WritingDiaryFragment.newInstance(
        bundleOf(
            "data" to dataList[position]
        )
    )

    override fun getCount(): Int {
        return dataList.size
    }

    val currentFragmentItem: WritingDiaryFragment?
        get() = currentPrimaryItem as? WritingDiaryFragment

    fun setNewData(data: List<WritingDiaryFragmentData>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    fun addNewScene(item: WritingDiaryFragmentData? = null) {
        // Without an item, a new default-constructed scene is appended at the end.
        dataList.add(item ?: WritingDiaryFragmentData())
        notifyDataSetChanged()
    }

    fun addData(position: Int, item: WritingDiaryFragmentData) {
        dataList.add(position, item)
        notifyDataSetChanged()
    }

    fun deleteScene(position: Int) {
        if (dataList.size > position) {
            dataList.removeAt(position)
            notifyDataSetChanged()
        }
    }

    fun moveData(from: Int, to: Int) {
        if (from == to) return
        // This swaps the two entries rather than shifting them: [A,B,C] with from 0 and to 2
        // becomes [C,B,A].
        Collections.swap(dataList, from, to)
        notifyDataSetChanged()
    }

    fun moveDataToFirst(from: Int) {
        // Unlike moveData, this shifts the others down: [A,B,C] with from 2 becomes [C,A,B].
        val data = dataList.removeAt(from)
        dataList.add(0, data)
        notifyDataSetChanged()
    }

    /**
     * 修改页面中相应的字段 但是是局部更新
     */
    fun updateByPosition(position: Int, sessionItem: WritingDiaryFragmentData) {
        // Out-of-range positions are ignored silently.
        if (position < 0 || dataList.size <= position) {
            return
        }
        dataList[position] = sessionItem
        // Without notifyDataSetChanged, only an already cached fragment receives the new data, and
        // an uncreated page picks it up when built.
        getCachedFragmentByPosition(position)?.resetData(sessionItem)
    }

    override fun getItemData(position: Int): WritingDiaryFragmentData? {
        return if (dataList.size > position) {
            dataList[position]
        } else {
            null
        }
    }

    fun getAllData(): List<WritingDiaryFragmentData> {
        // The live backing list is returned, so later edits here show through to the caller.
        return dataList
    }

    override fun getDataPosition(data: WritingDiaryFragmentData?): Int {
        // indexOf relies on the data class's equals and returns -1 for null or absent data.
        return data?.let { dataList.indexOf(it) } ?: -1
    }

    /**
     * 获取缓存的Fragment
     */
    private fun getCachedFragmentByPosition(position: Int): WritingDiaryFragment? {
        return getFragmentByPosition(position) as? WritingDiaryFragment
    }

    /**
     * data对象的比较
     * 主要用于 根据不同的data对象 数据差异性判断 判断fragment是否要重新加载数据刷新
     */
    override fun dataEquals(oldData: WritingDiaryFragmentData?, newData: WritingDiaryFragmentData?): Boolean {
        return oldData === newData
    }

}
