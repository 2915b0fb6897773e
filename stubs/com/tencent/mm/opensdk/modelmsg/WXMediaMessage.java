// Stand-in for the WeChat Open SDK (WeChat is a host app, not rebuilt): the shared content.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {

    public String title;
    public String description;
    public byte[] thumbData;
    /**
     * Typed as WXWebpageObject here, where the SDK accepts any IMediaObject.
     */
    public WXWebpageObject mediaObject;
}
