package results;

import java.util.List;

/** The barcodes of one scan. */
public class ResultData {
    public List barcodes;
}
