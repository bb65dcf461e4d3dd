/*
 * Saves one object per file in the app's private storage with Java serialization and reads it
 * back, using AppUtils.appContext. Failures are logged and never thrown: a failed save gives up
 * and a failed read returns null.
 */
package unnamed;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class ObjectStore {

	public static void saveObject(String fileName, Object object) {

		// 序列化对象，并存放在 fileName 对应的文件中
		FileOutputStream fout = null;
		ObjectOutputStream oos = null;
		try {
			// MODE_PRIVATE replaces any earlier file of the same name; the object and everything
			// it references must be serializable, or the exception is logged and getObject later
			// fails on the file.
			fout = AppUtils.appContext.openFileOutput(fileName,
					Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fout);

			oos.writeObject(object);

			fout.flush();

		} catch (Exception e) {
			LogUtil.warn("SerialzeUtil", "SerialzeUtil.saveObject: " + object
					+ "fileName" + fileName + " Exception:", e.getMessage());
		} finally {
			if (fout != null) {
				try {
					fout.close();
				} catch (IOException ioe) {
					LogUtil.warn("SerialzeUtil", "SerialzeUtil.saveObject: "
							+ object + "fileName" + fileName + " Exception:",
							ioe.getMessage());
				}
			}

			if (oos != null) {
				try {
					oos.close();
				} catch (IOException ioe) {
					LogUtil.warn("SerialzeUtil", "SerialzeUtil.saveObject: "
							+ object + "fileName" + fileName + " Exception:"
							+ ioe.getMessage());
				}
			}
		}
	}

	public static Object getObject(String fileName) {

		Object tempObj = null;

		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = AppUtils.appContext.openFileInput(fileName);
			ois = new ObjectInputStream(fis);

			tempObj = ois.readObject();

		} catch (Exception e) {
			// Any read failure, such as a missing file, a corrupt stream or a class that no longer
			// matches, deletes the file, so later reads return null until it is saved again.
			AppUtils.appContext.deleteFile(fileName);

			LogUtil.warn("SerialzeUtil", "SerialzeUtil.getObject: fileName"
					+ fileName + " Exception:", e.getMessage());
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException ioe) {
					LogUtil.warn("SerialzeUtil", "SerialzeUtil.getObject: fileName"
							+ fileName + " Exception:", ioe.getMessage());
				}
			}

			if (ois != null) {
				try {
					ois.close();
				} catch (IOException ioe) {
					LogUtil.warn("SerialzeUtil", "SerialzeUtil.getObject: fileName"
							+ fileName + " Exception:", ioe.getMessage());
				}
			}
		}

		return tempObj;
	}
}
