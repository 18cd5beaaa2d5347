package requests;

/** What a fetch reads from and writes to on the device. */
public class FetchInput {
}
