package com.soltator.marketsection.ids;

/**
 * The marketsection module's layout ids that the code imports as R$layout, each the app's own.
 */
public final class R$layout {
    public static final int activity_upp_part4_detail_base = soltator.web.app.R.layout.activity_upp_part4_detail_base;
}
