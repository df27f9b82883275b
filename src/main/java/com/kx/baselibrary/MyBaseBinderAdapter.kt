package com.kx.baselibrary

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Binder adapter with the load-more module switched on.
 */
open class MyBaseBinderAdapter : BaseBinderAdapter(), LoadMoreModule
