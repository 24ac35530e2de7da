/*
 * Implements the SDK receipt-fetch contract for custom bank access, and every method reads its
 * bank version or login from the current EBContext. Download and file listing load the
 * BankFtpProperties for that login. They then pick one of two channels: the front proxy through
 * BankReceiptApiUtil when the receipt achieve way is "bank_login", and SFTP otherwise. Receipt
 * lookups read DownloadListDetail records for a task id and copy each record's link and name into
 * SDK beans. Transaction details are queried from receipts and bean-copied into SDK detail
 * objects.
 */
package kd.ebg.receipt.banks.cus.other;

import com.jcraft.jsch.ChannelSftp;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.model.detail.DetailInfoOnReceipt;
import kd.ebg.egf.common.utils.FetchDataUtils;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.cus.service.util.CusBeanUtils;
import kd.ebg.receipt.business.receipt.utils.BankReceiptApiUtil;
import kd.ebg.receipt.common.constant.MatchStatusEnum;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.receipt.util.SFTPUtils;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;
import kd.sdk.ebg.cus.api.ISDKFetchReceiptData;
import kd.sdk.ebg.cus.bean.bank.receipt.SDKReceiptDetail;
import kd.sdk.ebg.cus.bean.biz.detail.SDKDetailInfo;

/**
 * ftp接入回单文件获取
 */
public class FetchDataImpl implements ISDKFetchReceiptData {

    /**
     * 获取回单文件存放路径
     *
     * @param accNo    账号
     * @param transDate 交易日期
     * @return 回单pdf存放地址
     */
    @Override
    public String getReceiptFileStoragePath(String accNo, LocalDate transDate) {
        // The storage path is derived from the bank version, the account and the formatted date,
        // so the same account and day always map to the same backup folder.
        String bankVersion = EBContext.getContext().getBankVersionID();
        String transDateStr = LocalDateUtil.formatDate(transDate);
        return FileStorageUtil.getFileBakPathByAccNoAndDate(bankVersion, accNo, transDateStr);
    }

