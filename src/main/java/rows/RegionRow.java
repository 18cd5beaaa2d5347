package rows;

import com.soltator.databasemanager.vivinomodels.TypeOf;

/**
 * One row of a taste-profile list: a style, region or grape with the user's average rating and
 * number of ratings on it.
 */
public class RegionRow {
    public static final int VIEW_TYPE_ITEM = 1;
    /** A row of a list split into sections by the user's level on it. */
    public static final int VIEW_TYPE_LEVELED = 6;

    /** The user's level on a row: the levels 1 to 4 and how many ratings each asks for. */
    public static class Group {
        private final int id;
        private final String name;
        private final int thresholds_ratings_count;

        public Group(int id, String name, int thresholdsRatingsCount) {
            this.id = id;
            this.name = name;
            this.thresholds_ratings_count = thresholdsRatingsCount;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getThresholds_ratings_count() {
            return thresholds_ratings_count;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Group && ((Group) o).id == id;
        }

        @Override
        public int hashCode() {
            return id;
        }
    }

    /** The style, region or grape itself. */
    public static class Entity {
        private final String name;

        public Entity(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public final long id;
    public final String name;
    public float score;
    public float averageRating;
    public int count;
    public int ratingsCount;
    public Integer rank;
    public final TypeOf typeOf;
    public final String countryCode;
    public final Long regionId;
    public final long styleId;
    public final int ratingCount;
    public final float ratingValue;
    public int viewType = VIEW_TYPE_ITEM;
    public int offset;
    private Group group;

    public RegionRow(long id, String name, float averageRating, int ratingsCount, TypeOf typeOf, String countryCode, Long regionId) {
        this.id = id;
        this.name = name;
        this.score = averageRating;
        this.averageRating = averageRating;
        this.count = ratingsCount;
        this.ratingsCount = ratingsCount;
        this.typeOf = typeOf;
        this.countryCode = countryCode;
        this.regionId = regionId;
        this.styleId = id;
        this.ratingCount = ratingsCount;
        this.ratingValue = averageRating;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
        this.viewType = group == null ? VIEW_TYPE_ITEM : VIEW_TYPE_LEVELED;
    }

    /** The user's level on the style this row is. */
    public Group getStyle() {
        return group;
    }

    public Entity getEntity() {
        return name == null ? null : new Entity(name);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RegionRow)) {
            return false;
        }
        RegionRow other = (RegionRow) o;
        return other.id == id && other.ratingsCount == ratingsCount && other.averageRating == averageRating
                && java.util.Objects.equals(other.name, name) && java.util.Objects.equals(other.group, group);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
