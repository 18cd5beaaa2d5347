package l00;

import org.greenrobot.greendao.query.Join;

/**
 * greenDAO's Join under its shrunk name: a table joined into a query, with its own conditions.
 */
public class f_2 {
    final Join<?, ?> join;
    /** The join's conditions. */
    public final m_2 f;

    f_2(Join<?, ?> join) {
        this.join = join;
        this.f = new m_2(null, this);
    }
}
