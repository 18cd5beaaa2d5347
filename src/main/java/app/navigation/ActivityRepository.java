package app.navigation;

import com.google.gson.Gson;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityDetail;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.databasemanager.vivinomodels.ViewToActivityDao;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import java.util.ArrayList;
import java.util.List;

import app.users.UserUtils;
import database.DaoProvider;

/**
 * The feed's cache: each activity is kept as a row of ACTIVITY (with its statistics and, in
 * ACTIVITY_DETAIL, the item as the server sent it) and linked to the views that show it.
 */
public class ActivityRepository {
    public static final Gson GSON = new Gson();

    public static void saveActivities(List<ActivityItem> items, ViewToActivity.ViewType view) {
        for (ActivityItem item : items) {
            Activity activity = new Activity();
            activity.setId(item.id);
            activity.setObject_type(item.object_type);
            // A rated wine's activity names its vintage, kept with its wine and label where a top story reads them.
            if (item.getObject() instanceof UserVintageBackend && ((UserVintageBackend) item.getObject()).vintage != null) {
                activity.setObject_id(VintageMapper.saveVintage(((UserVintageBackend) item.getObject()).vintage, false).getId());
            }
            if (item.statistics != null) {
                item.statistics.setId(item.id);
                DaoProvider.getActivityStatisticsDao().insertOrReplace(item.statistics);
                activity.setStatistics_id(item.id);
            }
            DaoProvider.getActivityDao().insertOrReplace(activity);
            // The author goes to the user table, where the cards look it up.
            if (item.subject != null) {
                UserUtils.save(item.subject);
            }
            ActivityDetail detail = new ActivityDetail();
            detail.setId(item.id);
            detail.setJson(GSON.toJson(item));
            DaoProvider.getActivityDetailDao().insertOrReplace(detail);
            long links = DaoProvider.getViewToActivityDao().queryBuilder()
                    .where(ViewToActivityDao.Properties.ActivityId.eq(item.id), ViewToActivityDao.Properties.View.eq(view.number())).count();
            if (links == 0) {
                ViewToActivity link = new ViewToActivity();
                link.setActivityId(item.id);
                link.setView(view.number());
                DaoProvider.getViewToActivityDao().insert(link);
            }
        }
    }

    /** The newest stored activities of a view, at most limit of them. */
    public static List<Activity> queryActivities(ViewToActivity.ViewType view, int limit) {
        List<ViewToActivity> links = DaoProvider.getViewToActivityDao().queryBuilder()
                .where(ViewToActivityDao.Properties.View.eq(view.number()))
                .orderDesc(ViewToActivityDao.Properties.ActivityId).limit(limit).list();
        List<Activity> activities = new ArrayList<>(links.size());
        for (ViewToActivity link : links) {
            Activity activity = DaoProvider.getActivityDao().load(link.getActivityId());
            if (activity != null) {
                activities.add(activity);
            }
        }
        return activities;
    }

    /** The stored items of the activities; one whose details are missing is left out. */
    public static List<ActivityItem> toActivityItems(List<Activity> activities) {
        List<ActivityItem> items = new ArrayList<>(activities.size());
        for (Activity activity : activities) {
            ActivityDetail detail = DaoProvider.getActivityDetailDao().load(activity.getId());
            if (detail != null && detail.getJson() != null) {
                ActivityItem item = GSON.fromJson(detail.getJson(), ActivityItem.class);
                if (activity.getStatistics_id() != null) {
                    item.statistics = DaoProvider.getActivityStatisticsDao().load(activity.getStatistics_id());
                }
                items.add(item);
            }
        }
        return items;
    }
}
