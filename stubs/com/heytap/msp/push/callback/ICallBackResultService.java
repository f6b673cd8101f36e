// Stand-in for OPPO's HeyTap MSP push SDK: told the result of a register call (0 is success).
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerId);
}
