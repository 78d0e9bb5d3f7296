/*
 * Lists the updates the language list screen can receive: contents of the support and recent
 * lists, and show or hide flags for the error, empty and header views.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.Language

sealed class UiEvent {

    data class ShowSupportListEvent(val list: List<Language>) : UiEvent()

    data class ShowNetErrorEvent(val isShow: Boolean) : UiEvent()

    data class ShowEmptyLayoutEvent(val isShow: Boolean) : UiEvent()

    data class ShowRecentListEvent(val list: List<Language>) : UiEvent()

    data class UpdateHeaderViewEvent(val isShow: Boolean) : UiEvent()

}
