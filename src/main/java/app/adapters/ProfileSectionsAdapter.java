package app.adapters;

import section.SectionHost;

/**
 * The profile screen's list: the header, then each band in the order it was added.
 */
public class ProfileSectionsAdapter extends SectionHost {
}
