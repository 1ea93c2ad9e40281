/*
 * List entry holding one data object and its layout. Subclasses bind the data to the holder, and
 * the adapter gets holders from createViewHolder.
 */
package com.service.cmsh.common.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.ParameterizedType;

/**
 * 列表项：数据、布局及绑定；ViewHolder为子类第二个泛型参数，须有(View)构造方法
 */
public abstract class BaseItem<T, VH extends RecyclerView.ViewHolder> {

    protected T mData;

    public BaseItem(T data) {
        this.mData = data;
    }

    public T getData() {
        return mData;
    }

    public abstract int getLayout();

    public abstract void bindData(VH holder, int position);

    @SuppressWarnings("unchecked")
    VH createViewHolder(View itemView) {
        try {
            // Reads the second type argument from the direct superclass, so the item class must
            // extend BaseItem directly with concrete types. The holder needs a public constructor
            // taking a View; otherwise an IllegalStateException wraps the reflection error.
            Class<VH> clz = (Class<VH>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
            return clz.getConstructor(View.class).newInstance(itemView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
