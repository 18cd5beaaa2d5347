/*
 * Pairs a name string with a double amount, both final.
 */
package app.events;

public class NamedAmount {
    public final String name;
    public final double amount;

    public NamedAmount(String name, double amount) {
        this.name = name;
        this.amount = amount;
    }
}
