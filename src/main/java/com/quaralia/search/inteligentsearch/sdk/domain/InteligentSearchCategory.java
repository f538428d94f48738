/*
 * Plain holder for a category's number and name; the tests fill both to create a category, and
 * fill only the name when renaming the category given by number.
 */
package com.quaralia.search.inteligentsearch.sdk.domain;

/**
 * One search category: its number and its name.
 */
public class InteligentSearchCategory {
    private String categoryNum;
    private String categoryName;

    public String getCategoryNum() {
        return this.categoryNum;
    }

    public void setCategoryNum(String categoryNum) {
        this.categoryNum = categoryNum;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
