// Stand-in for the platform's date helper.
package kd.ebg.egf.common.utils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class LocalDateUtil {
    public static String formatDate(LocalDate date) { return date.format(DateTimeFormatter.BASIC_ISO_DATE); }
}
