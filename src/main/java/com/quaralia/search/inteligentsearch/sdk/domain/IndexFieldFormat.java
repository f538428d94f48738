/*
 * Plain mutable bean holding a field name, a plugin name and a pluginBak string; TestAddThread
 * fills in the first two to attach a plugin name to one field.
 */
package com.quaralia.search.inteligentsearch.sdk.domain;

public class IndexFieldFormat {
    private String field;
    private String pluginName;
    private String pluginBak;

    public String getField() {
        return this.field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getPluginName() {
        return this.pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getPluginBak() {
        return this.pluginBak;
    }

    public void setPluginBak(String pluginBak) {
        this.pluginBak = pluginBak;
    }
}
