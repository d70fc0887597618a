/*
 * Encodes a scan as an ordered map: name set to barcode, data set to its barcode list.
 */
package common;

import collections.MapFactory;

import results.ResultData;

import tuples.KeyValue;

public final class DataEncoder {
    private DataEncoder() {
    }

    public static Object encode(ResultData data) {
        return MapFactory.of(new KeyValue("name", "barcode"), new KeyValue("data", data.barcodes));
    }
}
