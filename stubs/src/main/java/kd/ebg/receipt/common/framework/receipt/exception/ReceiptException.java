// Stand-in for the platform's receipt exception.
package kd.ebg.receipt.common.framework.receipt.exception;

public class ReceiptException extends RuntimeException {
    public ReceiptException(Throwable cause) { super(cause); }
}
