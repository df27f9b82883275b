package com.kx.baselibrary.mvp;

/**
 * Holds the view while its screen lives; the model is made when the view attaches.
 */
public abstract class BasePresenter<M extends BaseModel, V extends BaseView> {
    private V view;
    private M model;

    public void attachView(V view) {
        this.view = view;
        this.model = createModel();
    }

    public void detachView() {
        view = null;
        model = null;
    }

    /**
     * Null once the screen is gone.
     */
    public V getView() {
        return view;
    }

    public M getModel() {
        return model;
    }

    public abstract M createModel();

    /**
     * Told when the view's screen pauses and resumes.
     */
    public void onPause() {
    }

    public void onResume() {
    }
}