    /**
     * 获取回单信息
     *
     * @param taskId 银企联定时任务id
     * @return 当前回单信息，包含文件存放地址，文件名等信息
     */
    @Override
    public List<SDKReceiptDetail> getReceiptDetailById(long taskId) {
        List<SDKReceiptDetail> sdkReceiptDetails = new ArrayList<>(1);
        DownloadListDetailService downloadListDetailService =
                (DownloadListDetailService) SpringContextUtil.getBean(DownloadListDetailService.class);
        // Every record for the task is returned whatever its upload or match status;
        // getSuccessReceiptDetailById is the filtered variant. An empty query yields an empty
        // list.
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);
        for (DownloadListDetail downloadListDetail : downloadListDetails) {
            SDKReceiptDetail sdkReceiptDetail = new SDKReceiptDetail();
            sdkReceiptDetail.setFileLink(downloadListDetail.getFileLink());
            sdkReceiptDetail.setFileName(downloadListDetail.getFileName());
            sdkReceiptDetails.add(sdkReceiptDetail);
        }
        return sdkReceiptDetails;
    }

    /**
     * 通过前置机或sftp下载回单文件
     *
     * @param lastPath 用户回单的文件夹
     * @param fileName 回单文件的文件名
     * @param savePath 平台指定下载存放服务器文件地址
     * @return true-下载成功、false-下载失败
     */
    @Override
    public boolean downloadFileByPathAndName(String lastPath, String fileName, String savePath) {
        String bankLogin = EBContext.getContext().getBankLoginID();
        BankFtpProperties bankFtpProperties = (BankFtpProperties) EBConfigBuilder.getInstance()
                .buildConfig(BankFtpProperties.class, bankLogin);
        // The channel is chosen per call from the login's configuration, so changing the achieve
        // way takes effect without changing this class.
        if (Objects.equals(bankFtpProperties.getReceiptAchieveWay(), "bank_login")) {
            BankReceiptApiUtil bankReceiptApiUtil = new BankReceiptApiUtil("cusAccNo", LocalDate.now());
            //front_proxy_path重新设置
            String frontProxyPath = bankFtpProperties.getFrontProxyPath();
            if (EBGStringUtils.isNotEmpty(lastPath)) {
                // Plain string concatenation with no separator added: base "/base/" and lastPath
                // "acc1/" give "/base/acc1/", so the caller must supply slashes that fit the
                // configured base.
                frontProxyPath = frontProxyPath + lastPath;
            }
            return bankReceiptApiUtil.downloadReceiptFileWithPath(frontProxyPath, fileName, savePath);
        } else {
            ChannelSftp sftp = null;
            try {
                sftp = SFTPUtils.getInstance().getSftp();
                // As in getFileList, lastPath is appended to the configured ftpPath.
                String ftpPath = EBGStringUtils.isNotEmpty(lastPath) ? bankFtpProperties.getFtpPath() + lastPath
                        : bankFtpProperties.getFtpPath();
                return SFTPUtils.getInstance().downloadSingleFile(ftpPath, fileName, savePath, sftp);
            } catch (Throwable e) {
                // Any failure, including errors from opening the channel, is rethrown as
                // ReceiptException, so this branch reports failure by throwing and never by
                // returning false from the catch.
                throw new ReceiptException(e);
            } finally {
                // Runs on success and on failure, so each call opens and releases its own SFTP
                // channel and no connection is shared between calls.
                SFTPUtils.getInstance().close(sftp);
            }
        }
    }

    /**
     * 获取交易明细信息
     *
     * @param accNo      查询当前账号对应的交易记录，账号不能为空
     * @param transDate  交易日期
     * @param bankCurrency 币种
     * @return List<SDKDetailInfo>
     */
    @Override
    public List<SDKDetailInfo> getTransDetail(String accNo, LocalDate transDate, String bankCurrency) {
        String bankVersion = EBContext.getContext().getBankVersionID();
        String bankLogin = EBContext.getContext().getBankLoginID();
        List<DetailInfoOnReceipt> detailInfoOnReceipts = FetchDataUtils.queryDetailFromReceipt(bankVersion, bankLogin,
                accNo, transDate, bankCurrency);
        List<SDKDetailInfo> detailInfos = new ArrayList<>(1);
        for (DetailInfoOnReceipt detailInfoOnReceipt : detailInfoOnReceipts) {
            SDKDetailInfo sdkDetailInfo = new SDKDetailInfo();
            // Fields are copied by property matching, so a field only reaches the SDK object if
            // both beans expose it under a compatible name. Input order is kept.
            CusBeanUtils.copyProperties(detailInfoOnReceipt, sdkDetailInfo);
            detailInfos.add(sdkDetailInfo);
        }
        return detailInfos;
    }

    @Override
    public List<String> getFileList(String lastPath, String matchString, String suffix) {
        List<String> fileList = new ArrayList<>(1);
        String bankLogin = EBContext.getContext().getBankLoginID();
        BankFtpProperties bankFtpProperties = (BankFtpProperties) EBConfigBuilder.getInstance()
                .buildConfig(BankFtpProperties.class, bankLogin);
        // Same channel choice and path concatenation as downloadFileByPathAndName. In this branch
        // the name and suffix filtering is left to getFileByName, and the local list is not used.
        if (Objects.equals(bankFtpProperties.getReceiptAchieveWay(), "bank_login")) {
            BankReceiptApiUtil bankReceiptApiUtil = new BankReceiptApiUtil("cusAccNo", LocalDate.now());
            //front_proxy_path重新设置
            String frontProxyPath = bankFtpProperties.getFrontProxyPath();
            if (EBGStringUtils.isNotEmpty(lastPath)) {
                frontProxyPath = frontProxyPath + lastPath;
            }
            return bankReceiptApiUtil.getFileByName(matchString, suffix, frontProxyPath);
        } else {
            ChannelSftp sftp = null;
            try {
                sftp = SFTPUtils.getInstance().getSftp();
                // The SFTP listing root is the configured ftpPath with lastPath appended as a
                // plain string.
                String ftpPath = bankFtpProperties.getFtpPath();
                if (EBGStringUtils.isNotEmpty(lastPath)) {
                    ftpPath = ftpPath + lastPath;
                }

                Vector entries = SFTPUtils.getInstance().listFiles(ftpPath, sftp);
                for (Object o : entries) {
                    ChannelSftp.LsEntry file = (ChannelSftp.LsEntry) o;
                    // Directories are skipped, so only regular entries can ever be returned.
                    if (!file.getAttrs().isDir()) {
                        // 过滤文件
                        if (EBGStringUtils.isEmpty(matchString) && EBGStringUtils.isEmpty(suffix)) {
                            fileList.add(file.getFilename());
                        } else if (EBGStringUtils.isNotEmpty(matchString) && EBGStringUtils.isNotEmpty(suffix)) {
                            if (file.getFilename().contains(matchString) && file.getFilename().endsWith(suffix)) {
                                fileList.add(file.getFilename());
                            }
                        } else if (EBGStringUtils.isNotEmpty(matchString) && EBGStringUtils.isEmpty(suffix)) {
                            if (file.getFilename().contains(matchString)) {
                                fileList.add(file.getFilename());
                            }
                        } else if (EBGStringUtils.isEmpty(matchString) && EBGStringUtils.isNotEmpty(suffix)) {
                            if (file.getFilename().endsWith(suffix)) {
                                fileList.add(file.getFilename());
                            }
                        }
                    }
                }
                return fileList;
            } catch (Throwable e) {
                throw new ReceiptException(e);
            } finally {
                SFTPUtils.getInstance().close(sftp);
            }
        }
    }

    @Override
    public List<SDKReceiptDetail> getSuccessReceiptDetailById(long taskId) {
        List<SDKReceiptDetail> sdkReceiptDetails = new ArrayList<>(1);
        DownloadListDetailService downloadListDetailService =
                (DownloadListDetailService) SpringContextUtil.getBean(DownloadListDetailService.class);
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);
        for (DownloadListDetail downloadListDetail : downloadListDetails) {
            // A record is returned only when both its upload flag and its match flag equal the
            // success ids. A record that uploaded but did not match is therefore excluded.
            if (downloadListDetail.getUploadFlag() == UploadStatusEnum.UPLOAD_SUCCESS.getId()
                    && downloadListDetail.getMatchFlag() == MatchStatusEnum.SUCCESS.getId()) {
                SDKReceiptDetail sdkReceiptDetail = new SDKReceiptDetail();
                sdkReceiptDetail.setFileLink(downloadListDetail.getFileLink());
                sdkReceiptDetail.setFileName(downloadListDetail.getFileName());
                sdkReceiptDetails.add(sdkReceiptDetail);
            }
        }
        return sdkReceiptDetails;
    }

}
