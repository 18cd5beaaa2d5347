/*
 * Modifiers combine into a flat list: a plain modifier is a list of itself, a Chain wraps a list,
 * and then() joins two such lists into a new Chain.
 */
package ui;

import java.util.ArrayList;
import java.util.List;

/** An ordered chain of view modifiers; then() appends another after this one. */
public interface Modifier {

    Modifier EMPTY = new Chain(new ArrayList<>());

    default Modifier then(Modifier other) {
        // This copies the list first because Chain hands out its own list, so the join changes
        // neither operand and EMPTY stays empty.
        List<Modifier> elements = new ArrayList<>(elements());
        elements.addAll(other.elements());
        return new Chain(elements);
    }

    default List<Modifier> elements() {
        List<Modifier> elements = new ArrayList<>();
        elements.add(this);
        return elements;
    }

    final class Chain implements Modifier {

        private final List<Modifier> elements;

        Chain(List<Modifier> elements) {
            this.elements = elements;
        }

        @Override
        public List<Modifier> elements() {
            return elements;
        }
    }
}
