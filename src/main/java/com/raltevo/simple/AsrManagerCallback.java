package com.raltevo.simple;

import com.youdao.ydasr.asrengine.model.AsrResult;
import com.youdao.ydasr.asrengine.model.AsrResultCode;

/**
 * What a speech engine tells its manager: a result message, the end of the stream, a failure.
 */
public interface AsrManagerCallback{
    void onAsrResult(AsrResult result);

    void onAsrEnd();

    void onAsrError(AsrResultCode code);
}
