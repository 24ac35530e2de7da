// Stand-in for the platform's SFTP helper, on jsch.
package kd.ebg.receipt.common.framework.receipt.util;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.File;
import java.util.Vector;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;

public class SFTPUtils {
    private static final SFTPUtils INSTANCE = new SFTPUtils();

    public static SFTPUtils getInstance() { return INSTANCE; }

    public ChannelSftp getSftp() throws JSchException {
        BankFtpProperties properties = (BankFtpProperties) EBConfigBuilder.getInstance()
                .buildConfig(BankFtpProperties.class, EBContext.getContext().getBankLoginID());
        Session session = new JSch().getSession(properties.getFtpUserName(), properties.getFtpIp(),
                Integer.parseInt(properties.getFtpPort()));
        session.setPassword(properties.getFtpPassword());
        session.setConfig("StrictHostKeyChecking", "no");
        session.connect();
        ChannelSftp sftp = (ChannelSftp) session.openChannel("sftp");
        sftp.connect();
        return sftp;
    }

    public Vector listFiles(String path, ChannelSftp sftp) throws SftpException { return sftp.ls(path); }

    public boolean downloadSingleFile(String dir, String fileName, String savePath, ChannelSftp sftp) throws SftpException {
        new File(savePath).mkdirs();
        sftp.get(dir + "/" + fileName, new File(savePath, fileName).getPath());
        return true;
    }

    public void close(ChannelSftp sftp) {
        if (sftp == null) {
            return;
        }
        sftp.disconnect();
        try {
            sftp.getSession().disconnect();
        } catch (JSchException e) {
            // no session left to end
        }
    }
}
