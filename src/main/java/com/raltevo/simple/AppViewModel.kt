/*
 * Declares an application-scoped ViewModel with no state or behavior of its own.
 */
package com.raltevo.simple

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class AppViewModel(app: Application) : AndroidViewModel(app)
{

}
