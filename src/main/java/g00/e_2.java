package g00;

import java.util.Collection;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * greenDAO's Property under its shrunk name: a column of an entity's table, with the query
 * conditions built on it.
 */
public class e_2 extends Property {
    /** The column's name in the table. */
    public final String e;

    public e_2(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
        this.e = columnName;
    }

    /** column = value */
    public WhereCondition a(Object value) {
        return eq(value);
    }

    /** column = value */
    public WhereCondition equalTo(Object value) {
        return a(value);
    }

    /** column > value */
    public WhereCondition b(Object value) {
        return gt(value);
    }

    /** column IN (values) */
    public WhereCondition c(Collection<?> values) {
        return in(values);
    }

    /** column IS NOT NULL */
    public WhereCondition e() {
        return isNotNull();
    }

    /** column IS NULL */
    public WhereCondition f() {
        return isNull();
    }

    /** column LIKE pattern */
    public WhereCondition g(String pattern) {
        return like(pattern);
    }

    /** column != value */
    public WhereCondition i(Object value) {
        return notEq(value);
    }
}
