/*
 * Converts bank header and account data between the internal BankHeader/BankAcnt model and the
 * SDK's SDKBankHeader/SDKBankAcnt beans, in both directions. Each conversion builds a new target,
 * bulk-copies fields through copyProperties, then replaces the nested account and its proxy list
 * with freshly converted objects. The header methods call the matching account method.
 */
package kd.ebg.receipt.banks.cus.service.util;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.file.FieldUtils;
import kd.sdk.ebg.cus.bean.bank.SDKBankAcnt;
import kd.sdk.ebg.cus.bean.bank.SDKBankAcntProxy;
import kd.sdk.ebg.cus.bean.bank.SDKBankHeader;

public class CusBeanUtils {
    /**
     * Delegates to FieldUtils.fieldsCopy; every conversion below starts with this call and then
     * sets the nested members itself.
     */
    public static void copyProperties(Object sourceObj, Object targetObj){
        FieldUtils.fieldsCopy(sourceObj,targetObj);
    }

    /**
     * A null header yields an empty SDKBankHeader rather than null. The account is set after the
     * bulk copy so the converted SDKBankAcnt replaces whatever the copy left in that field.
     */
    public static SDKBankHeader transFormatHeader(BankHeader bankHeader){
        SDKBankHeader sdkBankHeader = new SDKBankHeader();
        if (bankHeader != null){
            copyProperties(bankHeader,sdkBankHeader);
            SDKBankAcnt sdkBankAcnt = transFormatBankAcnt(bankHeader.getAcnt());
            sdkBankHeader.setAcnt(sdkBankAcnt);
        }
        return sdkBankHeader;
    }

    /**
     * Same steps as transFormatHeader in the opposite direction: null input gives an empty
     * BankHeader, and the account is converted after the bulk copy.
     */
    public static BankHeader transFormatSDKHeader(SDKBankHeader sdkBankHeader){
        BankHeader bankHeader = new BankHeader();
        if (sdkBankHeader != null){
            copyProperties(sdkBankHeader,bankHeader);
            BankAcnt bankAcnt = transFormatSDKBankAcnt(sdkBankHeader.getAcnt());
            bankHeader.setAcnt(bankAcnt);
        }
        return bankHeader;
    }

    public static BankAcnt transFormatSDKBankAcnt(SDKBankAcnt sdkBankAcnt) {
        if (sdkBankAcnt == null){
            return null;
        }
        BankAcnt bankAcnt = new BankAcnt();
        copyProperties(sdkBankAcnt,bankAcnt);

        List<SDKBankAcntProxy> sdkBankAcntProxyList = sdkBankAcnt.getProxy();
        // The target always gets a new list, so a null source proxy list becomes an empty list,
        // never null.
        List<BankAcnt.Proxy> proxyList = new ArrayList<>(1);
        if (sdkBankAcntProxyList != null){
            for(SDKBankAcntProxy sdkBankAcntProxy : sdkBankAcntProxyList){
                BankAcnt.Proxy proxy = new BankAcnt.Proxy();
                proxy.setCurrency(sdkBankAcntProxy.getCurrency());
                // The two sides spell these accessors with different case (getInquiryAccount
                // versus setInquiryaccount), so each proxy field is mapped by hand.
                proxy.setInquiryaccount(sdkBankAcntProxy.getInquiryAccount());
                proxy.setPayaccount(sdkBankAcntProxy.getPayAccount());
                proxy.setSwiftCode(sdkBankAcntProxy.getSwiftCode());
                proxyList.add(proxy);
            }
        }
        bankAcnt.setProxy(proxyList);
        return bankAcnt;
    }

    public static SDKBankAcnt transFormatBankAcnt(BankAcnt bankAcnt) {
        if (bankAcnt == null){
            return null;
        }
        SDKBankAcnt sdkBankAcnt = new SDKBankAcnt();
        copyProperties(bankAcnt,sdkBankAcnt);
        List<BankAcnt.Proxy> proxyList = bankAcnt.getProxy();
        List<SDKBankAcntProxy> sdkBankAcntProxyList = new ArrayList<>(1);
        if (proxyList != null){
            // Each source proxy becomes one new SDKBankAcntProxy, keeping the list order.
            for(BankAcnt.Proxy proxy : proxyList){
                SDKBankAcntProxy sdkBankAcntProxy = new SDKBankAcntProxy();
                sdkBankAcntProxy.setCurrency(proxy.getCurrency());
                sdkBankAcntProxy.setInquiryAccount(proxy.getInquiryaccount());
                sdkBankAcntProxy.setPayAccount(proxy.getPayaccount());
                sdkBankAcntProxy.setSwiftCode(proxy.getSwiftCode());
                sdkBankAcntProxyList.add(sdkBankAcntProxy);
            }
        }
        sdkBankAcnt.setProxy(sdkBankAcntProxyList);
        return sdkBankAcnt;
    }
}
