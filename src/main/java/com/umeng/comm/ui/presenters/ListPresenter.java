/*
 * Base for list screens: attach binds the context through Presenter, then calls the hooks
 * initViews and loadData in that order. Subclasses override those hooks, onRefresh and
 * onDataLoaded, all of which do nothing here.
 */
package com.umeng.comm.ui.presenters;

import android.content.Context;

/**
 * 带有加载更多列表的Presenter
 *
 *
 * @param <T> 数据类型
 */
public abstract class ListPresenter<T> extends Presenter{
    protected String key;
    
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public void attach(Context context) {
        super.attach(context);
        initViews();
        loadData();
    }

    /**
     * Unlike attach, initViews runs only when the flag is true, while loadData runs either way.
     */
    public void attachAndLoad(Context context, boolean loadData) {
        super.attach(context);
        if(loadData){
            initViews();
        }
        loadData();
    }

    /**
     * 加载数据接口。attach中会默认调用此接口，如果需要可以重写此函数
     */
    public void loadData(){
        
    }
    /**
     * 初始化各种View
     */
    public void initViews() {}
    
    public void onRefresh(){};
    
    /**
     * 数据加载完成后的回调，子类可根据需要重写该方法。
     * 
     * @param t
     */
    protected void onDataLoaded(T t) {
        
    }
}
