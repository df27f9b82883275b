/*
 * Request body describing one comment to post: its source and comment type, the target opus, the
 * ids parentId and firstLevelId, the addressed user, and the text. It is a plain holder with
 * getters and setters and no checks. The empty constructor leaves every int at 0 and content null.
 */
package com.kx.android.repository.bean.home.params;

public class CommentParams {

    /**
     * fromType : 13
     * commentType : 1
     * opusSeq : 0
     * parentId : 0
     * firstLevelId : 0
     * toUserId : 5
     * content : 这是一条二级评论
     */

    private int fromType;
    private int commentType;
    private int opusSeq;
    private int parentId;
    private int firstLevelId;
    private int toUserId;
    private String content;

    public CommentParams() {
    }

    /**
     * The six int arguments come before content, in the same order as the fields. Because all six
     * are int, swapping two of them still compiles, so callers must keep this order.
     */
    public CommentParams(int fromType, int commentType, int opusSeq, int parentId, int firstLevelId, int toUserId, String content) {
        this.fromType = fromType;
        this.commentType = commentType;
        this.opusSeq = opusSeq;
        this.parentId = parentId;
        this.firstLevelId = firstLevelId;
        this.toUserId = toUserId;
        this.content = content;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public int getOpusSeq() {
        return opusSeq;
    }

    public void setOpusSeq(int opusSeq) {
        this.opusSeq = opusSeq;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFirstLevelId() {
        return firstLevelId;
    }

    public void setFirstLevelId(int firstLevelId) {
        this.firstLevelId = firstLevelId;
    }
}
