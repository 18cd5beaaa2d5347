package com.soltator.models;

import com.soltator.databasemanager.vivinomodels.Adventure;

/**
 * One item of a wine adventure chapter's content list.
 */
public class ChapterContentItemBase {
    public Adventure.ItemType type;
}
