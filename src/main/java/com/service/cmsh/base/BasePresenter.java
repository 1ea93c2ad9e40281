package com.service.cmsh.base;

/**
 * Presenter基类：持有页面(V)与数据层(M)
 */
public abstract class BasePresenter<V, M extends BaseModel> {

    protected M model;
    private V view;

    public BasePresenter() {
        model = getModel();
    }

    protected abstract M getModel();

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
