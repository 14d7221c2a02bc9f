package Loading;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Settings kept in the MIDP record store, so that they last between runs: one record store a key,
 * holding its text in record 1.
 */
public class Configuration {

    /** The stored text, or "" when nothing is stored. */
    public static String Get(String key) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, false);
            String value = store.getNumRecords() > 0 ? new String(store.getRecord(1)) : "";
            store.closeRecordStore();
            return value;
        } catch (RecordStoreException e) {
            return "";
        }
    }

    public static void Set(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes();
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }
}
