package social;

/**
 * Where the guest start is: 0 before it, 1 once a guest was registered.
 */
public class GuestLogin {
    public static int state;
}
