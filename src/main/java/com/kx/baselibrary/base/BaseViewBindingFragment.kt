/*
 * Base fragment that inflates its layout, binds it once the view exists and runs lazyInit on the
 * first resume only. onViewCreated asks the activity's root content view to reapply window insets,
 * creates the binding, calls initView and then registers with EventBus if the subclass opts in.
 * onDestroyView undoes the registration and clears the binding, so binding is valid only between
 * those two callbacks.
 */
package com.kx.baselibrary.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.kx.baselibrary.utils.ToastUtil
import org.greenrobot.eventbus.EventBus

abstract class BaseViewBindingFragment<T : ViewBinding>(private val layoutId: Int) : Fragment(layoutId) {
    private var _binding: T? = null
    val binding: T get() = _binding!!
    open fun getFragmentContext(): Context {
        return mContext
    }

    /**
     * Belongs to the fragment instance rather than its view, so lazyInit does not run again when
     * the view is recreated while the fragment survives.
     */
    private var isFirst = true
    private lateinit var mContext: Context
    /**
     * The context stored here backs getFragmentContext and the toasts; reading it before onAttach
     * throws.
     */
    override fun onAttach(context: Context) {
        mContext = context
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(this.layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.findViewById<View>(android.R.id.content)?.let {
            (it as ViewGroup).getChildAt(0)?.let { rootView ->
                ViewCompat.requestApplyInsets(rootView)
            }
        }
        _binding=initBinding(view)
        initView()
        if (shouldRegisterEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        initLoadData()
    }

    private fun initLoadData() {
        if (isFirst) {
            lazyInit()
            isFirst = false
        }
    }

    abstract fun initBinding(view: View): T
    abstract fun initView()

    abstract fun lazyInit()
    protected open fun shouldRegisterEventBus(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (shouldRegisterEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        _binding = null
    }

    protected fun postEvent(event: Any) {
        EventBus.getDefault().post(event)
    }

    protected fun postStickyEvent(event: Any) {
        EventBus.getDefault().postSticky(event)
    }

    fun toast(msg: String?) {
        ToastUtil.show(mContext, msg)
    }

    protected fun toast(resId: Int) {
        ToastUtil.show(mContext, resId)
    }
}
