package g00;

import java.util.Collection;

import l00.k_2;

import org.greenrobot.greendao.Property;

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
    public k_2 a(Object value) {
        return new k_2(eq(value));
    }

    /** column = value */
    public k_2 equalTo(Object value) {
        return a(value);
    }

    /** column > value */
    public k_2 b(Object value) {
        return new k_2(gt(value));
    }

    /** column IN (values) */
    public k_2 c(Collection<?> values) {
        return new k_2(in(values));
    }

    /** column IS NOT NULL */
    public k_2 e() {
        return new k_2(isNotNull());
    }

    /** column IS NULL */
    public k_2 f() {
        return new k_2(isNull());
    }

    /** column LIKE pattern */
    public k_2 g(String pattern) {
        return new k_2(like(pattern));
    }

    /** column != value */
    public k_2 i(Object value) {
        return new k_2(notEq(value));
    }
}
