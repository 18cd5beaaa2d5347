package request;

import java.util.Locale;

import format.DefaultFormatter;

/** A request handed to a loader or a view: an address, in a locale, with its formatter. */
public class Request {
    public final String url;
    public final Locale locale;
    public final DefaultFormatter formatter;

    public Request(Builder builder) {
        this.url = builder.url;
        this.locale = builder.locale;
        this.formatter = builder.formatter;
    }

    public static class Builder {
        public final String url;
        public Locale locale;
        public DefaultFormatter formatter;

        public Builder(String url) {
            this.url = url;
        }

        public void setLocale(Locale locale) {
            this.locale = locale;
        }
    }
}
