// Stand-in for the platform's transaction detail read from receipts.
package kd.ebg.egf.common.model.detail;

import java.math.BigDecimal;
import java.time.LocalDate;

public class DetailInfoOnReceipt {
    private String accNo;
    private LocalDate transDate;
    private String currency;
    private BigDecimal amount;

    public DetailInfoOnReceipt(String accNo, LocalDate transDate, String currency, BigDecimal amount) {
        this.accNo = accNo;
        this.transDate = transDate;
        this.currency = currency;
        this.amount = amount;
    }

    public String getAccNo() { return accNo; }
    public LocalDate getTransDate() { return transDate; }
    public String getCurrency() { return currency; }
}
