// Stand-in for the platform's per-login receipt channel settings.
package kd.ebg.receipt.common.framework.receipt.bank;

public class BankFtpProperties {
    private String receiptAchieveWay;
    private String frontProxyPath;
    private String ftpPath;
    private String ftpIp;
    private String ftpPort;
    private String ftpUserName;
    private String ftpPassword;

    public String getReceiptAchieveWay() { return receiptAchieveWay; }
    public String getFrontProxyPath() { return frontProxyPath; }
    public String getFtpPath() { return ftpPath; }
    public String getFtpIp() { return ftpIp; }
    public String getFtpPort() { return ftpPort; }
    public String getFtpUserName() { return ftpUserName; }
    public String getFtpPassword() { return ftpPassword; }
}
