// Stand-in for the platform's file storage.
package kd.ebg.receipt.common.framework.receipt.util;

import java.nio.file.Paths;

public class FileStorageUtil {
    public static String getFileBakPathByAccNoAndDate(String bankVersion, String accNo, String date) {
        return Paths.get(System.getProperty("receipt.home"), "bak", bankVersion, accNo, date).toString();
    }
}
