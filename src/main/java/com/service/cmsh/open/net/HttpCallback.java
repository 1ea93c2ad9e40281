/*
 * Receives a request's parsed result, or a message to show when the request fails.
 */
package com.service.cmsh.open.net;

/**
 * 网络请求回调，在主线程执行
 */
public interface HttpCallback<T> {

    void onSuccess(T data);

    void onFailed(String msg);
}
