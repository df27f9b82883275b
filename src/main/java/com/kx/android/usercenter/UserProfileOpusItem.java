/*
 * Multi-type list entry for a user's opus list, whose view type is taken from the opus type of its
 * data.
 */
package com.kx.android.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kx.android.repository.bean.me.UserProfileOpusBean;

public class UserProfileOpusItem implements MultiItemEntity {
    private UserProfileOpusBean.DataBean.OpusListBean data;


    @Override
    public int getItemType() {
        int opusType = 0;
        if (data != null) {
            opusType = data.getOpusType();
        }
        // Null data gives type 0. Only the values 1, 2, 3 and 5 pass through, and any other value,
        // such as 4, maps to 0.
        switch (opusType) {
            //直播、短视频、图文、漫画
            case 1:
            case 2:
            case 3:
            case 5:
                return data.getOpusType();
            default:
                return 0;
        }
    }
}
