// Stand-in for the push SDK's newer register callback name (the push SDK served here, 6.0.1, has
// only IUmengRegisterCallback): the same two callbacks, so PushAgent.register takes it as it is.
package com.umeng.message.api

import com.umeng.message.IUmengRegisterCallback

interface UPushRegisterCallback : IUmengRegisterCallback
