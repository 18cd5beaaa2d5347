package com.stripe.android.payments.paymentlauncher;

import g00.e_2;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Query helper under a shrunk name: the first rows of a query ordered by the given columns.
 */
public final class b_2 {

    /** Orders by the columns in the given direction (" ASC" or " DESC"), limits, and returns the unique row. */
    public static Object b(QueryBuilder query, String direction, e_2[] columns, int limit) {
        StringBuilder order = new StringBuilder();
        for (e_2 column : columns) {
            order.append(order.length() > 0 ? ", " : "").append("T.\"").append(column.e).append('"').append(direction);
        }
        query.orderRaw(order.toString());
        query.limit(limit);
        return query.unique();
    }
}
