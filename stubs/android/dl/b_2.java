// Stand-in for Twitter Kit's login callback (shrunk name): a() gets the failure, b() the result.
package dl;

public abstract class b_2<T> {
    public abstract void a(d9.b0_2 exception);

    public abstract void b(e0.x1_2 result);
}
