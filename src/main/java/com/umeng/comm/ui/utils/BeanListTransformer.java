package com.umeng.comm.ui.utils;

import com.umeng.comm.core.beans.BaseBean;

import java.util.List;

/**
 * Bean列表转换接口
 *
 * @param <T>
 */
public interface BeanListTransformer<T extends BaseBean> {
    /***
     * 进行数据转换
     *
     * @param oldItems 源Bean列表
     * @return 新Bean列表
     */
    public List<T> transform(List<T> oldItems);
}
