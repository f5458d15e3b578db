// Stand-in for the Tencent QQ SDK's UiError (com.tencent.tauth): why a QQ request failed.
package com.tencent.tauth;

public class UiError {
    /**
     * Only errorDetail is kept here; the SDK's UiError also carries errorCode and errorMessage.
     */
    public String errorDetail;
}
