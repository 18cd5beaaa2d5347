package app.checkout;

/**
 * Which wine clubs a clubs request asks for; sent as the request's filter.
 */
public enum IxdaTixScope {
    DEFAULT(IxdaTixHelper.clubsFilter);

    public final String filter;

    IxdaTixScope(String filter) {
        this.filter = filter;
    }

    @Override
    public String toString() {
        return filter;
    }
}
