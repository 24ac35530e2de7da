// Stand-in for the SDK's bank header bean.
package kd.sdk.ebg.cus.bean.bank;

public class SDKBankHeader {
    private String bankLoginID;
    private SDKBankAcnt acnt;

    public String getBankLoginID() { return bankLoginID; }
    public SDKBankAcnt getAcnt() { return acnt; }
    public void setAcnt(SDKBankAcnt acnt) { this.acnt = acnt; }
}
