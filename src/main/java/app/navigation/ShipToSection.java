package app.navigation;

/** The list section whose header carries the ship-to label that fades while scrolling. */
public class ShipToSection {
}
