package app.sectioned;

import section.SectionHost;

/** A list made of sections; the user-list screens' name for the project's SectionHost. */
public class SectionGroup extends SectionHost {
}
