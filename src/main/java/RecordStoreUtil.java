import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * This class is used to access the "memory" RecordStore that holds a stored
 * integer.
 */
public final class RecordStoreUtil {

	/**
	 * Stores a integer.
	 * 
	 * @param recordStore
	 *            The record store.
	 * @param n
	 *            The integer to be stored.
	 * @throws RecordStoreException
	 * @throws RecordStoreFullException
	 * @throws RecordStoreNotFoundException
	 * @throws RecordStoreNotOpenException
	 */
	public static void storeInt(RecordStore recordStore, int n)
			throws RecordStoreException, RecordStoreFullException,
			RecordStoreNotFoundException, RecordStoreNotOpenException {

		// The store is created if absent. Each call adds a new record rather than replacing one,
		// and the value is kept as decimal text bytes, for example 42 as "42".
		recordStore = RecordStore.openRecordStore("memory", true);
		String s = "" + n;
		byte[] b = s.getBytes();
		recordStore.addRecord(b, 0, b.length);
		recordStore.closeRecordStore();

	}

	/**
	 * Loads the integer from a RecordStore.
	 * 
	 * @param recordStore
	 *            The record store.
	 * @return The integer.
	 * @throws RecordStoreException
	 * @throws RecordStoreFullException
	 * @throws RecordStoreNotFoundException
	 * @throws RecordStoreNotOpenException
	 */
	public static int loadInt(RecordStore recordStore)
			throws RecordStoreException, RecordStoreFullException,
			RecordStoreNotFoundException, RecordStoreNotOpenException {

		recordStore = RecordStore.openRecordStore("memory", false);

		// With no filter or comparator, MIDP leaves the record order unspecified. If the store is
		// empty, nextRecordId throws InvalidRecordIDException.
		RecordEnumeration enumeration = recordStore.enumerateRecords(null,
				null, true);
		int recId = enumeration.nextRecordId();

		byte[] byteBuffer = new byte[recordStore.getRecordSize(recId)];
		recordStore.getRecord(recId, byteBuffer, 0);
		String s = new String(byteBuffer);

		enumeration.destroy();
		recordStore.closeRecordStore();

		// This throws NumberFormatException when the record text is not a decimal int.
		return Integer.parseInt(s);

	}
}
