package datamatrix;

/** The state of a Data Matrix encoding: the input, the position reached, the codewords so far and the mode. */
public class EncodeState {

    public final String input;
    public int position;
    public final StringBuilder output = new StringBuilder();
    public int mode;

    public EncodeState(String input) {
        this.input = input;
    }

    public int currentCharCode() {
        return input.charAt(position);
    }
}
