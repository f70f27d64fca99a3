/*
 * Opens the legal document selected by the stored index when invoked.
 */
package app.settings.ui

import app.util3.Router

class IndexedCallAction(private val index: Int) : Function0<Unit> {

    override fun invoke() {
        Router.openLegalDocument(index)
    }
}
