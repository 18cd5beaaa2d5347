package com.soltator.marketsection.ids;

/**
 * The marketsection module's color ids that the code imports as R$color, each the app's own.
 */
public final class R$color {
    public static final int cash_bold = soltator.web.app.R.color.cash_bold;
    public static final int cork_bold = soltator.web.app.R.color.cork_bold;
    public static final int ruby_bold = soltator.web.app.R.color.ruby_bold;
}
