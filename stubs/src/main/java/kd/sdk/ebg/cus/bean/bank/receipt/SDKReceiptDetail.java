// Stand-in for the SDK's receipt detail bean.
package kd.sdk.ebg.cus.bean.bank.receipt;

public class SDKReceiptDetail {
    private String fileLink;
    private String fileName;

    public String getFileLink() { return fileLink; }
    public void setFileLink(String fileLink) { this.fileLink = fileLink; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
}
