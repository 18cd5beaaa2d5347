/*
 * Holds name and street-address strings in public mutable fields; the constructor stores only the
 * first name, last name, street and city.
 */
package app.events;

public class AddressFields {
    public String firstName;
    public String lastName;
    public String street;
    public String city;

    public AddressFields(String firstName, String lastName, String company, String street, String city, String postalCode) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.street = street;
        this.city = city;
    }
}
