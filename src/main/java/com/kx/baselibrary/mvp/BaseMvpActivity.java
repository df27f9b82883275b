/*
 * Base activity that pairs a view-binding screen with a presenter. onCreate asks the subclass for
 * a presenter and attaches this activity as its view, which also makes the model, before the
 * superclass onCreate runs. onResume and onPause are forwarded after the framework's own handling,
 * and onDestroy detaches the view. The loading callbacks do nothing unless a subclass overrides
 * them.
 */
package com.kx.baselibrary.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.baselibrary.base.BaseViewBindingActivity;

/**
 * The presenter is made and attached before the binding and init() run, and is told of onPause
 * and onResume.
 */
public abstract class BaseMvpActivity<VB extends ViewBinding, P extends BasePresenter> extends BaseViewBindingActivity<VB> implements BaseView {
    protected P presenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // createPresenter may return null; every forward below checks for that.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching clears the presenter's view and model, so work that finishes later gets
            // null from getView.
            presenter.detachView();
        }
    }

    @Override
    public Context getSelfContext() {
        return this;
    }

    @Override
    public Activity getSelfActivity() {
        return this;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onLoadingError(int type, String message) {
    }
}
