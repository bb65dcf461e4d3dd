package com.tencent.wework.common.web.json;

/**
 * The parameters of a page's openEnterpriseContact call, read from its JSON; the web screen only
 * logs them, as it does not open the contact picker for a page.
 */
public class OpenEnterpriseContactParams implements IJsonData {
}
