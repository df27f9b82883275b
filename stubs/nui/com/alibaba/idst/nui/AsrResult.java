// Stand-in for the Alibaba NUI speech SDK's AsrResult: the recognition result as a JSON string.
package com.alibaba.idst.nui;

public class AsrResult {
    /** {"payload":{"result":"<recognised text>"}} */
    public String asrResult;

    public AsrResult(String asrResult) {
        this.asrResult = asrResult;
    }
}
