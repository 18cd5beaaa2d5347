package wq;

/** One markup tag met in a text. */
public class d_2 {
    public final String name;

    public d_2(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }
}
