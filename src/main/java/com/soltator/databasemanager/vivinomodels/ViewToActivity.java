/*
 * Links an activity id to the list it appears in, stored as the Integer view of a VIEW_TO_ACTIVITY
 * row; ViewType gives each list a fixed number.
 */
package com.soltator.databasemanager.vivinomodels;

/** A row of table "VIEW_TO_ACTIVITY". */
public class ViewToActivity {
    private Long id;
    private Long activityId;
    private Integer view;

    /** The lists that show activities. */
    public enum ViewType {
        /**
         * FEED carries number 1, and number() returns it as an int that fits the Integer view
         * field.
         */
        FEED(1);

        private final int number;

        ViewType(int number) {
            this.number = number;
        }

        public int number() {
            return number;
        }
    }

    public ViewToActivity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public Integer getView() {
        return view;
    }

    public void setView(Integer view) {
        this.view = view;
    }
}
