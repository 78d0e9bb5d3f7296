/*
 * Exposes one shared preference editor for the "DocTransLangSp" preferences name, which is created
 * on the first read of instance.
 */
package com.raltevo.simple

class DocTransLangSettings : PreferenceEditor() {
    override val prefsName: String get() {
        return "DocTransLangSp"
    }

    companion object {
        /**
         * SYNCHRONIZED mode means threads that read instance at the same time still get a single
         * object.
         */
        private val holder: Lazy<DocTransLangSettings> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DocTransLangSettings() }

        @JvmStatic
        val instance: DocTransLangSettings
            get() {
                return holder.value
            }
    }
}
