// Stand-in for the realtime database's generic type indicator (shrunk name): an anonymous
// subclass names the type a value is read as.
package oa;

public abstract class g_2<T> {
}
