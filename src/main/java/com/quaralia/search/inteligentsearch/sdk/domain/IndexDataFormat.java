/*
 * Holds the list of per-field format entries, each an IndexFieldFormat, as a plain mutable bean.
 */
package com.quaralia.search.inteligentsearch.sdk.domain;

import java.util.List;

public class IndexDataFormat {
    private List<IndexFieldFormat> fields;

    public List<IndexFieldFormat> getFields() {
        return this.fields;
    }

    public void setFields(List<IndexFieldFormat> fields) {
        this.fields = fields;
    }
}
