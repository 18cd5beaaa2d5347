// Stand-in for the Stripe SDK's CardBrand: the card networks, told apart by a card number's first
// digits, with the number and CVC lengths each takes.
package com.stripe.android.model;

public enum CardBrand {
    AmericanExpress(new int[] { 15 }, 4, "34", "37"),
    Discover(new int[] { 16, 19 }, 3, "6011", "644", "645", "646", "647", "648", "649", "65"),
    JCB(new int[] { 16 }, 3, "35"),
    DinersClub(new int[] { 14, 16 }, 3, "300", "301", "302", "303", "304", "305", "309", "36", "38", "39"),
    Visa(new int[] { 13, 16, 19 }, 3, "4"),
    MasterCard(new int[] { 16 }, 3, "51", "52", "53", "54", "55", "22", "23", "24", "25", "26", "27"),
    UnionPay(new int[] { 16, 17, 18, 19 }, 3, "62"),
    Unknown(new int[] { 16 }, 3);

    private final int[] lengths;
    private final int cvcLength;
    private final String[] prefixes;

    CardBrand(int[] lengths, int cvcLength, String... prefixes) {
        this.lengths = lengths;
        this.cvcLength = cvcLength;
        this.prefixes = prefixes;
    }

    /** The brand of a card number (digits only), Unknown when no prefix matches. */
    public static CardBrand fromCardNumber(String number) {
        if (number != null) {
            for (CardBrand brand : values()) {
                for (String prefix : brand.prefixes) {
                    if (number.startsWith(prefix)) {
                        return brand;
                    }
                }
            }
        }
        return Unknown;
    }

    public boolean isValidCardNumberLength(String number) {
        for (int length : lengths) {
            if (number.length() == length) {
                return true;
            }
        }
        return false;
    }

    /** A CVC of digits only, of this brand's length (3 or 4 for an unknown brand). */
    public boolean isValidCvc(String cvc) {
        if (cvc == null) {
            return false;
        }
        String trimmed = cvc.trim();
        if (!trimmed.matches("[0-9]+")) {
            return false;
        }
        return this == Unknown ? trimmed.length() == 3 || trimmed.length() == 4 : trimmed.length() == cvcLength;
    }
}
