// Stand-in for Twitter Kit's Session (shrunk name): a() is the auth token, b() the id.
package dl;

public interface g_2 {
    Object a();

    long b();
}
