// Stand-in for the WeChat SDK's PayResp: the answer to a PayReq.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    /** The SDK's command type of a payment (ConstantsAPI.COMMAND_PAY_BY_WX). */
    public static final int TYPE_PAY = 5;

    public String extData;

    @Override
    public int getType() {
        return TYPE_PAY;
    }
}
