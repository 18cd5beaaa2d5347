package app.crypto;

/** An algorithm's object identifier, written in its dotted form. */
public class AlgorithmOid {
    public final String oid;

    public AlgorithmOid(String oid) {
        this.oid = oid;
    }

    @Override
    public String toString() {
        return oid;
    }
}
