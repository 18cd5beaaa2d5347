/*
 * Holds one activity row: its own id, the object it points at by id and type, and foreign keys to
 * a UserContext row and an ActivityStatistics row. Both related rows are fetched lazily through
 * DaoProvider.database(). Each is cached in a transient field together with the key it was fetched
 * for, so a changed key makes the next get load again. update, refresh and delete pass the entity
 * to the ActivityDao from the same provider.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import database.DaoProvider;
import java.io.Serializable;

/** A row of table "ACTIVITY"; related rows load through the DaoSession. */
public class Activity implements Serializable {
    private Long id;
    private Long object_id;
    private ActivityObjectType object_type;
    private Long user_context_id;
    private Long statistics_id;
    private transient UserContext userContext;
    /**
     * Records which user_context_id the cached userContext was loaded for, and a mismatch with the
     * current id forces a reload.
     */
    private transient Object userContext__resolvedKey;
    private transient ActivityStatistics activityStatistics;
    private transient Object activityStatistics__resolvedKey;

    public Activity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getObject_id() {
        return object_id;
    }

    public void setObject_id(Long object_id) {
        this.object_id = object_id;
    }

    public ActivityObjectType getObject_type() {
        return object_type;
    }

    public void setObject_type(ActivityObjectType object_type) {
        this.object_type = object_type;
    }

    public Long getUser_context_id() {
        return user_context_id;
    }

    public void setUser_context_id(Long user_context_id) {
        this.user_context_id = user_context_id;
    }

    public Long getStatistics_id() {
        return statistics_id;
    }

    public void setStatistics_id(Long statistics_id) {
        this.statistics_id = statistics_id;
    }

    /** The UserContext row of user_context_id, loaded on first use. */
    public UserContext getUserContext() {
        // Reloads when nothing is cached or the key has changed since the last load, e.g. cached
        // for id 5 while user_context_id is now 7. If a load finds no row, userContext stays null,
        // so the load is tried again on every call.
        if (userContext == null || (userContext__resolvedKey == null ? user_context_id != null : !userContext__resolvedKey.equals(user_context_id))) {
            userContext = user_context_id == null ? null : DaoProvider.database().getUserContextDao().load(user_context_id);
            userContext__resolvedKey = user_context_id;
        }
        return userContext;
    }

    public void setUserContext(UserContext userContext) {
        this.userContext = userContext;
        // Keeps the foreign key and the resolved key in step with the given object, so the next
        // getUserContext returns it without a database load. Passing null clears the key.
        user_context_id = userContext == null ? null : userContext.getId();
        userContext__resolvedKey = user_context_id;
    }

    /** The ActivityStatistics row of statistics_id, loaded on first use. */
    public ActivityStatistics getActivityStatistics() {
        if (activityStatistics == null || (activityStatistics__resolvedKey == null ? statistics_id != null : !activityStatistics__resolvedKey.equals(statistics_id))) {
            activityStatistics = statistics_id == null ? null : DaoProvider.database().getActivityStatisticsDao().load(statistics_id);
            activityStatistics__resolvedKey = statistics_id;
        }
        return activityStatistics;
    }

    public void setActivityStatistics(ActivityStatistics activityStatistics) {
        this.activityStatistics = activityStatistics;
        statistics_id = activityStatistics == null ? null : activityStatistics.getId();
        activityStatistics__resolvedKey = statistics_id;
    }

    public void update() {
        DaoProvider.database().getActivityDao().update(this);
    }

    public void refresh() {
        DaoProvider.database().getActivityDao().refresh(this);
    }

    public void delete() {
        DaoProvider.database().getActivityDao().delete(this);
    }
}
