package com.soltator.jsonModels;

/**
 * A reason a user can report someone else's content for.
 */
public class UGCReportType {

    public int id;
    public String description;
}
