package l00;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * greenDAO's QueryBuilder under its shrunk name.
 */
public class i_2<T> extends QueryBuilder<T> {
    /** The DAO queried. */
    public final AbstractDao<T, ?> e;
    /** At most this many rows, when set. */
    public Integer f;
    /** Distinct rows only. */
    public boolean g;

    public i_2(AbstractDao<T, ?> dao) {
        super(dao);
        this.e = dao;
    }

    /** The built query, read off the main thread (m00.d_2). */
    public m00.d_2<T> o() {
        return new m00.d_2<>(build());
    }

    /** Deletes the matching rows. */
    public Delete d() {
        return new Delete(buildDelete());
    }

    /** Number of matching rows. */
    public long f() {
        return count();
    }

    /** At most limit rows. */
    public i_2<T> j(int limit) {
        limit(limit);
        return this;
    }

    /** The matching rows. */
    public List<T> k() {
        if (f != null) {
            limit(f);
        }
        if (g) {
            distinct();
        }
        return list();
    }

    /** Orders by the properties; direction is " ASC" or " DESC". */
    public i_2<T> m(String direction, Property... properties) {
        if (direction.trim().equalsIgnoreCase("DESC")) {
            orderDesc(properties);
        } else {
            orderAsc(properties);
        }
        return this;
    }

    /** The one matching row, or null. */
    public T p() {
        return unique();
    }

    /** Rows matching either condition or any further one. */
    public i_2<T> q(WhereCondition first, WhereCondition second, WhereCondition... more) {
        whereOr(first, second, more);
        return this;
    }

    /** A delete of a query's rows. */
    public static class Delete {
        private final DeleteQuery<?> query;

        Delete(DeleteQuery<?> query) {
            this.query = query;
        }

        /** Runs the delete; rows already loaded stay in the session. */
        public void c() {
            query.executeDeleteWithoutDetachingEntities();
        }
    }
}
