/*
 * Base fragment that pairs a view-binding screen, built from the layout id given to the
 * constructor, with a presenter. onCreate lets the superclass run first, then creates the
 * presenter and attaches this fragment as its view. Resume and pause are forwarded after the
 * framework's own handling, and onDestroy detaches the view, leaving the presenter's view and
 * model null.
 */
package com.kx.baselibrary.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kx.baselibrary.base.BaseViewBindingFragment;

/**
 * The presenter is made in onCreate, before the view and initView(), and is told of onPause and
 * onResume.
 */
public abstract class BaseMvpFragment<VB extends ViewBinding, P extends BasePresenter> extends BaseViewBindingFragment<VB> implements BaseView {
    protected P presenter;

    public BaseMvpFragment(int layoutId) {
        super(layoutId);
    }

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done in onCreate, so a fragment whose view is destroyed and rebuilt keeps the same
        // presenter.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public Context getSelfContext() {
        return getFragmentContext();
    }

    @Override
    public Activity getSelfActivity() {
        // Null while the fragment is not attached to an activity.
        return getActivity();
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
