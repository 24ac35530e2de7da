// Stand-in for the platform's per-thread context.
package kd.ebg.egf.common.context;

public class EBContext {
    private static final ThreadLocal<EBContext> CURRENT = new ThreadLocal<>();
    private String bankVersionID;
    private String bankLoginID;

    public static EBContext getContext() { return CURRENT.get(); }
    public static void setContext(EBContext context) { CURRENT.set(context); }
    public String getBankVersionID() { return bankVersionID; }
    public void setBankVersionID(String bankVersionID) { this.bankVersionID = bankVersionID; }
    public String getBankLoginID() { return bankLoginID; }
    public void setBankLoginID(String bankLoginID) { this.bankLoginID = bankLoginID; }
}
