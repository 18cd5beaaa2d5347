package app.delivery;

import java.io.Serializable;
import java.util.Objects;

/** A way the order can be delivered, with its price; options with the same id are the same way. */
public class DeliveryOption implements Serializable {
    public String id;
    public String name;
    public float price;

    @Override
    public boolean equals(Object other) {
        return other instanceof DeliveryOption && Objects.equals(id, ((DeliveryOption) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
