/*
 * Describes one filter on a named field as a mutable bean: a single value to match or exclude,
 * lists of values to match or exclude, and a like flag with a like type. Nothing here checks or
 * reconciles the slots, so several can be set at once and any object slot may stay null.
 */
package com.quaralia.search.inteligentsearch.sdk.domain;

import java.util.List;

public class SearchCondition {
    private String fieldName;
    private Object equal;
    private Object notEqual;
    private List<Object> equalList;
    private List<Object> notEqualList;
    /**
     * A boolean, so an unset condition reads false rather than null; its accessors are named
     * getIsLike and setIsLike.
     */
    private boolean isLike;
    private String likeType;

    public String getFieldName() {
        return this.fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public Object getEqual() {
        return this.equal;
    }

    public void setEqual(Object equal) {
        this.equal = equal;
    }

    public Object getNotEqual() {
        return this.notEqual;
    }

    public void setNotEqual(Object notEqual) {
        this.notEqual = notEqual;
    }

    public List<Object> getEqualList() {
        return this.equalList;
    }

    public void setEqualList(List<Object> equalList) {
        this.equalList = equalList;
    }

    public List<Object> getNotEqualList() {
        return this.notEqualList;
    }

    public void setNotEqualList(List<Object> notEqualList) {
        this.notEqualList = notEqualList;
    }

    public boolean getIsLike() {
        return this.isLike;
    }

    public void setIsLike(boolean like) {
        this.isLike = like;
    }

    public String getLikeType() {
        return this.likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }
}
