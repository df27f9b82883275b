package com.kx.baselibrary.mvp;

import android.app.Activity;
import android.content.Context;

/**
 * What every screen offers its presenter.
 */
public interface BaseView {
    Context getSelfContext();

    Activity getSelfActivity();

    void showLoading();

    void hideLoading();

    /**
     * @param type -1 for a network error
     */
    void onLoadingError(int type, String message);
}
