package com.fentedex.common.mvp;

/**
 * Holds the model and view of one screen. Subclasses that keep their own fields null those in
 * their own onDetachedView.
 */
public abstract class BasePresenter<M extends IBaseModel, V extends IBaseView> implements IBasePresenter {

    protected M mModel;
    protected V mView;

    /**
     * The model stays null here; subclasses create their own.
     */
    public BasePresenter(V view) {
        this.mView = view;
    }

    public BasePresenter(M model, V view) {
        this.mModel = model;
        this.mView = view;
    }

    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }
}
