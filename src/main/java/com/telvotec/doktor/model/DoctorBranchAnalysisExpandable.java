package com.telvotec.doktor.model;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * The class holds data for expandable list, necessary for using expandable data in expandable list.
 */

public class DoctorBranchAnalysisExpandable extends ExpandableGroup<DoctorAnalysisItem> {

    /**
     * title is the group header text and items become its children, in the order given.
     */
    public DoctorBranchAnalysisExpandable(String title, List<DoctorAnalysisItem> items) {
        super(title, items);
    }
}
