/*
 * Tests ReceiptApiImpl in three ways: converting a platform receipt request to its SDK form and
 * back, and running doBiz through a bank plugin in two modes. Plugin records what it is sent and
 * builds each result from its input, so the final data string shows which plugin methods ran. When
 * isBankSDK is true, doBiz is expected to call pack, sendAndReceive and parse in turn. When it is
 * false, the packed text is expected to be POSTed to getHttpUri with getHttpHeader, here to a JDK
 * HttpServer on a free local port, and sendAndReceive is never called. Both modes use request(),
 * whose header comes from CusBeanUtilsTest.header().
 */
package kd.ebg.receipt.banks.cus.service.receipt.api;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Collections.*;
import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.*;

import org.junit.jupiter.api.Test;

import kd.ebg.receipt.banks.cus.service.util.CusBeanUtilsTest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.sdk.ebg.cus.api.biz.ISDKReceiptApiService;
import kd.sdk.ebg.cus.bean.bank.receipt.SDKBankReceiptRequest;

class ReceiptApiImplTest {
    static final LocalDate DAY = LocalDate.of(2026, 12, 16);
    /**
     * One-entry map; after conversion it is compared with equals, which for maps compares
     * contents.
     */
    final Map<String, String> params = singletonMap("type", "pdf");

    /**
     * Builds a new request on each call, so no test sees another test's changes.
     */
    BankReceiptRequest request() {
        BankReceiptRequest request = new BankReceiptRequest();
        request.setHeader(CusBeanUtilsTest.header());
        request.setTransDate(DAY);
        request.setParamsMap(params);
        return request;
    }

    /**
     * Each method marks its input in its output: pack gives account|type, sendAndReceive adds
     * "answer to " and records the text, and parse adds the login id and a colon.
     */
    static class Plugin implements ISDKReceiptApiService {
        final boolean sdk;
        final String uri;
        /**
         * Holds every text sendAndReceive received; staying empty shows that the HTTP path did not
         * use it.
         */
        final List<String> sent = new ArrayList<>();

        Plugin(boolean sdk, String uri) { this.sdk = sdk; this.uri = uri; }
        public boolean isBankSDK() { return sdk; }
        public String pack(SDKBankReceiptRequest r) { return r.getHeader().getAcnt().getAccNo() + "|" + r.getParamsMap().get("type"); }
        public String sendAndReceive(String text) { sent.add(text); return "answer to " + text; }
        public Object parse(SDKBankReceiptRequest r, String answer) { return r.getHeader().getBankLoginID() + ":" + answer; }
        public String getHttpUri() { return uri; }
        public Map<String, String> getHttpHeader() { return singletonMap("X-Bank", "cus"); }
    }

    @Test
    void requestConvertsBothWays() {
        // A null plugin is enough here, since converting a request uses no plugin method.
        ReceiptApiImpl api = new ReceiptApiImpl(null);
        SDKBankReceiptRequest sdk = api.transFormat(request());
        BankReceiptRequest back = api.transFormatSDKBankReceiptRequest(sdk);
        // The account number from CusBeanUtilsTest.header() must survive both directions: 6222 on
        // the SDK side and 6222 again after converting back.
        assertEquals("6222 6222", sdk.getHeader().getAcnt().getAccNo() + " " + back.getHeader().getAcnt().getAccNo());
        assertEquals(asList(DAY, DAY, params, params),
                asList(sdk.getTransDate(), back.getTransDate(), sdk.getParamsMap(), back.getParamsMap()));
    }

    @Test
    void pluginPathPacksSendsAndParsesThroughThePlugin() {
        Plugin plugin = new Plugin(true, null);
        // Trace: pack gives 6222|pdf, sendAndReceive turns it into "answer to 6222|pdf", and parse
        // gives "login1:answer to 6222|pdf".
        assertEquals("login1:answer to 6222|pdf", new ReceiptApiImpl(plugin).doBiz(request()).getData());
        assertEquals(singletonList("6222|pdf"), plugin.sent);
    }

    @Test
    void httpPathPostsThePackedTextWithThePluginHeader() throws Exception {
        // Port 0 picks a free port; a backlog of 0 leaves the queue length to the system default.
        HttpServer bank = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> seen = new ArrayList<>();
        bank.createContext("/receipt", exchange -> {
            // Records the method, the X-Bank header and the first line of the body as one string,
            // so a single comparison checks all three.
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Bank") + " "
                    + new BufferedReader(new InputStreamReader(exchange.getRequestBody(), UTF_8)).readLine());
            // The non-ASCII answer checks that the response is decoded as UTF-8.
            byte[] answer = "回单 ok".getBytes(UTF_8);
            // The exact byte length sets Content-Length, so the client reads the whole answer and
            // then stops.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        bank.start();
        try {
            Plugin plugin = new Plugin(false, "http://127.0.0.1:" + bank.getAddress().getPort() + "/receipt");
            // Trace: the server gets the body 6222|pdf, returns its answer, and parse puts login1:
            // in front of that answer.
            assertEquals("login1:回单 ok", new ReceiptApiImpl(plugin).doBiz(request()).getData());
            assertEquals(singletonList("POST cus 6222|pdf"), seen);
            assertTrue(plugin.sent.isEmpty());
        } finally {
            // Runs even when an assertion fails, so the port is always released; 0 means no delay
            // before stopping.
            bank.stop(0);
        }
    }
}
