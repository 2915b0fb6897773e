// Stand-in for the WeChat Open SDK (WeChat is a host app, not rebuilt): a shared web page.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject {

    public String webpageUrl;
}
