/*
 * Prepares WebViews for server pages and HTML fragments. Both entry points first run setUp, which
 * turns on JavaScript and DOM storage and registers the image and app bridge objects. loadUrl
 * keeps same-host links inside the view, sends other links to external apps and ties the loading
 * dialog to page start and finish. loadSingleData wraps a fragment in a mobile page whose base URL
 * is the image server, so relative paths work. getString reads an entire stream as UTF-8 text.
 */
package com.hj.education.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hj.education.R;
import com.hj.education.widget.EducationLoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * WebView 的加载。页面里可用两个 JS 对象：
 * window.imagelistener.openImage(图片地址逗号串, 当前图片地址) 打开大图浏览（JavascriptInterface）；
 * window.android.HtmlcallJava() / HtmlcallJava2(json) 与页面通信、发起支付（JavascriptInterfaceTest）。
 */
public class WebViewUtil {
    public static final String JS_IMAGE = "imagelistener";
    public static final String JS_APP = "android";

    /**
     * loadSingleData 的正文之后执行：给每张图片加点击，点击时把全部图片地址交给 imagelistener
     */
    private static final String IMAGE_CLICK_SCRIPT = "<script>(function(){"
            + "var imgs=document.getElementsByTagName('img');var srcs=[];"
            + "for(var i=0;i<imgs.length;i++){srcs.push(imgs[i].src);}"
            + "for(var j=0;j<imgs.length;j++){imgs[j].onclick=function(){"
            + "window." + JS_IMAGE + ".openImage(srcs.join(','),this.src);};}"
            + "})();</script>";

    /**
     * Called by both entry points; adding an interface under a name already in use replaces the
     * old object, so repeated setup leaves one bridge per name.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private static void setUp(Activity activity, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode scales pages to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.addJavascriptInterface(new JavascriptInterface(activity), JS_IMAGE);
        webView.addJavascriptInterface(new JavascriptInterfaceTest(activity), JS_APP);
    }

    /**
     * 加载网页。页面内同一站点的链接仍在本 WebView 中打开，其他链接交给外部浏览器；加载期间显示 loadingDialog。
     */
    public static void loadUrl(Activity activity, WebView webView, String url,
                               WebChromeClient webChromeClient, final EducationLoadingDialog loadingDialog) {
        setUp(activity, webView);
        webView.setWebChromeClient(webChromeClient);
        // The host of the first URL decides which links stay inside; a URL without a host gives
        // null, and then every link is sent outside.
        final String startHost = Uri.parse(url).getHost();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Host comparison ignores case, so "Example.org" and "example.org" count as the
                // same site.
                if (startHost != null && startHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // NEW_TASK is added because the view's context is not guaranteed to be an
                        // Activity.
                        view.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                // Returning true tells WebView the navigation has been handled, so its own load is
                // cancelled; same-host pages load through the loadUrl call above.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown at each page start, including same-host links followed later, and
                // dismissed in onPageFinished.
                loadingDialog.show(R.string.loading);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingDialog.dismiss();
            }
        });
        webView.loadUrl(url);
    }

    /**
     * 显示服务器给的 HTML 正文。其中的相对地址按图片服务器补全，图片可点击查看大图。
     */
    public static void loadSingleData(Activity activity, WebView webView, String html) {
        setUp(activity, webView);
        // The image script goes after the fragment so every img already exists when it runs; a
        // null fragment gives an empty body.
        String page = "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (html == null ? "" : html)
                + IMAGE_CLICK_SCRIPT + "</body></html>";
        // getPath("/") yields the image base followed by "/", so a relative src "uploads/a.jpg"
        // resolves to that base plus "/uploads/a.jpg"; which server is used depends on
        // Constants.isHN at call time.
        webView.loadDataWithBaseURL(ImageUtil.getPath("/"), page, "text/html", "utf-8", null);
    }

    /**
     * 按 UTF-8 读出整个流（读完关闭），读取失败时返回 null
     */
    public static String getString(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int len;
            // Reads until end of stream; an IOException partway through discards the partial data
            // and returns null.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // The stream is closed on success and on failure alike, so callers must not use it
                // afterwards.
                in.close();
            } catch (IOException ignored) {
            }
        }
        try {
            // Decodes only after the whole stream is read, so multi-byte UTF-8 characters split
            // across buffer reads are not damaged.
            return out.toString("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return out.toString();
        }
    }
}
