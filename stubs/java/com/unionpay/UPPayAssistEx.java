// Stand-in for the UnionPay payment control's UPPayAssistEx, a billing service that answers
// unpaid: startPay opens uppay.PayActivity for result (request code 10, as the real control does),
// which at once returns the Intent extra "pay_result" = "fail" to the caller's onActivityResult.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, 10);
        return 0;
    }
}
