/*
 * A plain pair of display text and an optional numeric id for a filter option, with no JSON
 * mapping.
 */
package com.telvotec.doktor.model;

public class FilterModel {
    private String filterText;
    private Integer filterId;

    /**
     * Leaves filterId null, so callers that read the id must handle its absence.
     */
    public FilterModel(String filterText){
        this.filterText = filterText;
    }

    public FilterModel(Integer filterId, String filterText){
        this.filterText = filterText;
        this.filterId = filterId;
    }

    public String getFilterText() {
        return filterText;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    public Integer getFilterId() {
        return filterId;
    }

    public void setFilterId(Integer filterId) {
        this.filterId = filterId;
    }
}
