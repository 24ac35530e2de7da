// Stand-in for the platform's receipt flow: pack, send, parse.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

public abstract class AbstractBankReceiptImpl {
    public abstract String pack(BankReceiptRequest request);
    public abstract BankReceiptResponseEB parse(BankReceiptRequest request, String response);
    public abstract void configFactory(ConnectionFactory factory);

    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        String packed = pack(request);
        ConnectionFactory factory = new ConnectionFactory();
        configFactory(factory);
        return parse(request, factory.send(packed));
    }
}
