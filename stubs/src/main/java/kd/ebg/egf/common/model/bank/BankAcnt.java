// Stand-in for the platform's bank account bean.
package kd.ebg.egf.common.model.bank;

import java.util.List;

public class BankAcnt {
    private String accNo;
    private String accName;
    private List<Proxy> proxy;

    public String getAccNo() { return accNo; }
    public void setAccNo(String accNo) { this.accNo = accNo; }
    public String getAccName() { return accName; }
    public void setAccName(String accName) { this.accName = accName; }
    public List<Proxy> getProxy() { return proxy; }
    public void setProxy(List<Proxy> proxy) { this.proxy = proxy; }

    public static class Proxy {
        private String currency;
        private String inquiryaccount;
        private String payaccount;
        private String swiftCode;

        public String getCurrency() { return currency; }
        public void setCurrency(String currency) { this.currency = currency; }
        public String getInquiryaccount() { return inquiryaccount; }
        public void setInquiryaccount(String inquiryaccount) { this.inquiryaccount = inquiryaccount; }
        public String getPayaccount() { return payaccount; }
        public void setPayaccount(String payaccount) { this.payaccount = payaccount; }
        public String getSwiftCode() { return swiftCode; }
        public void setSwiftCode(String swiftCode) { this.swiftCode = swiftCode; }
    }
}
