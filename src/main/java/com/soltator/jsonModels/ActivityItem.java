package com.soltator.jsonModels;

import com.google.gson.Gson;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import java.util.Map;

/**
 * A feed item: who did it, its statistics, its context and the object it is about.
 */
public class ActivityItem extends ActivityItemBase {

    public Long subject_id;
    /** The user who did it, as the server sends it. */
    public UserBackend subject;
    public ActivityStatistics statistics;
    public Context context;
    public Object object;

    /**
     * The object, read into the class its object_type names the first time it is asked for.
     */
    public Object getObject() {
        if (object instanceof Map) {
            Class<?> type = ActivityObjectType.user_vintage.equals(object_type) ? UserVintageBackend.class
                    : ActivityObjectType.grouped.equals(object_type) ? GroupedActivities.class : null;
            if (type != null) {
                Gson gson = new Gson();
                object = gson.fromJson(gson.toJsonTree(object), type);
            }
        }
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public static class Context {
        public Parameters parameters;
    }

    public static class Parameters {
        public long level_id;
        public long style_id;
    }
}
