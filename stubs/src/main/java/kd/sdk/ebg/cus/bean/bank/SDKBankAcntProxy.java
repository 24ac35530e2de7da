// Stand-in for the SDK's account proxy bean.
package kd.sdk.ebg.cus.bean.bank;

public class SDKBankAcntProxy {
    private String currency;
    private String inquiryAccount;
    private String payAccount;
    private String swiftCode;

    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public String getInquiryAccount() { return inquiryAccount; }
    public void setInquiryAccount(String inquiryAccount) { this.inquiryAccount = inquiryAccount; }
    public String getPayAccount() { return payAccount; }
    public void setPayAccount(String payAccount) { this.payAccount = payAccount; }
    public String getSwiftCode() { return swiftCode; }
    public void setSwiftCode(String swiftCode) { this.swiftCode = swiftCode; }
}
