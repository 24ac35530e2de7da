// Stand-in for the platform's detail query: home/detail_info.csv.
package kd.ebg.egf.common.utils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.egf.common.model.detail.DetailInfoOnReceipt;

public class FetchDataUtils {
    public static List<DetailInfoOnReceipt> queryDetailFromReceipt(String bankVersion, String bankLogin, String accNo,
            LocalDate transDate, String currency) {
        try {
            return Files.readAllLines(Paths.get(System.getProperty("receipt.home"), "detail_info.csv")).stream()
                    .map(line -> line.split(","))
                    .map(f -> new DetailInfoOnReceipt(f[0], LocalDate.parse(f[1]), f[2], new BigDecimal(f[3])))
                    .filter(d -> d.getAccNo().equals(accNo) && d.getTransDate().equals(transDate)
                            && d.getCurrency().equals(currency))
                    .collect(Collectors.toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
