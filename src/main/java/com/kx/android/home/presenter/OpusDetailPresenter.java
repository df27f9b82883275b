/*
 * Presenter for opus detail whose getOpusDetail takes an ID and does nothing.
 */
package com.kx.android.home.presenter;

import com.kx.android.home.contract.OpusDetailContract;

public class OpusDetailPresenter implements OpusDetailContract.Presenter {


    @Override
    public void getOpusDetail(int opusId) {
    }
}
