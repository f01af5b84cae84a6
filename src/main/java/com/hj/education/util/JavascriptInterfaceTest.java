/*
 * Test bridge for WebView JavaScript: one method returns a fixed string, and the other forwards a
 * value to EducationAboutUsActivity.pay when the stored context is that activity.
 */
package com.hj.education.util;

import android.content.Context;

import com.hj.education.activity.EducationAboutUsActivity;

public class JavascriptInterfaceTest {
    Context context;

    public JavascriptInterfaceTest(Context context) {
        this.context = context;
    }

    /**
     * java提供给前台调用的方法
     */
    @android.webkit.JavascriptInterface
    public String HtmlcallJava() {
        return "Html call Java";
    }

    @android.webkit.JavascriptInterface
    public String HtmlcallJava2(String person) {
        // Pay is called only when the context is EducationAboutUsActivity, yet the success text is
        // returned either way.
        if (context instanceof EducationAboutUsActivity) {
            EducationAboutUsActivity obj = (EducationAboutUsActivity) context;
            obj.pay(person);
        }
        return "和android通信成功，正在支付 " + person;
    }
}
