/*
 * Contract for grouping record rows into dated sections with per-position header lookup.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

public interface BaseRecordAdapter {
    void findSections();
    boolean isShowTime(int position);
    String getShowTime(int position);
}
