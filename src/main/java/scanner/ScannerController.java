package scanner;

import results.ReplyCallback;

public class ScannerController {
    /** The result of the scan request waiting for barcodes, or null. */
    public ReplyCallback pendingResult;
}
