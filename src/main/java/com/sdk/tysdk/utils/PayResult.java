/*
 * Splits Alipay's raw answer on semicolons and keeps the braced values of resultStatus and result.
 * Other parts are skipped, and a missing key leaves its field null.
 */
package com.sdk.tysdk.utils;

/** The Alipay SDK's answer, of the form resultStatus={..};result={..};memo={..}. */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        for (String part : rawResult.split(";")) {
            int start = part.indexOf("={");
            if (start < 0 || !part.endsWith("}")) {
                continue;
            }
            // For resultStatus={A}, the value starts after ={ and stops before the closing brace,
            // which gives A.
            String value = part.substring(start + 2, part.length() - 1);
            if (part.startsWith("resultStatus=")) {
                resultStatus = value;
            } else if (part.startsWith("result=")) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
