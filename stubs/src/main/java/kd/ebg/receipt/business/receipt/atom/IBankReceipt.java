// Stand-in for the platform's receipt business contract.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

public interface IBankReceipt {
    String getDeveloper();
    String getBizCode();
    String getBizDesc();
    BankReceiptResponseEB doBiz(BankReceiptRequest request);
}
