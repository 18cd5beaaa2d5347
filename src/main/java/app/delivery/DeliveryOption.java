package app.delivery;

import java.io.Serializable;

/** A way the order can be delivered, with its price. */
public class DeliveryOption implements Serializable {
    public String id;
    public String name;
    public float price;
}
