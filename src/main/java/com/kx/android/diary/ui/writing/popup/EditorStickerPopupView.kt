/*
 * Shows a bottom sheet of sticker categories as swipeable pages, with an icon tab strip above
 * them. On creation it registers with EventBus and sets up the pager. It then requests the
 * material catalogs, and the reply fills the shared fragments and tabList lists. The pager adapter
 * and the tab navigator both read those lists and are told to refresh. Page changes are copied
 * into position and reported to the listener, and the done button or a sticker-type
 * WritingDiaryEvent dismisses the sheet, which unregisters it from EventBus.
 */
package com.kx.android.diary.ui.writing.popup

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.kx.android.diary.R
import com.kx.android.diary.ui.writing.EditorStickerFragment
import com.kx.android.diary.ui.writing.EditorStickerTabView
import com.kx.android.diary.ui.writing.event.WritingDiaryEvent
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.diary.MaterialListBean
import com.kx.android.repository.bean.diary.MaterialListParam
import com.kx.baselibrary.base.BaseViewPager2Adapter
import com.kx.baselibrary.base.BaseViewPager2Adapter.Fragments
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.ToastUtil
import com.kx.baselibrary.view.ViewPager2Helper
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lzy.okgo.model.Response
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * position is the page opened once catalogs arrive, and it is overwritten on every page change, so
 * it ends up holding the last selected tab; templateJson is handed only to the first page.
 */
class EditorStickerPopupView(context: Context, var position: Int = 0, val templateJson: String = "", val listener: StickerTabSelectedListener? = null) :
    BottomPopupView(context) {

    private lateinit var vpContainer: ViewPager2
    private lateinit var tab: MagicIndicator

    /**
     * fragments and tabList are index-aligned, with entry i of each describing the same page;
     * getTitleView reads tabList[index] for every index below fragments.size, so both lists must
     * always grow together.
     */
    private val fragments = mutableListOf<Fragments>()
    private val tabList = mutableListOf<TabItem>()

    override fun onCreate() {
        super.onCreate()
        // The check avoids registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        vpContainer = findViewById(R.id.vp_container)
        tab = findViewById(R.id.tab)

        // The pager adapter is built from the host activity, so the popup must be created with an
        // AppCompatActivity context or this cast throws.
        val activity = context as AppCompatActivity
        vpContainer.adapter = BaseViewPager2Adapter(activity, fragments)
        vpContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                this@EditorStickerPopupView.position = position
                listener?.onStickerTabSelected(position)
            }
        })
        findViewById<View>(R.id.iv_done).setOnClickListener {
            dismiss()
        }
        // Until this reply arrives both lists are empty, so the pager and tab strip start with no
        // pages.
        ApiRequester.INSTANCE.getDiaryMaterialList(context as? AppCompatActivity ?: this, MaterialListParam(1, 1, 1, null, true), object : JsonCallback<MaterialListBean>() {
            override fun onSuccess(response: Response<MaterialListBean>?) {
                // A missing body or catalog list returns early without adding even the first page.
                val materialCatalogs = response?.body()?.data?.materialCatalogs ?: return
                // The first page gets the template JSON under "json", while each catalog page gets
                // its id under "id"; with three catalogs there are four pages.
                fragments.add(Fragments(EditorStickerFragment::class.java, bundleOf(Pair("json", templateJson))))
                tabList.add(TabItem("全部", R.mipmap.ic_diary_editor_sticker_all))
                if (!materialCatalogs.isNullOrEmpty()) {
                    for (materialCatalog in materialCatalogs) {
                        fragments.add(Fragments(EditorStickerFragment::class.java, bundleOf(Pair("id", materialCatalog.id))))
                        // TabItem.icon is Any because this tab passes the catalog icon's f value,
                        // or an empty string, while the first tab passes a mipmap resource id.
                        tabList.add(TabItem(materialCatalog.name, materialCatalog.icon?.f ?: ""))
                    }
                }
                vpContainer.adapter?.notifyDataSetChanged()
                tab.navigator?.notifyDataSetChanged()
                // Setting the limit to the page count keeps every page alive once created, for
                // example 4 with three catalogs.
                vpContainer.offscreenPageLimit = fragments.size
                // This restores the requested page without a scroll animation.
                vpContainer.setCurrentItem(position, false)
            }

            override fun onError(code: Int, msg: String?) {
                ToastUtil.show(msg)
            }
        })
        initViewPager2()
    }

    private fun initViewPager2() {
        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return EditorStickerTabView(context, tabList[index].title, tabList[index].icon).apply {
                    // Tapping a title moves the pager, which then fires onPageSelected and updates
                    // position.
                    setOnClickListener { vpContainer.currentItem = index }
                }
            }

            // Returning null means the tab strip draws no indicator.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        tab.navigator = navigator
        ViewPager2Helper.bind(tab, vpContainer)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_diary_sticker
    }

    override fun getMaxHeight(): Int {
        // The sheet is capped at half the screen height, so a 2000 px screen gives at most 1000
        // px.
        return (XPopupUtils.getScreenHeight(context) * 0.5f).toInt()
    }

    override fun onDismiss() {
        super.onDismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The event is delivered on the main thread because dismiss touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun close(event: WritingDiaryEvent) {
        if (event.type == WritingDiaryEvent.TYPE_STICKER) {
            dismiss()
        }
    }

    interface StickerTabSelectedListener {
        fun onStickerTabSelected(position: Int)
    }

    class TabItem(val title: String, val icon: Any)
}
