// Stand-in for the protobuf-lite message base of Firebase Performance (shrunk name r_2): a builder
// edits its message c in place and n() hands it out.
package zc;

public class r_2 {
    public static class a_2<T> {
        public T c;

        public a_2(T message) {
            this.c = message;
        }

        /** Readies c for a change (nothing is shared here). */
        public void p() {
        }

        public T n() {
            return c;
        }
    }
}
