package actions;

import app.adapters.SectionItem;

/** Told when an entry of a section is tapped. */
public interface ActionListener {
    void onItemSelected(SectionItem item);
}
