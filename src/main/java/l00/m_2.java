package l00;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * greenDAO's WhereCollector under a shrunk name: the conditions of a query or of a join, all
 * joined by AND.
 */
public class m_2 {
    private final i_2<?> query;
    private final f_2 join;

    m_2(i_2<?> query, f_2 join) {
        this.query = query;
        this.join = join;
    }

    /** Adds the conditions. */
    public void a(WhereCondition condition, WhereCondition... more) {
        if (join != null) {
            join.join.where(condition, more);
        } else {
            query.where(condition, more);
        }
    }

    public void add(WhereCondition condition, WhereCondition... more) {
        a(condition, more);
    }
}
