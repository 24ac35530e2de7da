// Stand-in for the SDK's receipt-fetch contract.
package kd.sdk.ebg.cus.api;

import java.time.LocalDate;
import java.util.List;

import kd.sdk.ebg.cus.bean.bank.receipt.SDKReceiptDetail;
import kd.sdk.ebg.cus.bean.biz.detail.SDKDetailInfo;

public interface ISDKFetchReceiptData {
    String getReceiptFileStoragePath(String accNo, LocalDate transDate);
    List<SDKReceiptDetail> getReceiptDetailById(long taskId);
    boolean downloadFileByPathAndName(String lastPath, String fileName, String savePath);
    List<SDKDetailInfo> getTransDetail(String accNo, LocalDate transDate, String bankCurrency);
    List<String> getFileList(String lastPath, String matchString, String suffix);
    List<SDKReceiptDetail> getSuccessReceiptDetailById(long taskId);
}
