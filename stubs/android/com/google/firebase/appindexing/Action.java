// Stand-in for Firebase App Indexing's Action: a user action on a named page.
package com.google.firebase.appindexing;

public final class Action {
    private final String name;
    private final String url;

    public Action(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
