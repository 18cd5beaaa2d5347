package com.soltator.marketsection.ids;

/**
 * The marketsection module's plurals ids that the code imports as R$plurals, each the app's own.
 */
public final class R$plurals {
    public static final int ratings_plural = soltator.web.app.R.plurals.ratings_plural;
}
