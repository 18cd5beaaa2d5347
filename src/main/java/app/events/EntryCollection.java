/*
 * Pairs a list of Entry records with a separate list of Long ids, both held by reference in public
 * fields.
 */
package app.events;

import java.util.ArrayList;

public class EntryCollection {
    public ArrayList<Long> ids;
    public ArrayList<Entry> entries;

    public EntryCollection(ArrayList<Entry> entries, ArrayList<Long> ids) {
        this.entries = entries;
        this.ids = ids;
    }

    /**
     * Describes one entry by id, optional parent id, int position and label; the Long fields allow
     * null, but position cannot be null.
     */
    public static class Entry {
        public int position;
        public Long parentId;
        public Long id;
        public String label;

        public Entry(Long id, Long parentId, int position, String label) {
            this.id = id;
            this.parentId = parentId;
            this.position = position;
            this.label = label;
        }
    }
}
