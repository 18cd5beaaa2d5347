package datamatrix;

/** One Data Matrix encodation mode: encodes from the state's position and appends codewords. */
public interface DataEncoder {

    void encodeDataMatrix(EncodeState encodeState);
}
