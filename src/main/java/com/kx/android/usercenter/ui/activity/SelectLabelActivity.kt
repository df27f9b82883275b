/*
 * Lets the user pick up to three labels, typed into the input field or chosen from a
 * recommendation list loaded from the server, and returns them by posting a LabelSelectEvent.
 * Typed labels, tapped recommendations and any labels passed in the intent all go through
 * addLabel. addLabel enforces the cap and rejects duplicates before appending to selectedList and
 * refreshing the selected-label adapter. The count field tracks selectedList's size, so every add
 * and removal changes both together.
 */
package com.kx.android.usercenter.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.me.RecommendLabel
import com.kx.android.usercenter.R
import com.kx.android.usercenter.databinding.ActivitySelectLabelBinding
import com.kx.android.usercenter.entity.SelectionLabel
import com.kx.android.usercenter.event.LabelSelectEvent
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.view.popup.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lzy.okgo.model.Response

class SelectLabelActivity : BaseViewBindingActivity<ActivitySelectLabelBinding>(), OnItemClickListener {

    /**
     * Maximum number of labels addLabel accepts: with limit 3 and count 3, a fourth add is
     * refused.
     */
    private var limit = 3
    /**
     * Number of labels currently selected. It is raised in addLabel and lowered on item removal so
     * it stays equal to selectedList.size.
     */
    private var count = 0
    private lateinit var selectedList: MutableList<SelectionLabel>
    private lateinit var selectionAdapter: SelectionLabelAdapter

    override fun init() {
        setWhiteStatusBar()

        // Both the title-bar back action and the system back key go through confirmExit.
        binding.titleBar.setLeftViewClickListener{ confirmExit() }
        binding.titleBar.rightView.setOnClickListener { saveLabel() }
        binding.tvAdd.setOnClickListener {
            binding.etInput.text?.let {
                // Blank input is ignored, and the field is cleared only when addLabel accepted the
                // text, so rejected text stays in the field for editing.
                if (!it.isBlank() && addLabel(it.toString())) {
                    binding.etInput.setText("")
                }
            }
        }

        selectedList = mutableListOf()
        selectionAdapter = SelectionLabelAdapter()


        // Vertical scrolling is turned off so the wrapped rows lay out at full height instead of
        // scrolling inside the list.
        val layoutManager = object : FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        binding.rvSelected.let {
            it.adapter = selectionAdapter
            it.layoutManager = layoutManager
            it.isNestedScrollingEnabled = false
        }

        selectionAdapter.setList(selectedList)
        // Tapping a selected label removes it, and lowering count frees a slot so another label
        // can be added.
        selectionAdapter.setOnItemClickListener { _, _, position ->
            selectedList.removeAt(position)
            selectionAdapter.setList(selectedList)
            count --
        }

        val flexboxLayoutManager = object : FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val adapter = RecommendLabelAdapter()

        binding.rvLabel.let {
            it.adapter = adapter
            it.layoutManager = flexboxLayoutManager
            it.isNestedScrollingEnabled = false
        }
        adapter.setOnItemClickListener(this)

        // Recommendations load asynchronously; on error the recommendation list stays empty while
        // typed input still works.
        ApiRequester.INSTANCE.getCreationRecommendLabel(this, object : JsonCallback<RecommendLabel>(){
            override fun onSuccess(response: Response<RecommendLabel>?) {
                adapter.setList(response?.body()?.data?.opusLabelList)
            }

            override fun onError(code: Int, msg: String?) {

            }

        })

        // Labels passed by the caller pre-fill the selection through addLabel, so only the first
        // three distinct ones are kept. Without this extra, init ends here.
        val labels = intent.getStringArrayExtra("labels")?:return
        if (labels.isNotEmpty()){
            for (label in labels){
                addLabel(label)
            }
        }
    }

    private fun saveLabel() {
        // Posts the current list as it stands, even when it is empty.
        postEvent(LabelSelectEvent(selectedList))
        finish()
    }

    /**
     * Returns true only when the label was appended. The cap is checked before the duplicate scan,
     * so with three labels held, a duplicate gets the limit toast.
     */
    private fun addLabel(label:String) : Boolean{
        if (count >= limit){
            toast("最多可添加3个标签")
            return false
        }

        // Duplicates are found by exact string match on keywords, so labels that differ in case or
        // spacing count as distinct.
        for (labelTemp in selectedList){
            if (labelTemp.keywords == label){
                toast("请勿重复添加标签")
                return false
            }
        }

        count ++

        selectedList.add(SelectionLabel(label))

        selectionAdapter.setList(selectedList)
        return true
    }


    class RecommendLabelAdapter :BaseQuickAdapter<RecommendLabel.Data.OpusLabel, BaseViewHolder>(R.layout.item_creation_label){
        override fun convert(holder: BaseViewHolder, item: RecommendLabel.Data.OpusLabel) {
            holder.setText(R.id.tv_title, item?.name)
        }

    }


    class SelectionLabelAdapter :BaseQuickAdapter<SelectionLabel, BaseViewHolder>(R.layout.item_creation_label_with_delete){
        override fun convert(holder: BaseViewHolder, item: SelectionLabel) {
            holder.setText(R.id.tv_title, item.keywords)
        }

    }


    override fun initBinding(): ActivitySelectLabelBinding {
        return ActivitySelectLabelBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        confirmExit()
    }

    private fun confirmExit() {
        ConfirmPopupView(this, "标签还没有保存确定要退出吗","取消","确定", OnConfirmListener {
            // On confirm, an event is posted only when the selection is empty; otherwise the
            // activity closes without posting.
            if (selectedList.size==0) {
                postEvent(LabelSelectEvent(selectedList))
            }
            finish()
        }, null).show()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The elements are treated as nullable, so a null item or a null name adds nothing.
        val list = adapter.data as MutableList<RecommendLabel.Data.OpusLabel?>
        list[position]?.name?.let{ addLabel(it) }
    }

    override fun shouldHideKeyboardTouchOutside(): Boolean {
        return true
    }

}
