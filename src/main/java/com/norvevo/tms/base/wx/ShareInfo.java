/*
 * Read-only holder for a share request's url, title, description and type. It has no setters or
 * constructor, so only reflection, such as a field-writing JSON parser, can fill it.
 */
package com.norvevo.tms.base.wx;

/**
 * 描述：页面发起微信分享的内容
 */
public class ShareInfo {

    private String url;

    private String title;

    private String description;

    private String type;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }
}
