/*
 * Adapts the platform's bank-receipt request pipeline to an ISDKReceiptApiService plugin by
 * converting requests between the platform and SDK bean types. When the plugin reports itself as a
 * bank SDK, doBiz runs pack, sendAndReceive and parse entirely through the plugin. Otherwise it
 * defers to the inherited flow, and configFactory supplies the plugin's URI and HTTP headers to
 * the connection factory. The service passed to the constructor is held for the object's lifetime
 * and used by every method.
 */
package kd.ebg.receipt.banks.cus.service.receipt.api;

import java.util.Map;

import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.receipt.banks.cus.service.util.CusBeanUtils;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.sdk.ebg.cus.api.biz.ISDKReceiptApiService;
import kd.sdk.ebg.cus.bean.bank.SDKBankHeader;
import kd.sdk.ebg.cus.bean.bank.receipt.SDKBankReceiptRequest;

public class ReceiptApiImpl extends AbstractBankReceiptImpl implements IBankReceipt {

    private ISDKReceiptApiService isdkReceiptApiService;

    public ReceiptApiImpl(ISDKReceiptApiService isdkReceiptApiService) {
        this.isdkReceiptApiService = isdkReceiptApiService;
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    /**
     * The header is converted by its own helper before the bulk property copy. The params map is
     * then assigned explicitly, so the result always carries the source's map whatever the copy
     * did with it.
     */
    public SDKBankReceiptRequest transFormat(BankReceiptRequest bankReceiptRequest) {
        SDKBankReceiptRequest request = new SDKBankReceiptRequest();
        SDKBankHeader sdkBankHeader = CusBeanUtils.transFormatHeader(bankReceiptRequest.getHeader());
        request.setHeader(sdkBankHeader);
        CusBeanUtils.copyProperties(bankReceiptRequest, request);
        request.setParamsMap(bankReceiptRequest.getParamsMap());
        return request;
    }

    /**
     * Mirror of transFormat in the SDK-to-platform direction, with the same order: header first,
     * then property copy, then the params map.
     */
    public BankReceiptRequest transFormatSDKBankReceiptRequest(SDKBankReceiptRequest sdkBankReceiptRequest) {
        BankReceiptRequest request = new BankReceiptRequest();
        BankHeader bankHeader = CusBeanUtils.transFormatSDKHeader(sdkBankReceiptRequest.getHeader());
        request.setHeader(bankHeader);
        CusBeanUtils.copyProperties(sdkBankReceiptRequest, request);
        request.setParamsMap(sdkBankReceiptRequest.getParamsMap());
        return request;
    }

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        // The platform request is converted to the SDK type first, so the plugin only ever sees
        // SDK beans.
        return isdkReceiptApiService.pack(transFormat(bankReceiptRequest));
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String bankResponseStr) {
        SDKBankReceiptRequest sdkBankReceiptRequest = transFormat(bankReceiptRequest);
        // The plugin's parse result is always wrapped as a success response. Any failure must
        // therefore surface as an exception from the plugin.
        return BankReceiptResponseEB.success(isdkReceiptApiService.parse(sdkBankReceiptRequest, bankResponseStr));
    }

    @Override
    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        // The request is converted separately inside pack and again inside parse, producing two
        // SDK request objects for one call.
        if (isdkReceiptApiService.isBankSDK()) {
            String bankRequestStr = pack(request);
            String bankResponseStr = isdkReceiptApiService.sendAndReceive(bankRequestStr);
            return parse(request, bankResponseStr);
        } else {
            return super.doBiz(request);
        }
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        // 链接
        String uri = isdkReceiptApiService.getHttpUri();
        // An empty or missing URI leaves the factory's existing URI unchanged.
        if (StringUtils.isNotEmpty(uri)) {
            factory.setUri(uri);
        }

        // 头信息设置
        Map<String, String> httpHeaderMap = isdkReceiptApiService.getHttpHeader();
        // A null header map is skipped. Each entry otherwise goes to setHttpHeader one at a time.
        if (httpHeaderMap != null) {
            for (Map.Entry<String, String> entry : httpHeaderMap.entrySet()) {
                factory.setHttpHeader(entry.getKey(), entry.getValue());
            }
        }
    }
}
