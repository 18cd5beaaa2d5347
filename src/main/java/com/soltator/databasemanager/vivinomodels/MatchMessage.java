/*
 * Carries one public title; LabelScan keeps it in memory only.
 */
package com.soltator.databasemanager.vivinomodels;

import java.io.Serializable;

public class MatchMessage implements Serializable {
    public String title;

    public MatchMessage() {
    }
}
