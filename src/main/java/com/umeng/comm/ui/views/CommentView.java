package com.umeng.comm.ui.views;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;

import java.util.List;

/**
 * 评论列表的视图接口
 */
public interface CommentView extends LoadableView {
    /**
     * 设置当前评论列表
     * 
     * @param comments
     */
    void setComments(List<Comment> comments);
    
    /**
     * 添加一条评论
     * 
     * @param comment
     */
    void addComment(Comment comment);

    /**
     * 在指定位置添加评论
     *
     * @param position
     * @param comment
     */
    void addCommentAt(int position, Comment comment);

    /**
     * 添加一条回复
     *
     * @param comment
     */
    void addReply(Comment comment, CommUser commUser);

    /**
     * Notifies the view that the comment list has been refreshed.
     */
    void onCommentsRefreshed();
}
