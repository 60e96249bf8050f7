/*
 * Mutable holder for a category: its id, display name, a selected flag and how many apps it has.
 * The name starts empty rather than null, and the other fields start at zero or false.
 */
package com.wl.quitphone.backend.model;

public class CategoryModel {
    private long categoryId;
    private String name = "";
    private boolean selected;
    private int appCount;

    public long getCategoryId() {
        return this.categoryId;
    }

    public String getName() {
        return this.name;
    }

    public int getAppCount() {
        return this.appCount;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setCategoryId(long value) {
        this.categoryId = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setSelected(boolean value) {
        this.selected = value;
    }

    public void setAppCount(int value) {
        this.appCount = value;
    }
}
