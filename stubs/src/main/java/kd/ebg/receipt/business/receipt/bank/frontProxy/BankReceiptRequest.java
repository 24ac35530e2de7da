// Stand-in for the platform's receipt request bean.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

import java.time.LocalDate;
import java.util.Map;

import kd.ebg.egf.common.framework.bank.info.BankHeader;

public class BankReceiptRequest {
    private BankHeader header;
    private LocalDate transDate;
    private Map<String, String> paramsMap;

    public BankHeader getHeader() { return header; }
    public void setHeader(BankHeader header) { this.header = header; }
    public LocalDate getTransDate() { return transDate; }
    public void setTransDate(LocalDate transDate) { this.transDate = transDate; }
    public Map<String, String> getParamsMap() { return paramsMap; }
    public void setParamsMap(Map<String, String> paramsMap) { this.paramsMap = paramsMap; }
}
