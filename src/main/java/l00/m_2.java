package l00;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * greenDAO's WhereCollector under a shrunk name: the conditions of a query, all joined by AND.
 */
public class m_2 {
    private final i_2<?> query;

    m_2(i_2<?> query) {
        this.query = query;
    }

    /** Adds the conditions. */
    public void a(WhereCondition condition, WhereCondition... more) {
        query.where(condition, more);
    }

    public void add(WhereCondition condition, WhereCondition... more) {
        a(condition, more);
    }
}
