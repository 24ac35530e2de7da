/*
 * Checks CusBeanUtils' conversions between platform header and account beans and their SDK forms
 * by converting them there and back, and supplies header() for other tests such as
 * ReceiptApiImplTest. The fixture has login login1, account 6222 named Acme and two currency
 * proxies, so a round trip must keep the list length, its order and every proxy field. The null
 * cases show that missing input is expected to give empty objects or empty lists rather than null
 * results.
 */
package kd.ebg.receipt.banks.cus.service.util;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.stream.Collectors.toList;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.sdk.ebg.cus.bean.bank.SDKBankAcnt;

/**
 * The class and header() are public because a test in another package builds its requests from
 * this fixture.
 */
public class CusBeanUtilsTest {
    public static BankHeader header() {
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo("6222");
        acnt.setAccName("Acme");
        acnt.setProxy(asList(proxy("CNY", "q1", "p1", "SW1"), proxy("USD", "q2", "p2", "SW2")));
        BankHeader header = new BankHeader();
        header.setBankLoginID("login1");
        header.setAcnt(acnt);
        return header;
    }

    /**
     * Each proxy gets a different value in every field, so a field copied into the wrong place
     * shows up in the joined string.
     */
    static BankAcnt.Proxy proxy(String currency, String inquiry, String pay, String swift) {
        BankAcnt.Proxy proxy = new BankAcnt.Proxy();
        proxy.setCurrency(currency);
        proxy.setInquiryaccount(inquiry);
        proxy.setPayaccount(pay);
        proxy.setSwiftCode(swift);
        return proxy;
    }

    @Test
    void headerAndAccountComeBackWithEveryProxy() {
        // A full round trip, header to SDK header and back, must keep the login, the account
        // number and the account name.
        BankHeader back = CusBeanUtils.transFormatSDKHeader(CusBeanUtils.transFormatHeader(header()));
        assertEquals("login1 6222 Acme", back.getBankLoginID() + " " + back.getAcnt().getAccNo() + " " + back.getAcnt().getAccName());
        assertEquals(asList("CNY/q1/p1/SW1", "USD/q2/p2/SW2"), back.getAcnt().getProxy().stream()
                .map(p -> p.getCurrency() + "/" + p.getInquiryaccount() + "/" + p.getPayaccount() + "/" + p.getSwiftCode())
                .collect(toList()));
    }

    @Test
    void nullHeaderGivesAnEmptyOneAndNullProxiesAnEmptyList() {
        // A null header is expected to give a header object, not null, with no account; the same
        // holds in the SDK direction.
        assertNull(CusBeanUtils.transFormatHeader(null).getAcnt());
        assertNull(CusBeanUtils.transFormatSDKHeader(null).getAcnt());
        assertNull(CusBeanUtils.transFormatSDKHeader(CusBeanUtils.transFormatHeader(new BankHeader())).getAcnt());
        // An account whose proxy list was never set is expected to convert to an empty list, not
        // null, in both directions.
        assertEquals(emptyList(), CusBeanUtils.transFormatBankAcnt(new BankAcnt()).getProxy());
        assertEquals(emptyList(), CusBeanUtils.transFormatSDKBankAcnt(new SDKBankAcnt()).getProxy());
    }
}
