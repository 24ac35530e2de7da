/*
 * Runs FetchDataImpl against fixture files written under a fresh temporary folder per test: CSV
 * rows for receipt and transaction records, a login1.properties file that picks either a local
 * front-proxy folder or an SFTP channel, and receipt files to list and copy. hostSetsTheContext
 * runs before each test, pointing the receipt.home property at that folder and putting a context
 * with version CUS and login login1 on the current thread. The SFTP tests first call startSftp,
 * which runs an embedded Apache SSHD server on a free local port; stopSftp shuts it down after
 * each test.
 */
package kd.ebg.receipt.banks.cus.other;

import static java.util.Arrays.asList;
import static java.util.stream.Collectors.toList;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.*;
import java.time.LocalDate;
import java.util.*;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.sdk.ebg.cus.bean.bank.receipt.SDKReceiptDetail;
import kd.sdk.ebg.cus.bean.biz.detail.SDKDetailInfo;

class FetchDataImplTest {
    /**
     * Fixed transaction day: the storage path expects it as 20261216 and the detail CSV rows write
     * it as 2026-12-16.
     */
    static final LocalDate DAY = LocalDate.of(2026, 12, 16);
    /**
     * JUnit creates a new directory for each test, so files written by one test, login1.properties
     * included, never reach another.
     */
    @TempDir
    Path home;
    /**
     * Stays null unless startSftp ran, which is why stopSftp checks it.
     */
    SshServer sftp;
    final FetchDataImpl fetch = new FetchDataImpl();

    @BeforeEach
    void hostSetsTheContext() {
        // This must be set before any fetch call, because every expected path and file in these
        // tests sits under home.
        System.setProperty("receipt.home", home.toString());
        EBContext context = new EBContext();
        context.setBankVersionID("CUS");
        context.setBankLoginID("login1");
        // The context is kept per thread, so it is set here on the same thread JUnit uses to run
        // the test body.
        EBContext.setContext(context);
    }

    @AfterEach
    void stopSftp() throws IOException {
        if (sftp != null) {
            // Passing true stops the server at once instead of waiting for open sessions to close.
            sftp.stop(true);
        }
    }

    /**
     * Writes lines to a path relative to home, creating any missing parent folders first, so a
     * nested fixture such as sftp/in/acc1/sub_6222.pdf/r_6222_4.pdf takes one call.
     */
    void write(String name, String... lines) throws IOException {
        Files.createDirectories(home.resolve(name).getParent());
        Files.write(home.resolve(name), asList(lines));
    }

    /**
     * SFTP gives no fixed listing order, so lists of several names are sorted before they are
     * compared.
     */
    static List<String> sorted(List<String> names) {
        return names.stream().sorted().collect(toList());
    }

    static List<String> names(List<SDKReceiptDetail> details) {
        // Joins each name and link as name@link, so one list comparison checks both fields and
        // their order.
        return details.stream().map(d -> d.getFileName() + "@" + d.getFileLink()).collect(toList());
    }

    void startSftp(String password) throws IOException {
        sftp = SshServer.setUpDefaultServer();
        sftp.setHost("127.0.0.1");
        // Port 0 lets the operating system pick a free port; getPort reads it back for the
        // properties file.
        sftp.setPort(0);
        sftp.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        // Only user bank with password secret may log in, so any other password passed to
        // startSftp makes the login fail.
        sftp.setPasswordAuthenticator((user, pass, session) -> "bank".equals(user) && "secret".equals(pass));
        sftp.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        // The server's root is home/sftp, so ftpPath /in/ points at home/sftp/in on disk.
        sftp.setFileSystemFactory(new VirtualFileSystemFactory(Files.createDirectories(home.resolve("sftp"))));
        sftp.start();
        write("sftp/in/acc1/r_6222_1.pdf", "one");
        write("sftp/in/acc1/r_6222_2.txt", "two");
        write("sftp/in/acc1/r_7000_3.pdf", "three");
        // This folder's name contains 6222 and ends in .pdf, so a listing that did not skip
        // folders would wrongly return it for match 6222 and suffix .pdf.
        write("sftp/in/acc1/sub_6222.pdf/r_6222_4.pdf", "four");
        // The file is written only after start, because the port is unknown until then; the
        // password comes from the argument, so a wrong value exercises the failure path.
        write("login1.properties", "ftpIp=127.0.0.1", "ftpPort=" + sftp.getPort(), "ftpUserName=bank",
                "ftpPassword=" + password, "ftpPath=/in/");
    }

    @Test
    void storagePathIsTheBackupFolderOfVersionAccountAndDay() {
        // Expected layout is home/bak/version/account/day, with the day written as yyyyMMdd: CUS,
        // 6222 and 2026-12-16 give bak/CUS/6222/20261216.
        assertEquals(home.resolve("bak/CUS/6222/20261216").toString(), fetch.getReceiptFileStoragePath("6222", DAY));
    }

