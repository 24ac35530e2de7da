// Stand-in for the SDK's receipt request bean.
package kd.sdk.ebg.cus.bean.bank.receipt;

import java.time.LocalDate;
import java.util.Map;

import kd.sdk.ebg.cus.bean.bank.SDKBankHeader;

public class SDKBankReceiptRequest {
    private SDKBankHeader header;
    private LocalDate transDate;
    private Map<String, String> paramsMap;

    public SDKBankHeader getHeader() { return header; }
    public void setHeader(SDKBankHeader header) { this.header = header; }
    public LocalDate getTransDate() { return transDate; }
    public Map<String, String> getParamsMap() { return paramsMap; }
    public void setParamsMap(Map<String, String> paramsMap) { this.paramsMap = paramsMap; }
}
