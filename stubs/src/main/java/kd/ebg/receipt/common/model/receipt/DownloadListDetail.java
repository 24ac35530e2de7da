// Stand-in for the platform's record of one downloaded receipt file.
package kd.ebg.receipt.common.model.receipt;

public class DownloadListDetail {
    private long refId;
    private String fileName;
    private String fileLink;
    private int uploadFlag;
    private int matchFlag;

    public DownloadListDetail(long refId, String fileName, String fileLink, int uploadFlag, int matchFlag) {
        this.refId = refId;
        this.fileName = fileName;
        this.fileLink = fileLink;
        this.uploadFlag = uploadFlag;
        this.matchFlag = matchFlag;
    }

    public long getRefId() { return refId; }
    public String getFileName() { return fileName; }
    public String getFileLink() { return fileLink; }
    public int getUploadFlag() { return uploadFlag; }
    public int getMatchFlag() { return matchFlag; }
}
