package payment;

/**
 * How an order is paid.
 */
public enum PaymentMethod {
    CREDIT_CARD
}
