// Stand-in for the platform's table: home/download_list_detail.csv.
package kd.ebg.receipt.common.framework.services.receipt;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class DownloadListDetailService {
    public List<DownloadListDetail> selectByRefId(long refId) {
        try {
            return Files.readAllLines(Paths.get(System.getProperty("receipt.home"), "download_list_detail.csv")).stream()
                    .map(line -> line.split(","))
                    .map(f -> new DownloadListDetail(Long.parseLong(f[0]), f[1], f[2],
                            Integer.parseInt(f[3]), Integer.parseInt(f[4])))
                    .filter(d -> d.getRefId() == refId).collect(Collectors.toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
