// Stand-in for the SDK's bank receipt plug-in contract.
package kd.sdk.ebg.cus.api.biz;

import java.util.Map;

import kd.sdk.ebg.cus.bean.bank.receipt.SDKBankReceiptRequest;

public interface ISDKReceiptApiService {
    boolean isBankSDK();
    String pack(SDKBankReceiptRequest request);
    String sendAndReceive(String request);
    Object parse(SDKBankReceiptRequest request, String response);
    String getHttpUri();
    Map<String, String> getHttpHeader();
}
