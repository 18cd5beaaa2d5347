package app.query;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * A query with its sort order given as a direction and the columns it applies to.
 */
public class OrderQueryBuilder<T> extends QueryBuilder<T> {
    public OrderQueryBuilder(AbstractDao<T, ?> dao) {
        super(dao);
    }

    public OrderQueryBuilder<T> orderBy(String direction, Property... properties) {
        if (direction.trim().equalsIgnoreCase("DESC")) {
            orderDesc(properties);
        } else {
            orderAsc(properties);
        }
        return this;
    }
}