    @Test
    void receiptDetailsAreEveryRecordOfTheTaskAndSuccessOnlyUploadedAndMatched() throws IOException {
        // The test expects each row to read as id, file name, link and two flags. The task 8 row
        // checks filtering by id, and the flag pairs 1,0 and 0,1 show that a row counts as success
        // only with 1 in both.
        write("download_list_detail.csv", "7,a.pdf,/l/a.pdf,1,1", "7,b.pdf,/l/b.pdf,1,0", "7,c.pdf,/l/c.pdf,0,1",
                "8,d.pdf,/l/d.pdf,1,1");
        // Every row of task 7 comes back in file order, whatever its flags.
        assertEquals(asList("a.pdf@/l/a.pdf", "b.pdf@/l/b.pdf", "c.pdf@/l/c.pdf"), names(fetch.getReceiptDetailById(7)));
        assertEquals(asList("a.pdf@/l/a.pdf"), names(fetch.getSuccessReceiptDetailById(7)));
    }

    @Test
    void transDetailsAreTheRowsOfAccountDayAndCurrency() throws IOException {
        // Rows are account, date, currency and amount. Only the first and last rows match account
        // 6222, day 2026-12-16 and CNY; the others each differ in currency, day or account.
        write("detail_info.csv", "6222,2026-12-16,CNY,10.50", "6222,2026-12-16,USD,3", "6222,2026-12-15,CNY,4",
                "6333,2026-12-16,CNY,5", "6222,2026-12-16,CNY,-2");
        List<SDKDetailInfo> details = fetch.getTransDetail("6222", DAY, "CNY");
        // BigDecimal.equals also compares scale, so the amount must keep 10.50 with two decimals,
        // not become 10.5; the negative amount is kept as it is.
        assertEquals(asList(new BigDecimal("10.50"), new BigDecimal("-2")),
                details.stream().map(SDKDetailInfo::getAmount).collect(toList()));
        // Checks that the second match still carries its account, day and currency fields.
        assertEquals("6222 2026-12-16 CNY", details.get(1).getAccNo() + " " + details.get(1).getTransDate() + " "
                + details.get(1).getCurrency());
    }

    @Test
    void frontProxyListsMatchingNamesAndCopiesFiles() throws IOException {
        // With receiptAchieveWay set to bank_login, files are expected to come from frontProxyPath
        // plus the path argument, here front/acc1.
        write("login1.properties", "receiptAchieveWay=bank_login", "frontProxyPath=" + home.resolve("front") + "/");
        write("front/acc1/r_6222_1.pdf", "one");
        write("front/acc1/r_6222_2.txt", "two");
        write("front/acc1/r_7000_3.pdf", "three");
        // Only r_6222_1.pdf both contains 6222 and ends in .pdf: r_6222_2.txt fails the suffix and
        // r_7000_3.pdf fails the match.
        assertEquals(asList("r_6222_1.pdf"), fetch.getFileList("acc1", "6222", ".pdf"));
        Path save = home.resolve("save");
        // The save folder does not exist yet, so the download must create it before copying.
        assertTrue(fetch.downloadFileByPathAndName("acc1", "r_6222_1.pdf", save.toString()));
        assertEquals(asList("one"), Files.readAllLines(save.resolve("r_6222_1.pdf")));
        // A missing source file must give false, not an exception.
        assertFalse(fetch.downloadFileByPathAndName("acc1", "missing.pdf", save.toString()));
    }

    @Test
    void sftpListsFilesByMatchAndSuffixButNeverFolders() throws IOException {
        startSftp("secret");
        // With empty match and suffix, all three files are listed, but the folder sub_6222.pdf is
        // not.
        assertEquals(asList("r_6222_1.pdf", "r_6222_2.txt", "r_7000_3.pdf"), sorted(fetch.getFileList("acc1", "", "")));
        assertEquals(asList("r_6222_1.pdf"), fetch.getFileList("acc1", "6222", ".pdf"));
        // A null suffix must act as no suffix filter, so both 6222 files are returned.
        assertEquals(asList("r_6222_1.pdf", "r_6222_2.txt"), sorted(fetch.getFileList("acc1", "6222", null)));
        // A null match must act as no name filter, so both .pdf files are returned.
        assertEquals(asList("r_6222_1.pdf", "r_7000_3.pdf"), sorted(fetch.getFileList("acc1", null, ".pdf")));
    }

    @Test
    void sftpDownloadsAListedFileWithTheSameLastPath() throws IOException {
        startSftp("secret");
        Path save = home.resolve("save");
        // The file is read from /in/acc1 on the server and saved under its own name in the save
        // folder.
        assertTrue(fetch.downloadFileByPathAndName("acc1", "r_6222_2.txt", save.toString()));
        assertEquals(asList("two"), Files.readAllLines(save.resolve("r_6222_2.txt")));
    }

    @Test
    void sftpFailureComesOutAsReceiptException() throws IOException {
        // Login fails with the wrong password, and both listing and download must report that
        // failure as a ReceiptException.
        startSftp("wrong");
        assertThrows(ReceiptException.class, () -> fetch.getFileList("acc1", "", ""));
        assertThrows(ReceiptException.class, () -> fetch.downloadFileByPathAndName("acc1", "r_6222_2.txt", home.toString()));
    }
}
