package requests;

public interface RequestListener {
}
