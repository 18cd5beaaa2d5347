package com.stripe.android.payments.paymentlauncher;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Query helper under a shrunk name: the first rows of a query ordered by the given columns.
 */
public final class b_2 {

    /** Orders by the columns in the given direction (" ASC" or " DESC"), limits, and returns the unique row. */
    public static Object b(QueryBuilder query, String direction, Property[] columns, int limit) {
        StringBuilder order = new StringBuilder();
        for (Property column : columns) {
            order.append(order.length() > 0 ? ", " : "").append("T.\"").append(column.columnName).append('"').append(direction);
        }
        query.orderRaw(order.toString());
        query.limit(limit);
        return query.unique();
    }
}
