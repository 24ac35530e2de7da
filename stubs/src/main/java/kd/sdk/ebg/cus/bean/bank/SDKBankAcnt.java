// Stand-in for the SDK's bank account bean.
package kd.sdk.ebg.cus.bean.bank;

import java.util.List;

public class SDKBankAcnt {
    private String accNo;
    private String accName;
    private List<SDKBankAcntProxy> proxy;

    public String getAccNo() { return accNo; }
    public List<SDKBankAcntProxy> getProxy() { return proxy; }
    public void setProxy(List<SDKBankAcntProxy> proxy) { this.proxy = proxy; }
}
