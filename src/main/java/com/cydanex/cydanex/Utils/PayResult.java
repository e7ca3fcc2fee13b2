/*
 * Splits Alipay's answer on ';' and keeps the braced text of resultStatus and result; a null
 * answer leaves both null.
 */
package com.cydanex.cydanex.Utils;

/**
 * Alipay's answer string "resultStatus={..};memo={..};result={..}": its status and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) return;
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) resultStatus = value(part, "resultStatus");
            // The '=' is needed because the resultStatus part also starts with "result"; e.g.
            // result={abc} yields abc.
            if (part.startsWith("result=")) result = value(part, "result");
        }
    }

    private static String value(String part, String key) {
        String prefix = key + "={";
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
