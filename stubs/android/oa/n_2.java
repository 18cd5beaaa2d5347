// Stand-in for the realtime database's value listener (shrunk name): told once of the value read
// at a reference (b) or of the failure (a).
package oa;

public interface n_2 {
    void a(a_2 error);

    void b(u4.a_2 snapshot);
}
