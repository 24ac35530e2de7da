// Stand-in for the SDK's transaction detail bean.
package kd.sdk.ebg.cus.bean.biz.detail;

import java.math.BigDecimal;
import java.time.LocalDate;

public class SDKDetailInfo {
    private String accNo;
    private LocalDate transDate;
    private String currency;
    private BigDecimal amount;

    public String getAccNo() { return accNo; }
    public LocalDate getTransDate() { return transDate; }
    public String getCurrency() { return currency; }
    public BigDecimal getAmount() { return amount; }
}
