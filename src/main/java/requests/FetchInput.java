package requests;

public class FetchInput {
}
