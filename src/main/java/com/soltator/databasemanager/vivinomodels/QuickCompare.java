/*
 * Pairs a LabelScan and a UserVintage in a QUICK_COMPARE row through label_id and user_vintage_id.
 * Each relation caches the loaded object with the key it was loaded for, and its getter reloads
 * through DaoProvider.database() when the key has changed. Each setter stores the object and takes
 * its local_id as the key. update, refresh and delete fetch QuickCompareDao at each call and pass
 * this entity, so the entity keeps no DAO reference.
 */
package com.soltator.databasemanager.vivinomodels;

import database.DaoProvider;

/** A row of table "QUICK_COMPARE"; related rows load through the DaoSession. */
public class QuickCompare {
    private Long id;
    private Long label_id;
    private Long user_vintage_id;
    private transient LabelScan labelScan;
    private transient Object labelScan__resolvedKey;
    private transient UserVintage userVintage;
    private transient Object userVintage__resolvedKey;

    public QuickCompare() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLabel_id() {
        return label_id;
    }

    public void setLabel_id(Long label_id) {
        this.label_id = label_id;
    }

    public Long getUser_vintage_id() {
        return user_vintage_id;
    }

    public void setUser_vintage_id(Long user_vintage_id) {
        this.user_vintage_id = user_vintage_id;
    }

    /** The LabelScan row of label_id, loaded on first use. */
    public LabelScan getLabelScan() {
        // Reloads when nothing is cached or label_id differs from the key of the last load. With
        // label_id null the cache becomes null without a query, and because a null cache always
        // takes this branch, each later call comes back here.
        if (labelScan == null || (labelScan__resolvedKey == null ? label_id != null : !labelScan__resolvedKey.equals(label_id))) {
            labelScan = label_id == null ? null : DaoProvider.database().getLabelScanDao().load(label_id);
            labelScan__resolvedKey = label_id;
        }
        return labelScan;
    }

    public void setLabelScan(LabelScan labelScan) {
        this.labelScan = labelScan;
        // Copies the scan's local_id, not an id, into label_id and marks it resolved, so the next
        // getLabelScan returns this object without a query.
        label_id = labelScan == null ? null : labelScan.getLocal_id();
        labelScan__resolvedKey = label_id;
    }

    /** The UserVintage row of user_vintage_id, loaded on first use. */
    public UserVintage getUserVintage() {
        if (userVintage == null || (userVintage__resolvedKey == null ? user_vintage_id != null : !userVintage__resolvedKey.equals(user_vintage_id))) {
            userVintage = user_vintage_id == null ? null : DaoProvider.database().getUserVintageDao().load(user_vintage_id);
            userVintage__resolvedKey = user_vintage_id;
        }
        return userVintage;
    }

    public void setUserVintage(UserVintage userVintage) {
        this.userVintage = userVintage;
        // Same rule for the vintage: its local_id becomes user_vintage_id, and null clears key and
        // cache.
        user_vintage_id = userVintage == null ? null : userVintage.getLocal_id();
        userVintage__resolvedKey = user_vintage_id;
    }

    public void update() {
        DaoProvider.database().getQuickCompareDao().update(this);
    }

    public void refresh() {
        DaoProvider.database().getQuickCompareDao().refresh(this);
    }

    public void delete() {
        DaoProvider.database().getQuickCompareDao().delete(this);
    }
}
