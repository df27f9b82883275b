package com.kx.android.repository

import com.kx.android.repository.bean.home.params.BasePageParams
import com.kx.android.repository.bean.me.params.CollectionListParams
import com.kx.android.repository.bean.me.params.PageParams
import com.kx.android.repository.bean.me.params.UserProfileOpusParams
import com.kx.baselibrary.net.GsonFactory
import org.junit.Assert.assertEquals
import org.junit.Test

/** Pages turn into the item offsets the requests send. */
class PageParamsTest {

    private fun json(params: Any) = GsonFactory.getGson().toJson(params)

    @Test
    fun pageIndexBecomesAnOffset() {
        assertEquals("""{"pageStart":60,"pageSize":20}""", json(BasePageParams(3)))
        assertEquals("""{"mediaType":1,"pageSize":10,"pageStart":17}""", json(PageParams(1, 2, 10, 3)))
        assertEquals("""{"opusType":3,"pageSize":20,"pageStart":55}""", json(CollectionListParams(3, 3, pageCut = 5)))
        // the user's opus list always steps by 20, whatever its page size
        assertEquals(40, UserProfileOpusParams(2, pageSize = 10).pageStart)
    }
}
