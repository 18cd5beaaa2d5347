package app.query;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * A query with its sort order given as a direction and the columns it applies to.
 */
public class OrderQueryBuilder<T> extends l00.i_2<T> {
    public OrderQueryBuilder(AbstractDao<T, ?> dao) {
        super(dao);
    }

    public OrderQueryBuilder<T> orderBy(String direction, Property... properties) {
        m(direction, properties);
        return this;
    }
}
