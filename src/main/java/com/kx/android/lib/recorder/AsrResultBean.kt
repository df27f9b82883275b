package com.kx.android.lib.recorder

/**
 * The recognition JSON in AsrResult.asrResult: {"payload":{"result":"..."}}.
 */
class AsrResultBean {
    var payload: PayloadBean? = null

    class PayloadBean {
        var result: String? = null
    }
}
