// Example host: sets home and context, runs one job and prints its result.
import static java.util.Collections.singletonList;
import static java.util.Collections.singletonMap;
import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toMap;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.receipt.banks.cus.other.FetchDataImpl;
import kd.ebg.receipt.banks.cus.service.receipt.api.ReceiptApiImpl;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.sdk.ebg.cus.api.ISDKFetchReceiptData;
import kd.sdk.ebg.cus.api.biz.ISDKReceiptApiService;
import kd.sdk.ebg.cus.bean.bank.receipt.SDKBankReceiptRequest;
import kd.sdk.ebg.cus.bean.bank.receipt.SDKReceiptDetail;

public class ReceiptHost {
    public static void main(String[] args) {
        System.setProperty("receipt.home", args[0]);
        EBContext context = new EBContext();
        context.setBankVersionID(args[1]);
        context.setBankLoginID(args[2]);
        EBContext.setContext(context);
        ISDKFetchReceiptData fetch = new FetchDataImpl();
        List<?> result;
        switch (args[3]) {
            case "path": result = singletonList(fetch.getReceiptFileStoragePath(args[4], LocalDate.parse(args[5]))); break;
            case "receipts": result = receipts(fetch.getReceiptDetailById(Long.parseLong(args[4]))); break;
            case "success": result = receipts(fetch.getSuccessReceiptDetailById(Long.parseLong(args[4]))); break;
            case "details": result = fetch.getTransDetail(args[4], LocalDate.parse(args[5]), args[6]).stream()
                    .map(d -> d.getAccNo() + " " + d.getTransDate() + " " + d.getCurrency() + " " + d.getAmount()).collect(toList()); break;
            case "list": result = fetch.getFileList(orEmpty(args[4]), orEmpty(args[5]), orEmpty(args[6])); break;
            case "download": result = singletonList(fetch.downloadFileByPathAndName(orEmpty(args[4]), args[5], args[6])); break;
            case "request": result = singletonList(request(args)); break;
            default: throw new IllegalArgumentException(args[3]);
        }
        result.forEach(System.out::println);
    }

    // "-" stands for an empty path, match or suffix
    static String orEmpty(String arg) { return "-".equals(arg) ? "" : arg; }

    static List<String> receipts(List<SDKReceiptDetail> details) {
        return details.stream().map(d -> d.getFileName() + " " + d.getFileLink()).collect(toList());
    }

    static Object request(String[] args) {
        ISDKReceiptApiService plugin = new ISDKReceiptApiService() {
            public boolean isBankSDK() { return "sdk".equals(args[5]); }
            public String pack(SDKBankReceiptRequest r) { return "acc=" + r.getHeader().getAcnt().getAccNo() + " " + r.getParamsMap(); }
            public String sendAndReceive(String text) {
                ConnectionFactory factory = new ConnectionFactory();
                factory.setUri(args[4]);
                return factory.send(text);
            }
            public Object parse(SDKBankReceiptRequest r, String answer) { return answer; }
            public String getHttpUri() { return args[4]; }
            public Map<String, String> getHttpHeader() { return singletonMap("X-Receipt-Host", "example"); }
        };
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(args[6]);
        BankHeader header = new BankHeader();
        header.setAcnt(acnt);
        BankReceiptRequest request = new BankReceiptRequest();
        request.setHeader(header);
        request.setParamsMap(Arrays.stream(args, 7, args.length).map(a -> a.split("=", 2)).collect(toMap(a -> a[0], a -> a[1])));
        return new ReceiptApiImpl(plugin).doBiz(request).getData();
    }
}
