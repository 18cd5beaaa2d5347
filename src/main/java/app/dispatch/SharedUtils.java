/*
 * Small static helpers used by the dispatch runnables: index arithmetic for lookups and cursor
 * reads, algorithm registration, and the user placeholder used by DispatchRunnable kind 6.
 */
package app.dispatch;

import android.database.Cursor;

import app.crypto.AlgorithmOid;
import app.lookup.IntLookup;

import com.soltator.views.PicassoHelper;
import com.squareup.picasso.RequestCreator;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class SharedUtils {
    public static int lookupAt(int i, int i2, int i3, IntLookup lookup, int i4) {
        // The three offsets are summed into one index, so lookupAt(1, 2, 3, l, k) reads
        // l.valueAt(6, k).
        return lookup.valueAt(i + i2 + i3, i4);
    }

    public static Long readLong(int i, int i2, Cursor cursor) {
        return Long.valueOf(cursor.getLong(i + i2));
    }

    public static void registerAlgorithm(StringBuilder builder, AlgorithmOid oid, ConfigurableProvider configurableProvider, String str) {
        builder.append(oid);
        // The builder keeps its earlier text, so the registered name is that prefix followed by
        // the oid, and the builder stays changed afterwards.
        configurableProvider.addAlgorithm(builder.toString(), str);
    }

    public static void setUserPlaceholder(RequestCreator imageRequest) {
        imageRequest.fit();
        imageRequest.placeholder(PicassoHelper.getUserPlaceholderImage());
    }
}
