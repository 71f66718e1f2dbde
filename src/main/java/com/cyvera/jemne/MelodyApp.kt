/*
 * Plugs MelodyConfig into the radio library's application class as its configuration.
 */
package com.cyvera.jemne

import org.fenrovik.radiolib.application.RadioApp
import org.fenrovik.radiolib.config.RadioConfig

class MelodyApp : RadioApp() {

    override fun getRadioConfig(): RadioConfig = MelodyConfig()
}
