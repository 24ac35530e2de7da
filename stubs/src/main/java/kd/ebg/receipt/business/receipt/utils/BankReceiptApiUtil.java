// Stand-in for the front proxy, serving local folders.
package kd.ebg.receipt.business.receipt.utils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class BankReceiptApiUtil {
    public BankReceiptApiUtil(String accNo, LocalDate transDate) {
        // folders are served by path alone
    }

    public List<String> getFileByName(String match, String suffix, String path) {
        return Arrays.stream(new File(path).listFiles(File::isFile)).map(File::getName)
                .filter(n -> (match == null || n.contains(match)) && (suffix == null || n.endsWith(suffix)))
                .sorted().collect(Collectors.toList());
    }

    public boolean downloadReceiptFileWithPath(String path, String fileName, String savePath) {
        Path source = Paths.get(path, fileName);
        if (!Files.isRegularFile(source)) {
            return false;
        }
        try {
            Files.createDirectories(Paths.get(savePath));
            Files.copy(source, Paths.get(savePath, fileName), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
